/*
 * Clears or replaces entries in the reference options of a selection property template when this
 * modifier's property is the reference options property. The options are read as an
 * IdentityReference array, and both methods act on the first element equal to the reference's
 * referee, then stop. doClear copies the array into a list, removes that element and writes back a
 * shorter array. doReplace overwrites the element in the fetched array and writes that same array
 * back. In test mode the setOptions call is echoed through debugOut rather than made, and the
 * reference is still reported as handled.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.SelectionPropertyTemplate;
import com.selmevio.util.ArrayUtils;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Handles references to the referenceOptions in a selection property instance.
 * 
 */
public class SelectionPropertyTemplateReferenceModifier extends AbstractReferenceModifier
{
    //
    // Private Members
    //
    private static final long serialVersionUID = 1l;
    
    /**
     * Our logger instance.
     */
    private static Logger s_log = WCMLogger.getLogger(SelectionPropertyTemplateReferenceModifier.class, 
                                                      "com.ibm.workplace.wcm.services.reference.reference");

    /**
     * Create an instance of type SelectionPropertyTemplateReferenceModifier.
     *
     * @param p_lineage
     * @param p_next
     */
    public SelectionPropertyTemplateReferenceModifier(ReferenceLineage p_lineage, ReferenceModifier p_next)
    {
        super(p_lineage, p_next);
    }

    /**
     * {@inheritDoc}
     */
    public boolean doClear(ControllableReference p_ref, Object p_object) throws Exception
    {
        debugClear(this, p_ref, p_object);
        
        boolean isHandled = false;
        if (getPropertyName().equals("ibmcontentwcm:referenceOptions"))
        {
            SelectionPropertyTemplate selectionPropertyTemplate = (SelectionPropertyTemplate) p_object;
            // getOptions is cast to IdentityReference[], so options held as any other array type
            // throw ClassCastException here; the list built from it is what gets shortened.
            List referenceOptionList = ArrayUtils.toList((IdentityReference[]) selectionPropertyTemplate.getOptions());
            // The size is captured once; the loop never reads past the shortened list because it
            // exits right after its single removal.
            int numReferences = referenceOptionList.size();

            for (int i = 0; i < numReferences; i++)
            {
                if (p_ref.getRefereeID().equals(referenceOptionList.get(i)))
                {
                    // remove(int) drops the element at index i: for options [A, B, C] and referee
                    // B, i is 1 and the list becomes [A, C].
                    referenceOptionList.remove(i);
                    // A fresh array sized to the shortened list is built, two elements long in the
                    // example above.
                    IdentityReference[] referenceOptions = (IdentityReference[]) referenceOptionList
                            .toArray(new IdentityReference[referenceOptionList.size()]);
                    if (isTestMode())
                    {
                        debugOut("                selectionPropertyTemplate.setOptions(referenceOptions);");
                    }
                    else
                    {
                        selectionPropertyTemplate.setOptions(referenceOptions);
                    }
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.logp(Level.FINE, getClass().getName(), "doClear",
                                "MSG_CLEARING_CONTROL_REFERENCE_2", new Object[] {"referenceOptions", 
                                        selectionPropertyTemplate.getClass().getName()});
                    }

                    isHandled = true;
                    break;
                }
            }
        }

        // False when the property differs or no option equals the referee.
        return isHandled;
    }

    /**
     * {@inheritDoc}
     */
    public boolean doReplace(ControllableReference p_ref, Object p_object, Controllable p_ctrl) throws Exception
    {
    	debugReplace(this, p_ref, p_object, p_ctrl);
        
        boolean isHandled = false;
        if (getPropertyName().equals("ibmcontentwcm:referenceOptions"))
        {
            SelectionPropertyTemplate selectionPropertyTemplate = (SelectionPropertyTemplate) p_object;

            IdentityReference[] referenceOptions = (IdentityReference[]) selectionPropertyTemplate
                    .getOptions();

            // Only the first matching slot is rewritten; a later occurrence of the same referee is
            // left in place because of the break.
            for (int i = 0; i < referenceOptions.length; i++)
            {
                if (p_ref.getRefereeID().equals(referenceOptions[i]))
                {
                    // The element is overwritten in the array returned by getOptions before the
                    // test-mode check, and the length stays the same, so [A, B, C] with referee B
                    // becomes [A, T, C], where T is the target's reference.
                    referenceOptions[i] = p_ctrl.extractReference();
                    if (isTestMode())
                    {
                        debugOut("                selectionPropertyTemplate.setOptions(referenceOptions);");
                    }
                    else
                    {
                        selectionPropertyTemplate.setOptions(referenceOptions);
                    }
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.logp(Level.FINE, getClass().getName(), "doReplace",
                                "MSG_REPLACING_CONTROL_REFERENCE_2", new Object[] {"referenceOptions", 
                                        selectionPropertyTemplate.getClass().getName()});
                    }

                    isHandled = true;
                    break;
                }
            }
        }

        // False when the property differs or no option equals the referee, in which case the
        // options array is not modified.
        return isHandled;
    }
}
