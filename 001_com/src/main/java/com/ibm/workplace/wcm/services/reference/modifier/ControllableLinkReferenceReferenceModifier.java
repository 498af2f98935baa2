package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.pluto.cmpnt.link.ControllableLinkReference;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reference modifier for rendering ControllableLinkReference
 * objects.
 * <p>
 * Inherits from AbstractReferenceModifier.
 */
public class ControllableLinkReferenceReferenceModifier
    extends AbstractReferenceModifier
{
    private static final long   serialVersionUID = 1L;
    private static Logger       s_log =  WCMLogger.getLogger(ControllableLinkReferenceReferenceModifier.class,
                                                             "com.ibm.workplace.wcm.services.reference.reference");


    /**
     * Construct new instance of this class with specified
     * ReferenceLineage and child ReferenceModifier implementation.
     *
     * @param p_lineage        A ReferenceLineage implementation that
     *                           preserves the hierarchy of the ReferenceModifier
     *                           implementations.
     * @param p_refHandler     A ReferenceModifier implementation.
     */
    public ControllableLinkReferenceReferenceModifier(ReferenceLineage p_lineage,
                                                      ReferenceModifier p_refHandler)
    {
        super(p_lineage, p_refHandler);


    }


    /**
     * Determines if the reference modifier handles the property defined by the ReferenceLineage.
     * If it does, it resets the reference by calling the <code>setLinkReferenceIDR</code>
     * with null value and returns true. Otherwise, it returns false.
     */
    public boolean doClear(ControllableReference p_ref, Object p_obj)
        throws Exception
    {
        debugClear(this, p_ref, p_obj);

        boolean                     booReturn = false;
        ControllableLinkReference   controllableLinkReference;

        // Only linkReferenceIDR is handled. For any other property name, p_obj is never cast or
        // touched, nothing is logged, and false is returned.
        if (getPropertyName().equals("ibmcontentwcm:linkReferenceIDR"))
        {
            // p_obj must be a ControllableLinkReference whenever the property matches. Any other
            // type throws ClassCastException here, before anything is cleared.
            controllableLinkReference = (ControllableLinkReference) p_obj;

            // In test mode the setter call is only printed. The FINE log and the true result still
            // follow, so callers see the same outcome as a real clear.
            if (isTestMode())
            {
                debugOut("                controllableLinkReference.setLinkReferenceIDR(null);");
            }
            else
            {
                controllableLinkReference.setLinkReferenceIDR(null);
            }

            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, getClass().getName(),
                                       "doClear",
                                       "MSG_CLEARING_CONTROL_REFERENCE_2",
                                       new Object[] {"linkReferenceIDR", controllableLinkReference.getClass().getName()});
            }

            // true tells the caller the reference was cleared on this object.
            booReturn = true;
        }

        return booReturn;
    }


    /**
     * Determines if the reference modifier handles the property defined by the ReferenceLineage.
     * If it does, it modifies the reference by calling the <code>setLinkReferenceIDR</code>
     * with the replacement object. Otherwise, it returns false and no changes are made.
     */
    public boolean doReplace(ControllableReference    p_ref,
                             Object                   p_obj,
                             Controllable             p_ctrl)
        throws Exception
    {
        debugReplace(this, p_ref, p_obj, p_ctrl);

        boolean                     booReturn = false;
        ControllableLinkReference   controllableLinkReference;

        if (getPropertyName().equals("ibmcontentwcm:linkReferenceIDR"))
        {
            // Same cast rule as doClear: a matching property with any other object type throws
            // ClassCastException.
            controllableLinkReference = (ControllableLinkReference) p_obj;

            // In test mode p_ctrl.extractReference() is never called, so p_ctrl is not used at
            // all. Only the printed call, the log and the true result remain.
            if (isTestMode())
            {
                debugOut("                controllableLinkReference.setLinkReferenceIDR(p_ctrl.extractReference());");
            }
            else
            {
                controllableLinkReference.setLinkReferenceIDR(p_ctrl.extractReference());
            }

            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, getClass().getName(),
                                       "doReplace",
                                       "MSG_REPLACING_CONTROL_REFERENCE_2",
                                       new Object[] {"linkReferenceIDR", controllableLinkReference.getClass().getName()});
            }

            // true is returned even when extractReference() yields null. Only the property name
            // decides the result.
            booReturn = true;
        }

        return booReturn;
    }

}
