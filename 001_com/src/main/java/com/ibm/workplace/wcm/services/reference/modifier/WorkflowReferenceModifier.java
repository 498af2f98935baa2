/*
 * Clears or replaces a Workflow's reject-stage reference and refuses the workflowStages property
 * with UnsupportedOperationException. Each call first emits a debug trace. It then either prints
 * the call it would make, in test mode, or makes it on the Workflow target, and finally logs at
 * FINE. True is returned only for rejectStage; any other property name leaves the target alone and
 * returns false.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.workflow.Workflow;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A class for modifying reference properties in a Workflow.
 */
public class WorkflowReferenceModifier extends AbstractReferenceModifier 
{
	private static final long serialVersionUID = 1L;

	/**
	 * Shared by all instances; messages are resource keys with three parameters: property, target
	 * class name and target name.
	 */
	private static Logger s_log = WCMLogger.getLogger(WorkflowReferenceModifier.class, "com.ibm.workplace.wcm.services.reference.reference");

    /**
     * Constructor.
     * 
     * @param p_lineage Lineage
     * @param p_child ReferenceModifier
     */
    public WorkflowReferenceModifier(ReferenceLineage p_lineage, ReferenceModifier p_child)
    {
        super(p_lineage, p_child);
    }

    /**
     * @see com.ibm.workplace.wcm.services.reference.modifier.AbstractReferenceModifier#doClear(ControllableReference, Object)
     */
    public boolean doClear(ControllableReference p_ref, Object p_oTgt) throws Exception 
    {        
        debugClear(this, p_ref, p_oTgt);
        
        boolean l_cleared = false;
        
        String l_strPropName = getPropertyName();
        if (l_strPropName.equals("ibmcontentwcm:rejectStage"))
        {
            // The cast happens only in this branch, so for other properties a non-Workflow target
            // is never cast. Here a wrong type throws ClassCastException.
            Workflow l_workflow = (Workflow) p_oTgt;
            
            // In test mode the setter is only printed and the workflow is left unchanged. The FINE
            // log and the true result still follow, so a dry run reports the same outcome as a
            // real one.
            if (isTestMode())
            {
                debugOut("                workflow.setRejectStageReference(null);");
            }
            else
            {
                l_workflow.setRejectStageReference(null);
            }

            // Display clearing controllable reference message.
            if (s_log.isLoggable(Level.FINE))
            {
                // The message is built from the workflow's class and name, so it is produced in
                // test mode as well.
                s_log.logp(Level.FINE, getClass().getName(), "doClear",
                            "MSG_CLEARING_CONTROLLABLE_REFERENCE_3",
                                new Object[] {"rejectStage", l_workflow.getClass().getName(), l_workflow.getName()});
            }
            
            // Set after the branch's work, whether real or only printed.
            l_cleared = true;
        }
        else if (l_strPropName.equals("ibmcontentwcm:workflowStages"))
        {
            // Thrown after debugClear has already traced the request.
            throw new UnsupportedOperationException("Workflow property workflowStages is not clearable.");
        }
        
        return l_cleared;
    }

    /**
     * @see com.ibm.workplace.wcm.services.reference.modifier.AbstractReferenceModifier#doReplace(ControllableReference, Object, Controllable)
     */
    public boolean doReplace(ControllableReference p_ref, Object p_oTgt, Controllable p_ctrl) throws Exception 
    {       
        debugReplace(this, p_ref, p_oTgt, p_ctrl);
        
        boolean l_replaced = false;

        String l_strPropName = getPropertyName();
        if (l_strPropName.equals("ibmcontentwcm:rejectStage"))
        {
            Workflow l_workflow = (Workflow) p_oTgt;
            
            if (isTestMode())
            {
                debugOut("                workflow.setRejectStageReference(p_ctrl.extractReference());");
            }
            else
            {
                // The new reject stage is whatever p_ctrl.extractReference() yields; p_ref is used
                // only in the debug trace.
                l_workflow.setRejectStageReference(p_ctrl.extractReference());
            }

            // Display replace controllable reference message.
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, getClass().getName(), "doReplace",
                            "MSG_REPLACING_CONTROLLABLE_REFERENCE_3",
                                new Object[] {"rejectStage", l_workflow.getClass().getName(), l_workflow.getName()});
            }
            
            // True whenever the rejectStage branch runs, including test mode.
            l_replaced = true;
        }
        else if (l_strPropName.equals("ibmcontentwcm:workflowStages"))
        {
            throw new UnsupportedOperationException("Workflow property workflowStages is not replaceable.");
        }
        
        return l_replaced;
    }
}
