/*
 * Moves the document held in this thread's workflow-action slot on to the next stage of its
 * workflow. Before moving, it checks that the document is still at the stage this scheduled action
 * recorded, and that no earlier stage operation is still running. doExecute records the outcome in
 * m_status and m_errorMessage, which the inherited execute() then registers with the document's
 * action tracker. It returns a WorkflowActionResult carrying the document after the move, which
 * may be a replacement object. That result also asks later actions to stop once the move has
 * succeeded. Authorisation failures are rethrown with a localized message; other
 * SelmevioExceptions pass through unchanged.
 */
package com.selmevio.pluto.workflow.actions;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ScheduledMoveAction	
	extends ScheduledAction<ScheduledMoveAction>
{
	private static final Logger logger = WCMLogger.getLogger(ScheduledMoveAction.class);

	protected static final long serialVersionUID = -3552912500119554217L;

    /**
     * Hides the base class constant of the same name, so this action reports the invalid-document
     * message rather than the base no-document text.
     */
    private static final String ERROR_NO_DOCUMENT =
        ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_INVALID_DOCUMENT" );
    private static final String ERROR_NO_DESTINATION_STAGE =
        ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_NO_DESTINATION_STAGE" );
    private static final String ERROR_WORKFLOW_PREVIOUS_STAGE_IN_PROGRESS =
        ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_PREVIOUS_STAGE_IN_PROGRESS" );

	public ScheduledMoveAction()
	{
	}

	/**
	 * Private and only passes the argument to the superclass, so it can be invoked only from
	 * inside this class or reflectively.
	 */
	private ScheduledMoveAction(PersistencyConstructorArgument arg)
	{ super(arg); }
	
	@Override
    protected WorkflowActionResult doExecute() throws SelmevioException
	{
		// Read from thread-local data through the base class, so it is null unless setParameters
		// or setControllable ran earlier on this thread.
		Controllable controllable = getControllable();
		// Becomes true only when the move is confirmed; every other path returns false.
		boolean      stopFurtherActions = false;

        if( controllable == null )
        {
            if (logger.isLoggable(Level.FINE))
                logger.log( Level.FINE, ERROR_NO_DOCUMENT );
            
            // The action fails without throwing, and execute() then skips tracker registration
            // because the result carries a null document.
            m_errorMessage = ERROR_NO_DOCUMENT;
            m_status       = ACTION_STATUS_FAILED;
        }
        else
        {
            if (logger.isLoggable(Level.FINER))
            logger.log( Level.FINER, "WorkflowAction " + getName() +
                                        " executing for " + controllable.getName() );

            WorkflowControl wfControl = controllable.getControl(WorkflowControl.class);
            if (wfControl == null)
            {
                m_errorMessage = ERROR_NO_WORKFLOW_CONTROL;
                m_status       = ACTION_STATUS_FAILED;
            }
            else
            {
                try
                {
                    // Check that the workflow instance is at the expected stage
                    ContentService contentService =
                        WCMServiceManager.getService(ContentService.class);
                    // The stage is reloaded by its stored reference with system access, and the
                    // result is cast to WorkflowStage.
                    WorkflowStage currentStage = 
                        (WorkflowStage) contentService.get(AccessContext.SYSTEM_ACCESS, m_currentStageReference);
                    
                    // A document whose stage changed since scheduling marks the action inactive
                    // rather than failed, and nothing is moved from a stage the action was not
                    // scheduled for.
                    if( !wfControl.getCurrentStage(AccessContext.SYSTEM_ACCESS).equals( currentStage ) )
                    {
                        if (logger.isLoggable(Level.FINEST))
                            logger.log( Level.FINEST, "WorkflowAction " + getName() + 
                                    " cannot execute for " + controllable.getName() + 
                                    ", the current stage has changed" );
                        
                        m_status = ACTION_STATUS_INACTIVE;
                    }
                    else
                    {
                    	// Failing here keeps a second stage change from starting while an earlier
                    	// one is still running.
                    	WorkflowService wfService = WCMServiceManager.getService(WorkflowService.class);

                    	// if previous stage is in progress, exit without further processing.
                    	if( wfService.isPreviousStageInProgress( controllable.extractReference()
                    	) )
                    	{
                        	if (logger.isLoggable(Level.FINEST))
                                logger.log( Level.FINEST, "WorkflowAction " + getName() + 
                                        " cannot execute for " + controllable.getName() + 
                                        " as a previous stage operation is in progress");
                                
                            m_status          = ACTION_STATUS_FAILED;
                            m_errorMessage    = ERROR_WORKFLOW_PREVIOUS_STAGE_IN_PROGRESS;
                    	}
                        else
                        {   
                    	
                            // The next stage is derived from the reloaded stage, not from the
                            // document; a null value means the workflow gives no stage after it.
                            WorkflowStage destStage = wfControl.getWorkflow(AccessContext.SYSTEM_ACCESS).nextStage( currentStage );
                            if( destStage != null )
                            {
                                // Success is judged by comparing the current stage of the returned
                                // document with the old stage, not by the call returning normally.
                                if (logger.isLoggable(Level.FINER))
                                    logger.log( Level.FINER, "WorkflowAction " + getName() + 
                                        " is approving " + controllable.getName() );
        
                                // Move the document to the next stage
                                Controllable newControllable = wfService.docNextStage( AccessContext.SYSTEM_ACCESS, controllable, destStage );
                                
                                // The move succeeded if the current stage has changed
                                if( !newControllable.getControl(WorkflowControl.class).getCurrentStage(AccessContext.SYSTEM_ACCESS).
                                                equals( currentStage ))
                                {   
                                    if (logger.isLoggable(Level.FINEST))
                                        logger.log( Level.FINEST, "WorkflowAction " + getName() + 
                                                                    " has completed for " + newControllable.getName() );
                                    
                                    // The controllable has moved on, so no further actions are processed
                                    stopFurtherActions = true;
                                    // Completion together with stopFurtherActions tells the caller
                                    // that the remaining actions in this batch belong to a stage
                                    // the document has left.
                                    m_status  = ACTION_STATUS_COMPLETE;
                                }
                                else
                                {                                
                                	if (logger.isLoggable(Level.FINEST))
                                        logger.log( Level.FINEST, "WorkflowAction " + getName() + 
                                                " could not complete for " + newControllable.getName() );
                                	
                                    // No message is set on this path, so m_errorMessage keeps
                                    // whatever value it already held.
                                    m_status = ACTION_STATUS_FAILED;
                                }
                                // return the replacement Controllable
                                controllable = newControllable; 
                            }
                            else
                            {
                                // The detailed text naming the action and the document goes only
                                // to the log; the stored message is the shorter constant.
                                String errorMessage =
                                    ResourceBundleUtils.getFormattedString(
                                        "com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_NO_DESTINATION_STAGE_LONG_2",
                                            new Object[] { getName(), controllable.getName() });
                                
                                if (logger.isLoggable(Level.FINE))
                                    logger.log( Level.FINE, errorMessage );
        
                                m_status       = ACTION_STATUS_FAILED;
                                m_errorMessage = ERROR_NO_DESTINATION_STAGE;
                            }
                        }
                    }
                }
                catch (AuthorisationException authE)
                {
                    // Only authorisation failures are rewrapped, keeping their context and
                    // embedding the original message; other SelmevioExceptions propagate unchanged.
                    String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.workflow.workflowbundle", 
                            "SERV_WORKFLOW_SCHEDULED_MOVE_FAILED_1",
                      new Object[] { authE.getMessage() });
                    // The new exception reuses the original context, but only the original message
                    // survives, embedded in the localized text.
                    throw new AuthorisationException(authE.getContext(), msg);
                }
            }
        }

		// Returning the possibly replaced document makes execute() register the status against
		// that object's workflow control.
		return new WorkflowActionResult( controllable, stopFurtherActions );
	}

	@Override
	protected boolean doRescheduleOnSave()
    {
        // Returns true unconditionally; what rescheduling on save involves is decided by the
        // ScheduledAction base.
        return true;
    }

	@Override
	protected String getInitialDateType()
    {
        // A fixed literal, returned the same for every locale.
        return "Select Date Below";
    }

    @Override
    public Class<ScheduledMoveAction> getControllableType() {
        // Reports this action's own class as its controllable type, as ControllableType requires.
        return ScheduledMoveAction.class;
    }
}
