/*
 * Removes or swaps entries in a WorkflowStage's pre-action or post-action list, choosing the list
 * by property name. Clearing removes the action identified by the reference's referee ID.
 * Replacing removes that same ID and then adds the reference extracted from the new controllable.
 * In test mode the calls are only printed with debugOut; in either mode a FINE message is logged
 * and true is returned. Any other property returns false without changing the stage.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A class for modifying reference properties in a WorkflowStage.
 */
public class WorkflowStageReferenceModifier extends AbstractReferenceModifier 
{
	private static final long serialVersionUID = 1L;

    /**
     * One static logger for all instances; messages are keys with parameters for property name,
     * stage class and stage name.
     */
    private static Logger s_log = WCMLogger.getLogger(WorkflowStageReferenceModifier.class, "com.ibm.workplace.wcm.services.reference.reference");

	/**
     * Constructor.
     * 
     * @param p_lineage Lineage
     * @param p_child ReferenceModifier
     */
    public WorkflowStageReferenceModifier(ReferenceLineage p_lineage, ReferenceModifier p_child)
    {
        super(p_lineage, p_child);
    }

    /**
     * @see com.ibm.workplace.wcm.services.reference.modifier.AbstractReferenceModifier#doClear(ControllableReference, Object)
     */
    public boolean doClear(ControllableReference p_ctrlRef, Object p_oTgt) throws Exception 
    {
        debugClear(this, p_ctrlRef, p_oTgt);        
        
        String l_strPropName = getPropertyName();
        // The cast runs before the property check, so a target that is not a WorkflowStage throws
        // ClassCastException even when no branch would match.
        WorkflowStage l_workflowStage = (WorkflowStage) p_oTgt;        
        boolean l_cleared = false;

        if (l_strPropName.equals("ibmcontentwcm:preActions"))
        {
            if (isTestMode())
            {
                debugOut("                workflowStage.removePreAction(p_ctrlRef.getRefereeID());");
            }
            else
            {
                // The action is removed by p_ctrlRef's referee ID, not by the object itself.
                l_workflowStage.removePreAction(p_ctrlRef.getRefereeID());
            }
            
            // Display clearing controllable reference message.
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, getClass().getName(), "doClear",
                            "MSG_CLEARING_CONTROLLABLE_REFERENCE_3",
                                new Object[] {"preActions", l_workflowStage.getClass().getName(), l_workflowStage.getName()});
            }
            
            // Set even when test mode only printed the call.
            l_cleared = true;
        }
        else if (l_strPropName.equals("ibmcontentwcm:postActions"))
        {
            if (isTestMode())
            {
                debugOut("                workflowStage.removePostAction(p_ctrlRef.getRefereeID());");
            }
            else
            {
                // Same as the preActions branch but on the post-action list.
                l_workflowStage.removePostAction(p_ctrlRef.getRefereeID());
            }
            
            // Display clearing controllable reference message.
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, getClass().getName(), "doClear",
                            "MSG_CLEARING_CONTROLLABLE_REFERENCE_3",
                                new Object[] {"postActions", l_workflowStage.getClass().getName(), l_workflowStage.getName()});
            }
            
            l_cleared = true;
        }
        // False when the property is neither preActions nor postActions.
        return l_cleared;
    }

    /**
     * @see com.ibm.workplace.wcm.services.reference.modifier.AbstractReferenceModifier#doReplace(ControllableReference, Object, Controllable)
     */
    public boolean doReplace(ControllableReference p_ctrlRef, Object p_oTgt, Controllable p_ctrl) throws Exception 
    {
        debugReplace(this, p_ctrlRef, p_oTgt, p_ctrl);
        
        String l_strPropName = getPropertyName();
        // As in doClear, the cast comes before any property check.
        WorkflowStage l_workflowStage = (WorkflowStage) p_oTgt;        
        boolean l_replaced = false;
        
        if (l_strPropName.equals("ibmcontentwcm:preActions"))
        {
            if (isTestMode())
            {
                debugOut("                workflowStage.removePreAction(p_ctrlRef.getRefereeID());");
                debugOut("                workflowStage.addPreAction(p_ctrl.extractReference());");
            }
            else
            {
                // Replacement is remove-then-add: the old entry is found by p_ctrlRef's referee
                // ID, and the new one is taken from p_ctrl.
                l_workflowStage.removePreAction(p_ctrlRef.getRefereeID());
                l_workflowStage.addPreAction(p_ctrl.extractReference());
            }
            
            // Display replace controllable reference message.
            if (s_log.isLoggable(Level.FINE))
            {
                // Logged in both modes once the branch has run.
                s_log.logp(Level.FINE, getClass().getName(), "doReplace",
                            "MSG_REPLACING_CONTROLLABLE_REFERENCE_3",
                                new Object[] {"preActions", l_workflowStage.getClass().getName(), l_workflowStage.getName()});
            }
            
            l_replaced = true;
        }
        else if (l_strPropName.equals("ibmcontentwcm:postActions"))
        {
            if (isTestMode())
            {
                debugOut("                workflowStage.removePostAction(p_ctrlRef.getRefereeID());");
                debugOut("                workflowStage.addPostAction(p_ctrl.extractReference());");
            }
            else
            {
                // Same remove-then-add order as for pre-actions, applied to the post-action list.
                l_workflowStage.removePostAction(p_ctrlRef.getRefereeID());
                l_workflowStage.addPostAction(p_ctrl.extractReference());
            }
            
            // Display replace controllable reference message.
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, getClass().getName(), "doReplace",
                            "MSG_REPLACING_CONTROLLABLE_REFERENCE_3",
                                new Object[] {"postActions", l_workflowStage.getClass().getName(), l_workflowStage.getName()});
            }
            
            l_replaced = true;
        }
        // False when the property is neither preActions nor postActions, with the stage unchanged.
        return l_replaced;
    }
}
