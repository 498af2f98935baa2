/*
 * Adds handling of a site area template's allowed child authoring templates list to the template
 * reference handling it extends; every other property name goes to the superclass. Clearing copies
 * the list into an ArrayList and drops the referee. Replacing builds a TreeSet, drops the referee
 * and adds the replacement unless it is already present. Both write the resulting array back to
 * the template.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.SiteAreaTemplate;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SiteAreaTemplateReferenceModifier
    extends TemplateReferenceModifier
{
    private static final long serialVersionUID = 1L;

    private static Logger s_log = WCMLogger.getLogger(SiteAreaTemplateReferenceModifier.class);

    public SiteAreaTemplateReferenceModifier(ReferenceLineage p_lineage,
                                             ReferenceModifier p_child)
    {
        super(p_lineage, p_child);
    }

    /**
     * Returns true for the allowed child templates property. For any other property it returns the
     * superclass result.
     */
    public boolean doClear(ControllableReference p_ctrlRef, Object p_obj) throws Exception
    {
        debugClear(this, p_ctrlRef, p_obj);

        boolean handled = false;
        SiteAreaTemplate template = (SiteAreaTemplate)p_obj;
        String propertyName = getPropertyName();
        if (propertyName.equals("ibmcontentwcm:allowedChildAuthoringTemplates"))
        {
            if (isTestMode())
            {
                debugOut("                remove "+p_ctrlRef.getRefereeID() + " from child allowed authoring template list;");
            }
            else
            {
                // The array is copied into a fresh list so it can be changed before being written
                // back.
                List<IdentityReference> cat = new ArrayList<IdentityReference>();
                cat.addAll(Arrays.asList(template.getAllowedChildTemplates()));
                // List.remove drops only the first equal entry, so a referee listed twice keeps
                // one copy.
                cat.remove(p_ctrlRef.getRefereeID());
                template.setAllowedChildTemplates(cat.toArray(new IdentityReference[cat.size()]));
            }

            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, this.getClass().getName(), "doClear",
                           "MSG_CLEARING_CONTROLLABLE_REFERENCE_3", new Object[]{
                               "ibmcontentwcm:allowedChildAuthoringTemplates",
                               template.getClass().getName(),
                               template.getName()});
            }
            handled = true;
        }
        else
        {
            // Any other property is left to the generic template handling.
            handled = super.doClear(p_ctrlRef, p_obj);
        }
        return handled;
    }

    /**
     * Returns true for the allowed child templates property, even when the replacement was already
     * listed; other properties use the superclass result.
     */
    public boolean doReplace(ControllableReference p_ctrlRef, Object p_ctrlObj,
                             Controllable p_ctrl) throws Exception
    {
        debugClear(this, p_ctrlRef, p_ctrlObj);

        boolean handled = false;
        SiteAreaTemplate template = (SiteAreaTemplate)p_ctrlObj;
        String propertyName = getPropertyName();
        if (propertyName.equals("ibmcontentwcm:allowedChildAuthoringTemplates"))
        {
            if (isTestMode())
            {
                debugOut("                setAllowedChildAuthoringTemplates(updated list);");
            }
            else
            {
                // A TreeSet merges duplicates and writes the list back in sorted order rather than
                // its stored order. It needs IdentityReference values that can be compared with
                // each other.
                Set<IdentityReference> cat = new TreeSet<IdentityReference>();
                cat.addAll(Arrays.asList(template.getAllowedChildTemplates()));
                cat.remove(p_ctrlRef.getRefereeID());

                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.fine("Removed template from set of allowed child templates: " +
                            p_ctrlRef.getRefereeID());
                }
                
                // If the replacement is already listed, the net effect is a removal. For example,
                // replacing A with B in {A, B, C} gives {B, C}.
                if (cat.contains(p_ctrl.extractReference()))
                {
                    if (s_log.isLoggable(Level.WARNING))
                    {
                        s_log.warning("Replacement template already exists in the set of allowed child templates: " +
                            p_ctrl.getName());
                    }
                }
                else
                {
                    cat.add(p_ctrl.extractReference());

                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.fine("Replacement template has been added to the set of allowed child templates: " +
                                p_ctrl.getName());
                    }
                }

                // The set is turned back into an array sized to its current count.
                template.setAllowedChildTemplates(cat.toArray(new IdentityReference[cat.size()]));
            }

            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, this.getClass().getName(), "doReplace",
                           "MSG_REPLACING_CONTROLLABLE_REFERENCE_3", new Object[]{
                               "ibmcontentwcm:allowedChildAuthoringTemplates",
                               template.getClass().getName(),
                               template.getName()});
            }
            handled = true;
        }
        else
        {
            // Other properties use the inherited replace logic.
            handled = super.doReplace(p_ctrlRef, p_ctrlObj, p_ctrl);
        }
        return handled;
    }
}
