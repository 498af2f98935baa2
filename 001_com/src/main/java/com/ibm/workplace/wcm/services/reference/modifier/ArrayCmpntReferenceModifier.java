/*
 * Clears or replaces one reference held inside an ArrayCmpnt, matching the old entry by the
 * referee's ID taken from the ControllableReference. When the lineage's top node is of type
 * "ibmcontentwcm:webContent", the request is passed unchanged, with the same container object, to
 * the child modifier, so the work happens one level down. Otherwise the array component's own
 * clearReference or replaceReference call decides the result. Test mode prints the call that would
 * be made and changes nothing.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ArrayCmpntReferenceModifier
extends AbstractReferenceModifier
{
    // Version for serialization.
    private static final long serialVersionUID = 1L;

    private static Logger s_log = WCMLogger.getLogger(ArrayCmpntReferenceModifier.class, "com.ibm.workplace.wcm.services.reference.reference");

    public ArrayCmpntReferenceModifier(ReferenceLineage lineage, ReferenceModifier child)
    {
        super(lineage, child);
    }

    public boolean doClear(ControllableReference p_ctrlRef, Object p_arrayCmpnt) throws Exception
    {
        // Starts true so that a test-mode run, which skips the real call, still reports success.
        boolean clearedSomething = true;
        
        debugClear(this, p_ctrlRef, p_arrayCmpnt);
        
        // webContent nodes are pushed down to the child instead of being processed here
        if (getNodeTypeName().equals("ibmcontentwcm:webContent"))
        {
            // A child modifier must exist for webContent nodes; it receives the same container
            // object, not a part of it.
            clearedSomething = getChild().doClear(p_ctrlRef, p_arrayCmpnt);
        }
        else
        {
            ArrayCmpnt arrayCmpnt = (ArrayCmpnt) p_arrayCmpnt;
            
            if (isTestMode())
            {
                // Only the referee's ID string is printed; the array is not touched.
                debugOut("                arrayCmpnt.clearReference(" + p_ctrlRef.getRefereeID().getID() + ");");
            }
            else
            {
                // In a real run the component's own return value becomes this method's result.
                clearedSomething = arrayCmpnt.clearReference(p_ctrlRef.getRefereeID().getID());
            }
            
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, getClass().getName(), "doClear",
                                "MSG_CLEARING_CONTROL_REFERENCE_2",
                                new Object[] {"reference", "ArrayCmpnt"});
            }
        }
            
        return clearedSomething;
    }

    public boolean doReplace(ControllableReference p_ctrlRef, Object p_arrayCmpnt, Controllable p_ctrl) throws Exception
    {
        // Starts true for the same reason as in doClear: test mode never overwrites it.
        boolean replacedSomething = true;
        
        debugReplace(this, p_ctrlRef, p_arrayCmpnt, p_ctrl);
        
        // webContent nodes are pushed down to the child instead of being processed here
        if (getNodeTypeName().equals("ibmcontentwcm:webContent"))
        {
            // Same delegation rule as doClear; the new controllable is forwarded along with the
            // container.
            replacedSomething = getChild().doReplace(p_ctrlRef, p_arrayCmpnt, p_ctrl);
        }
        else
        {
            ArrayCmpnt arrayCmpnt = (ArrayCmpnt) p_arrayCmpnt;
            
            if (isTestMode())
            {
                debugOut("                arrayCmpnt.replaceReference(" + p_ctrlRef.getRefereeID().getID() + ", " + p_ctrl.extractReference().getID() + ");");
            }
            else
            {
                // The old entry is matched by the referee's ID string, while the new entry is the
                // full reference extracted from the controllable.
                replacedSomething = arrayCmpnt.replaceReference(p_ctrlRef.getRefereeID().getID(), p_ctrl.extractReference());
            }
            
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, getClass().getName(), "doClear",
                                "MSG_REPLACING_CONTROL_REFERENCE_2",
                                new Object[] {"reference", "ArrayCmpnt"});
            }
        }

        return replacedSomething;
    }
}
