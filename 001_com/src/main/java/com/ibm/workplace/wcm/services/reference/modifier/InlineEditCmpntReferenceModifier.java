/*
 * Clears or replaces one reference held by an inline edit component, choosing the target from the
 * node type and property name in the ReferenceLineage. For web content the object goes to the
 * child modifier unchanged. Otherwise the authoring template and site area references are set
 * directly on the InlineEditCmpnt. Any other property is mapped by getArrayCmpnt to one of the
 * component's layout ArrayCmpnts, which the child modifier then handles. In test mode the setter
 * calls are printed through debugOut instead of run, and the methods still report the reference as
 * handled.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.InlineEditCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ReferenceModifier for rendering components of type
 * Cmpnt.ID_INLINEEDITCMPNT.
 * <p>This class inherits from AbstractReferenceModifier which
 * implements ReferenceModifier.
*/
public class InlineEditCmpntReferenceModifier
	extends AbstractReferenceModifier
{
    private static final long serialVersionUID = 1L;

    /**
     * Shared by all instances; it is only used for FINE-level messages after a reference is
     * cleared or replaced.
     */
    private static Logger       s_log =  WCMLogger.getLogger(InlineEditCmpntReferenceModifier.class,
                                                             "com.ibm.workplace.wcm.services.reference.reference");


    /**
     * Create new instance of this class with specified
     * ReferenceLineage and ReferenceModifier implementations.
     *
     * @param p_lineage       A ReferenceLineage implementation that
     *                        preserves the hierarchy of the ReferenceModifier
     *                        implementations.
     * @param p_refHandler    A ReferenceModifier implementation.
     */
    public InlineEditCmpntReferenceModifier(ReferenceLineage p_lineage,
                                            ReferenceModifier p_refHandler)
    {
        super(p_lineage, p_refHandler);
    }

    /**
     * Returns the array cmpnt represented by the ReferenceLineage based on the
     * default Cmpnt implementation and the property defined in the ReferenceLineage.
     *
     * @param p_cmpnt InlineEditCmpnt representing default Cmpnt
     *
     * @return        An ArrayCmpnt or null
     */
    protected ArrayCmpnt getArrayCmpnt(InlineEditCmpnt p_cmpnt)
    {
        ArrayCmpnt arrayCmpnt;
        String     propertyName;

        // Stays null when the property name matches none of the nine layout names, and callers
        // read null as "not handled".
        arrayCmpnt = null;
        propertyName = getPropertyName();
        // Names are matched with equals, so a property name with extra text around it does not
        // match here, unlike the indexOf checks in IndexCmpntReferenceModifier.getArrayCmpnt.
        if (propertyName.equals("ibmcontentwcm:headerLayout"))
        {
            arrayCmpnt = p_cmpnt.getHeader();
        }
        else if (propertyName.equals("ibmcontentwcm:footerLayout"))
        {
            arrayCmpnt = p_cmpnt.getFooter();
        }
        else if (propertyName.equals("ibmcontentwcm:separatorLayout"))
        {
            arrayCmpnt = p_cmpnt.getSeparator();
        }
        else if (propertyName.equals("ibmcontentwcm:newLayout"))
        {
            // The new, delete, edit, read, approve and reject layouts are per-action designs of
            // the component, each looked up the same way as header, footer and separator.
            arrayCmpnt = p_cmpnt.getNewLayout();
        }
        else if (propertyName.equals("ibmcontentwcm:deleteLayout"))
        {
            arrayCmpnt = p_cmpnt.getDeleteLayout();
        }
        else if (propertyName.equals("ibmcontentwcm:editLayout"))
        {
            arrayCmpnt = p_cmpnt.getEditLayout();
        }
        else if (propertyName.equals("ibmcontentwcm:readLayout"))
        {
            arrayCmpnt = p_cmpnt.getReadLayout();
        }
        else if (propertyName.equals("ibmcontentwcm:approveLayout"))
        {
            arrayCmpnt = p_cmpnt.getApproveLayout();
        }
        else if (propertyName.equals("ibmcontentwcm:rejectLayout"))
        {
            arrayCmpnt = p_cmpnt.getRejectLayout();
        }

        // Can also be null when the matched getter itself returns null, which callers treat the
        // same as an unknown name.
        return arrayCmpnt;
    }

    /**
     * Determines the object represented by the reference modifier. Web content
     * objects are passed to the child unchanged. The authoring template and site
     * area references of the InlineEditCmpnt are handled here; otherwise the child
     * handles the layout ArrayCmpnt selected by the property name.
     */
    public boolean doClear(ControllableReference p_ref, Object p_obj)
        throws Exception
    {
        // Traces the call before any branching, so the trace appears even when the result is
        // false.
        debugClear(this, p_ref, p_obj);

        boolean         result;
        InlineEditCmpnt inlineEditCmpnt;
        ArrayCmpnt      arrayCmpnt;

        // This check comes before the cast, so for web content p_obj need not be an
        // InlineEditCmpnt and is handed to the child as is.
        if (getNodeTypeName().equals("ibmcontentwcm:webContent"))
        {
            result = getChild().doClear(p_ref, p_obj);
        }
        else
        {
            // A ClassCastException is thrown here if a non-web-content node does not supply an
            // InlineEditCmpnt.
            inlineEditCmpnt = ((InlineEditCmpnt) p_obj);
            String propertyName = getPropertyName();
            // The authoring template and site area references live on the component itself, so
            // they are cleared here and the child modifier is never called for them.
            if (propertyName.equals("ibmcontentwcm:authoringTemplate"))
            {
                // In test mode the setter call is only printed, yet result is still set to true
                // below, so callers cannot tell a dry run from a real change.
                if (isTestMode())
                {
                    debugOut("                inlineEditCmpnt.setSelectedAuthoringTemplate(null);");
                }
                else
                {
                    inlineEditCmpnt.setSelectedAuthoringTemplate(null);
                }

                // Checking the level first avoids building the argument array and calling getName
                // when FINE logging is off.
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.logp(Level.FINE, getClass().getName(),
                                           "doClear",
                                           "MSG_CLEARING_CONTROLLABLE_REFERENCE_3",
                                          new Object[] {"selectedAuthoringTemplate", inlineEditCmpnt.getClass().getName(), inlineEditCmpnt.getName()});
                }

                result = true;
            }
            else if (propertyName.equals("ibmcontentwcm:siteArea"))
            {
                if (isTestMode())
                {
                    debugOut("                inlineEditCmpnt.setSelectedSiteArea(null);");
                }
                else
                {
                    inlineEditCmpnt.setSelectedSiteArea(null);
                }

                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.logp(Level.FINE, getClass().getName(),
                                           "doClear",
                                           "MSG_CLEARING_CONTROLLABLE_REFERENCE_3",
                                          new Object[] {"selectedSiteArea", inlineEditCmpnt.getClass().getName(), inlineEditCmpnt.getName()});
                }

                result = true;
            }
            else
            {
                // Casts p_obj again; it is the same object already held in inlineEditCmpnt.
                arrayCmpnt = getArrayCmpnt((InlineEditCmpnt) p_obj);
                // A null layout means no layout matched or the matching getter returned null; the
                // result is false and the child is not called.
                if (arrayCmpnt != null)
                {
                    // The child receives the layout ArrayCmpnt, not the InlineEditCmpnt, so it
                    // works one level further down the component tree.
                    result = getChild().doClear(p_ref, arrayCmpnt);
                }
                else
                {
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Determines the object represented by the reference modifier. Web content
     * objects are passed to the child unchanged. The authoring template and site
     * area references of the InlineEditCmpnt are handled here; otherwise the child
     * handles the layout ArrayCmpnt selected by the property name.
     */
    public boolean doReplace(ControllableReference  p_ref,
                             Object                 p_obj,
                             Controllable           p_ctrl)
        throws Exception
    {
        // Follows the same decision order as doClear, but sets the value produced by
        // p_ctrl.extractReference() where doClear sets null.
        debugReplace(this, p_ref, p_obj, p_ctrl);

        boolean         result;
        InlineEditCmpnt inlineEditCmpnt;
        ArrayCmpnt      arrayCmpnt;

        if (getNodeTypeName().equals("ibmcontentwcm:webContent"))
        {
            result = getChild().doReplace(p_ref, p_obj, p_ctrl);
        }
        else
        {
            // Throws ClassCastException for a non-web-content node whose object is not an
            // InlineEditCmpnt.
            inlineEditCmpnt = (InlineEditCmpnt) p_obj;

            String propertyName = getPropertyName();
            // For example, a lineage whose property is "ibmcontentwcm:siteArea" skips this branch,
            // takes the next one, calls setSelectedSiteArea with the extracted reference and
            // returns true without the child.
            if (propertyName.equals("ibmcontentwcm:authoringTemplate"))
            {
                if (isTestMode())
                {
                    // extractReference is not called in test mode, because this line only prints
                    // the call text.
                    debugOut("                inlineEditCmpnt.setSelectedAuthoringTemplate(p_ctrl.extractReference());");
                }
                else
                {
                    // The replacement reference comes from the supplied Controllable, so p_ctrl
                    // must be non-null whenever this branch runs outside test mode.
                    inlineEditCmpnt.setSelectedAuthoringTemplate(p_ctrl.extractReference());
                }

                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.logp(Level.FINE, getClass().getName(),
                                           "doReplace",
                                           "MSG_REPLACING_CONTROLLABLE_REFERENCE_3",
                                           new Object[] {"selectedAuthoringTemplate", inlineEditCmpnt.getClass().getName(), inlineEditCmpnt.getName()});
                }

                result = true;
            }
            else if (propertyName.equals("ibmcontentwcm:siteArea"))
            {
                if (isTestMode())
                {
                    debugOut("                inlineEditCmpnt.setSelectedSiteArea(p_ctrl.extractReference());");
                }
                else
                {
                    inlineEditCmpnt.setSelectedSiteArea(p_ctrl.extractReference());
                }

                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.logp(Level.FINE, getClass().getName(),
                                           "doReplace",
                                           "MSG_REPLACING_CONTROLLABLE_REFERENCE_3",
                                           new Object[] {"selectedSiteArea", inlineEditCmpnt.getClass().getName(), inlineEditCmpnt.getName()});
                }

                result = true;
            }
            else
            {
                // Reached for every property other than authoring template and site area,
                // including layout names getArrayCmpnt does not recognise.
                arrayCmpnt = getArrayCmpnt((InlineEditCmpnt) p_obj);
                if (arrayCmpnt != null)
                {
                    // The child's result is passed back unchanged, so whether the layout reference
                    // was replaced depends entirely on the child modifier.
                    result = getChild().doReplace(p_ref, arrayCmpnt, p_ctrl);
                }
                else
                {
                    result = false;
                }
            }
        }

        // True means the reference was handled here or by the child; false means nothing matched
        // and nothing was changed.
        return result;
    }
}
