package com.selmevio.pluto.workflow.actions;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.event.AddedEvent;
import com.selmevio.pluto.event.RemovedEvent;
import com.selmevio.pluto.event.UpdatedEvent;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.domain.type.ControllableType;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The base WorkflowAction class.
 *
 * <p>This class introduces the abstract methods necessary to perform stage scoped actions
 * and provides the event creation methods for actions.</p>
 */
public abstract class WorkflowAction<C extends WorkflowAction<C>>
    extends AbstractControllable
    implements ControllableType<C>
{
    protected static final long serialVersionUID = -5970377076546619285L;

    protected final static String ERROR_NO_DOCUMENT =
        ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_NO_DOCUMENT" );
    
    protected final static String ERROR_NO_WORKFLOW_CONTROL = 
        ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle", "SERV_WORKFLOW_NOT_WORKFLOWABLE" );

    /**
     * These codes are what the ActionTracker stores. getStatusString has no text of its own for
     * PENDINGSCHEDULE, CHECKEDOUT_AND_SCHEDULED or UNKNOWN and reports them as unknown.
     */
    public final static int ACTION_STATUS_UNKNOWN             = -1;
    public final static int ACTION_STATUS_INACTIVE            = 0;
    public final static int ACTION_STATUS_FAILED          	  = 1;
    public final static int ACTION_STATUS_SCHEDULED           = 2;
    public final static int ACTION_STATUS_COMPLETE            = 3;
    public final static int ACTION_STATUS_PENDINGSCHEDULE     = 4;
    public final static int ACTION_STATUS_CHECKEDOUT_AND_SCHEDULED = 5;
    public final static int ACTION_STATUS_PENDING_PROJECT_PUBLISH  = 6;

    /**
     * These fields are transient, so stages, status and error message are not persisted and must
     * be set again for each execution.
     */
    protected transient WorkflowStage m_currentStage = null;
    protected transient WorkflowStage m_nextStage    = null;

	// Used by actions to obtain needed contollable
	public static final String THREAD_LOCAL_WF_ACTION_CONTROLLABLE = "WorkflowActionControllable";

    /**
     * Stays ACTION_STATUS_UNKNOWN until doExecute, setStatus or a disabled run sets it.
     */
    protected transient int               m_status           = ACTION_STATUS_UNKNOWN;
    protected transient String            m_errorMessage     = null;

    private static final Logger wLogger = WCMLogger.getLogger(WorkflowAction.class );

    public WorkflowAction()
    {
    }

    protected WorkflowAction(PersistencyConstructorArgument arg)
    {
        super( arg );
    }

    /**
     * The controllable goes into thread-local data, not a field, so getControllable only sees it
     * on the thread that called this.
     */
    public void setParameters( Controllable controllable, WorkflowStage currentStage,
    						   WorkflowStage nextStage)
    {
    	setControllable(controllable);
        m_currentStage = currentStage;
        m_nextStage    = nextStage;
    }

	// Stores the controllable the action works with in thread local data
	protected void setControllable(Controllable controllable)
	{
		LocalDataManager.put(THREAD_LOCAL_WF_ACTION_CONTROLLABLE, controllable);
	}

	/**
	 * execute does not call this, so the thread-local entry stays until some caller removes it.
	 */
	protected void clearControllable()
	{
		LocalDataManager.remove(THREAD_LOCAL_WF_ACTION_CONTROLLABLE);
	}
 
	/**
	 * Anything stored must be an AbstractControllable, or this cast throws ClassCastException even
	 * though setControllable accepts any Controllable.
	 */
	protected AbstractControllable getControllable()
	{
		return (AbstractControllable)LocalDataManager.get(THREAD_LOCAL_WF_ACTION_CONTROLLABLE);
	}

    /**
     * Execute the WorkflowActions behaviour against the Controllable it is associated with and
     * register the actions completion with the Workflow Control hosted on that Controllable
     *
     * @return controllable The execution may generate a new controllable which will be returned to the
     *		   workflow framework.
     *
     * @throws SelmevioException if there is an error during the execution of the the action.
     */
    public WorkflowActionResult execute() throws SelmevioException
    {
        Controllable          controllable = getControllable();
        // Used unchanged when the action is disabled, so the result then wraps the original
        // controllable and does not stop further actions.
        WorkflowActionResult  actionResult = new WorkflowActionResult( getControllable() );
        boolean               execute      = true;
        
        // Get the property from admin
        String  actionName     = getName();
        // "*" on its own disables every action. Otherwise the value is a comma-separated list of
        // names, trimmed and matched exactly and case-sensitively. For example, "PublishAction,
        // VersionAction" disables an action named "VersionAction". An empty value disables none,
        // and "*" inside a list matches only an action literally named "*".
        String  disabledAction = WCMConfig.getString("disableWorkflowAction", "").trim();
        
        if (disabledAction.length() == 1 && 
                disabledAction.equals("*")==true)
        {
            execute = false;
        }
        else if( disabledAction.length()>0 && 
                actionName.length()>0 )
        {
            String[] actionsList = disabledAction.split(",");
            
            for (int i = 0;i < actionsList.length; i++)
            {
                if (actionName.equals(actionsList[i].trim()))
                {
                     execute = false;
                     break;
                }
            }
        }
        
        if (execute)
        { 
            actionResult = doExecute();
            // The status is registered against the controllable doExecute returned, which may be a
            // replacement for the original.
            controllable = actionResult.getControllable();
        }
        else
        {
            if (wLogger.isLoggable(Level.FINEST))
            {
                String msg = "WorkflowAction {0} is disabled in property"; 
                Object[] arg = new Object[] { getName() };
                wLogger.log( Level.FINEST, msg, arg);                                             
            }
            
             m_status = ACTION_STATUS_INACTIVE;
        } 
        
        // Status is only recorded when the controllable carries a workflow control; otherwise it
        // stays on this instance alone.
        if ((controllable != null))
        {
            WorkflowControl wfControl =
             controllable.getControl(WorkflowControl.class);
            
             if (wfControl != null)
             {
            if (wLogger.isLoggable(Level.FINEST))
            {
                String msg = "WorkflowAction {0} registering with ActionTracker for {1}"; 
                Object[] arg = new Object[] { getName(), getControllable().getName() };
                wLogger.log( Level.FINEST, msg, arg);                    
            }

                    IdentityReference actionRef = extractReference();
                    ActionTracker actionTracker = wfControl.getActionTracker();
                    
                     // An already tracked action has its status updated whatever the current stage
                     // is; only first registration is tied to the stage.
                     if (actionTracker.containsAction(actionRef))
                     {
                        actionTracker.updateStatus(actionRef, m_status, m_errorMessage);
                     }
                     else
                     {
                        // We are checking to see if the current stage owning this action
                        // is still current.. if not dont bother registering the action status
                        IdentityReference currStageRef = wfControl.getCurrentStageReference();
                        
                        if (m_currentStage == null || 
                            m_currentStage.extractReference().equals(currStageRef))
                        {
                            // The second argument is the action ID followed directly by the
                            // controllable ID; for IDs "A1" and "C9" it is "A1C9".
                            actionTracker.registerAction(actionRef, extractReference().getID() + controllable.extractReference().getID(),
                            m_status, m_errorMessage);
                        }
                     }
             }
        } 
        return actionResult;
    }

    /**
     * A utility method that takes an int and returns one of the Action Tracker status strings
     */
    public static String getStatusString (int status, Locale locale)
    {
        String actionStatus = null;
        
        switch (status)
        {
            case ACTION_STATUS_INACTIVE:
            actionStatus = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle",
                "SERV_WORKFLOW_ACTION_INACTIVE", locale);
            break;
            
            case ACTION_STATUS_FAILED:
            actionStatus = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle",
                "SERV_WORKFLOW_ACTION_FAILED", locale);
            break;
            
            case ACTION_STATUS_SCHEDULED:
            actionStatus = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle",
                "SERV_WORKFLOW_ACTION_SCHEDULED", locale);
            break;
            
            case ACTION_STATUS_PENDING_PROJECT_PUBLISH:
            actionStatus = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle",
                "SERV_WORKFLOW_ACTION_PENDING_PROJECT_PUBLISH", locale);
            break;
            
            case ACTION_STATUS_COMPLETE:
            actionStatus = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle",
                "SERV_WORKFLOW_ACTION_COMPLETE", locale);
            break;            
            
            default :
            actionStatus = ResourceBundleUtils.getString("com.selmevio.pluto.workflow.workflowbundle",
                "SERV_WORKFLOW_ACTION_UNKNOWN", locale);
            break;
        }
        
        return actionStatus;
    }  
    
    /**
     * hook to update the Controllable if the workflow action is successful.
     * Sub classes of the workflow action which require the Controllable
     * to be updated following the completion of the workflow action may override this.
     *
     * @param controllable the Controllable to modify
     *
     * @throws SelmevioException if the Action fails.
     */
    protected void updateControllable( Controllable controllable ) throws SelmevioException
    {
    }

    /**
     * Has this action completed processing ?
     *
     * @return true if the action is ACTION_STATUS_COMPLETE
     */
    public boolean isComplete()
    {
        return m_status == ACTION_STATUS_COMPLETE;
    }

    /**
     * Has this action been scheduled ?
     *
     * @return true if the action is ACTION_STATUS_SCHEDULED
     */
    public boolean isScheduled()
    {
        return m_status == ACTION_STATUS_SCHEDULED;
    }

    /**
     * Abstract method for executing the behaviour of this action against the Controllable being worked with
     */
    protected abstract WorkflowActionResult doExecute()
    throws SelmevioException;

    /**
     * Get the localized display name for the type of this action.
     *
     * @param locale the locale to use for any localized message lookups.
     */
    @Override
    public String getTypeDisplayName( Locale locale )
    {
        return WorkflowActionUtils.getActionTypeDisplayName(getClass(), locale);
    }

    /**
     * Creates the event fired when this action is added
     */
    public AddedEvent createAddedEvent(Object source)
    {
        return new WorkflowActionAddedEvent(source, this);
    }

    /**
     * Creates the event fired when this action is removed
     */
    public RemovedEvent createRemovedEvent(Object source)
    {
        return new WorkflowActionRemovedEvent(source, this);
    }
    
    /**
     * Creates the event fired when this action is updated
     */
    public UpdatedEvent createUpdatedEvent(Object source, Controllable original)
    {
        return new WorkflowActionUpdatedEvent(source, (WorkflowAction) original, this);
    }

	/**
	 * No range check is made; any int is stored and later reported as unknown if it has no case in
	 * getStatusString.
	 */
	protected void setStatus(int status)
	{
		m_status = status;	
	}
}
