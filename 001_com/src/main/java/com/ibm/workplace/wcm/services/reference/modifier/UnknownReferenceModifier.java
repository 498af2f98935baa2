package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is used as default when no more specific referenceModifier is available to handle
 * a particular class of reference.
 */
public class UnknownReferenceModifier extends AbstractReferenceModifier 
{
    /**
     * To comply with Serializable interface
     */
    private static final long serialVersionUID = 1L;
    private static Logger s_log = WCMLogger.getLogger(UnknownReferenceModifier.class,"com.ibm.workplace.wcm.services.reference.reference");

    public UnknownReferenceModifier(ReferenceLineage referenceLineage, ReferenceModifier childModifier) 
    {
        super(referenceLineage, childModifier);

        // Logged at FINEST so that falling back to this modifier shows up in traces.
        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST,"***** UnknownReferenceModifier instantiated *****");
    }

    /**
     * Never changes the object. It prints the modifier's class, property and node details for
     * diagnosis and returns false, so the caller sees no change.
     */
    public boolean doClear(ControllableReference p_ctrlRef, Object p_controllable)
        throws Exception 
    {
        //Manage debug and test mode so that the rest of the code does not rely on it
        debugClear(this,p_ctrlRef,p_controllable);

        debugOut("                ***** UnknownReferenceModifier.doClear called:");
        debugOut("                      class     = " + getWcmClass());
        debugOut("                      property  = " + getPropertyName());
        debugOut("                      node name = " + getJcrNodeName());
        debugOut("                      node type = " + getNodeTypeName());
        return false;
    }

    /**
     * Behaves like doClear, and p_ctrl is not used.
     */
    public boolean doReplace(ControllableReference p_ctrlRef, Object p_controllable,
            Controllable p_ctrl) 
    throws Exception
    {
        //Manage debug and test mode so that the rest of the code does not rely on it
        debugReplace(this,p_ctrlRef,p_controllable,p_ctrl);

        debugOut("                ***** UnknownReferenceModifier.doReplace called:");
        debugOut("                      class     = " + getWcmClass());
        debugOut("                      property  = " + getPropertyName());
        debugOut("                      node name = " + getJcrNodeName());
        debugOut("                      node type = " + getNodeTypeName());
    
        return false;
    }
}
