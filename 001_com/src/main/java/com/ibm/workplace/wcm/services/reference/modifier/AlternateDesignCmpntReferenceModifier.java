/*
 * Applies clear and replace requests to an AlternateDesignCmpnt, choosing the action from the
 * property name set in the base constructor: the child's JCR node name when a child modifier
 * exists, otherwise the lineage's reference property. Clearing is refused with
 * UnsupportedOperationException for each of the three recognised properties
 * ("ibmcontentwcm:idRef", "ibmcontentwcm:normalComponent", "ibmcontentwcm:highlightComponent") and
 * returns false for any other name. Replacing points the matching property at the given
 * controllable: the id reference takes the controllable itself, while the normal and highlight
 * slots take its extracted reference. In test mode the intended calls are only written to the
 * debug output and the component is left unchanged.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.pluto.cmpnt.AlternateDesignCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class AlternateDesignCmpntReferenceModifier extends
        AbstractReferenceModifier
{
    // Version for serialization.
    private static final long serialVersionUID = 1L;

    private static Logger s_log = WCMLogger.getLogger(AlternateDesignCmpntReferenceModifier.class, "com.ibm.workplace.wcm.services.reference.reference");

    public AlternateDesignCmpntReferenceModifier(ReferenceLineage lineage, ReferenceModifier child)
    {
        super(lineage, child);
    }

    public boolean doClear(ControllableReference p_ctrlRef,
            Object p_alternateDesign) throws Exception
    {
        // The debug trace is written before the property check, so even a refused clear shows up
        // in the debug output.
        debugClear(this, p_ctrlRef, p_alternateDesign);
        
        String propName = getPropertyName();
        // none of the known properties can be cleared
        if (propName.equals("ibmcontentwcm:idRef"))
        {
            throw new UnsupportedOperationException("AlternateDesign idRef property is not clearable.");
        }
        else if (propName.equals("ibmcontentwcm:normalComponent"))
        {
            throw new UnsupportedOperationException("AlternativeDesign normalCmpntRef property is not clearable.");
        }
        else if (propName.equals("ibmcontentwcm:highlightComponent"))
        {
            throw new UnsupportedOperationException("AlternativeDesign highlightCmpntRef property is not clearable.");
        }
        
        // An unrecognised property is not an error here; false tells the caller that nothing was
        // cleared.
        return false;
    }

    public boolean doReplace(ControllableReference p_ctrlRef,
            Object p_alternateDesign, Controllable p_ctrl) throws Exception
    {
        debugReplace(this, p_ctrlRef, p_alternateDesign, p_ctrl);
        
        boolean replaced = false;
        // The cast happens before any property check, so the container must be an
        // AlternateDesignCmpnt even when no property matches, or a ClassCastException is thrown.
        AlternateDesignCmpnt alternateDesignCmpnt = (AlternateDesignCmpnt) p_alternateDesign;
        String propName = getPropertyName(); 
        if (propName.equals("ibmcontentwcm:idRef"))
        {
            // Test mode prints the call instead of making it, so the component keeps its current
            // value.
            if (isTestMode())
            {
            	debugOut("                alternateDesignCmpnt.setValue(p_ctrl);");
            }
            else
            {
                alternateDesignCmpnt.setValue(p_ctrl);
            }
            
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, getClass().getName(), "doClear",
                		"MSG_CLEARING_CONTROLLABLE_REFERENCE_3",
                		new Object[] {"idRef", alternateDesignCmpnt.getClass().getName(),
                		alternateDesignCmpnt.getName()});
            }
            // Set in test mode as well, so a dry run reports the same result a real run would.
            replaced = true;
        }
        else if (propName.equals("ibmcontentwcm:normalComponent"))
        {
            // Both steps must run together in a real run: setting only the ID would leave the
            // cached normal component pointing at the old target.
            if (isTestMode())
            {
            	debugOut("                alternateDesignCmpnt.setNormalID(p_ctrl.extractReference());");
            	debugOut("                alternateDesignCmpnt.setNormal(null);");
            }
            else
            {
                // point the normalID at the new normal component
                alternateDesignCmpnt.setNormalID(p_ctrl.extractReference());
                
                // need to clear the normal component else it will retain a now obsolete normalID
                alternateDesignCmpnt.setNormal(null);            
            }
            replaced = true;
        }
        else if (propName.equals("ibmcontentwcm:highlightComponent"))
        {
            if (isTestMode())
            {
                debugOut("                alternateDesignCmpnt.setHighlightID(p_ctrl.extractReference());");
                debugOut("                alternateDesignCmpnt.setHighlight(null);");
            }
            else
            {
                // point the highlightID at the new highlight component
                alternateDesignCmpnt.setHighlightID(p_ctrl.extractReference());

                // need to clear the highlight component else it will retain a now obsolete highlightID
                alternateDesignCmpnt.setHighlight(null);            
            }
            replaced = true;
        }        
        
        // False only when the property matches none of the three names, in which case the
        // component is untouched.
        return replaced;
}

}
