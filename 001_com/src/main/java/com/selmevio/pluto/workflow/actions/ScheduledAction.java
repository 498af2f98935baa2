/*
 * Runs a workflow action against a document either at once or at a date worked out from a base
 * date plus an optional year:month:day:hour:minute offset. execute() first applies the
 * disableWorkflowAction setting. It then defers publish and expire work for project items to the
 * project service. Otherwise it uses getDate() to pick one of three outcomes: run now, go
 * inactive, or queue a cancel task and a ScheduleActionTask on the document's ActionTracker. When
 * a queued task runs, it hands the action to ScheduledActionManager, and scheduledExecute() is the
 * later entry point that executes, saves and retries on stale-value repository errors.
 * setParameters() must run first, because it stores the document reference in LocalDataManager for
 * taskName, scheduleAction and refreshDocs.
 */
package com.selmevio.pluto.workflow.actions;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntMapper;
import com.selmevio.pluto.cmpnt.DateCmpnt;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.project.ProjectService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.scheduler.SchedulerException;
import com.ibm.workplace.wcm.util.scheduler.service.SchedulerService;
import com.obvelix.connect.dispatcher.ScheduledTask;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.StaleValueException;

/**
 * A is the concrete subclass type and is passed straight on to WorkflowAction; subclasses supply
 * the reschedule-on-save rule and the initial date type.
 */
public abstract class ScheduledAction <A extends ScheduledAction<A>>
	extends WorkflowAction<A>
{
	protected static final long serialVersionUID = -6479269143482725044L;
	
	/**
	 * Sentinel for "never": getDate(String) returns it when there is no document or workflow
	 * control, and executeNever() treats it as not to be run.
	 */
	public static final long DATE_NEVER_MS = ScheduledTask.MAX_DATE.getTime();
	/**
	 * Indexes into the array built by getDateOffsetValues, in the same order as the
	 * colon-separated parts of m_dateOffset.
	 */
	public static final int OFFSET_INDEX_YEAR = 0;
	public static final int OFFSET_INDEX_MONTH = 1;
	public static final int OFFSET_INDEX_DAY = 2;
	public static final int OFFSET_INDEX_HOUR = 3;
	public static final int OFFSET_INDEX_MINUTE = 4;
	/**
	 * The offset array therefore has OFFSET_MAX_INDEX + 1 = 5 slots.
	 */
	public static final int OFFSET_MAX_INDEX = OFFSET_INDEX_MINUTE;	
	/**
	 * Limits how often scheduledExecute reloads the document and tries again after a
	 * StaleValueException; the running count lives in LocalDataManager under
	 * THREAD_LOCAL_STALE_ATTEMPTS.
	 */
	public static final int MAX_STALE_RETRY_COUNT = 3;
	
	/**
	 * LocalDataManager keys; the document reference is kept there rather than in a field, so it
	 * must be stored by setParameters before anything reads it.
	 */
	public static final String THREAD_LOCAL_SCHEDULED_ACTION_IDREF = "ScheduledActionIdRef";
	public static final String THREAD_LOCAL_STALE_ATTEMPTS 		   = "ScheduledActionStaleAttempts";
	
	/**
	 * Transient stage references, recorded in setParameters, that refreshDocs uses to reload
	 * m_currentStage and m_nextStage from the content service.
	 */
	protected transient IdentityReference m_currentStageReference	= null;
	protected transient IdentityReference m_nextStageReference		= null;
	
	/**
	 * If true, then the action executed as soon as possible
	 * It will also be not scheduled
	 */
	private transient boolean m_immediateExec = false;
	
	private static final Logger logger = WCMLogger.getLogger( ScheduledAction.class );
		
    /**
     * Class-wide flag shared by every instance, read and written only through the static accessors
     * below.
     */
    private static boolean s_rescheduleOnSave = false;

	// --- persistent fields ---
	
    /**
     * 
     * Flag to set if the offset (relative) date exceeds the execute date
     * the task should be scheduled to execute immediatly.  
     * If this is set to false then the task will be set to inactive.
     */
	private boolean m_executeImmediatlyIfPastOffsetDate = true;
	
	/**
	 * One of the conditions in isDateOffsetValid; while false, getDate() ignores the offset and
	 * uses the base date.
	 */
	private boolean m_offsetEnabled = false;
	
	/**
	 * Is date offset additive or subtractive.
	 */
	private boolean m_dateOffsetAdditive = true;
	
	/**
	 * The relative date offset -
	 * A : delimited string containing following values:
	 * string format: "year-index:month-index:day-indx:hour indx:minute-indx"
	 * 0 means offset is not needed.
	 */
	private String m_dateOffset = "0:0:0:0:0"; 
	
	/**
	 * Indicate the data value field to use as the base date 
	 */
	private String m_offsetFromField = null;

	/**
	 * Indicate at which time to execute the calculated date offset
	 */
	private Date m_executeAt = null;
	
	/**
	 * The calculated date with offset
	 */
	private transient Date m_computedDate = null;
	
	/**
	 * The date type, e.g. Select Date Below or Custom Date.
	 */
	private String m_dateType = getInitialDateType();
	
	/**
	 * Epoch milliseconds, defaulting to the moment of construction; getBaseDate returns it when
	 * the date type is "Select Date Below".
	 */
	private long m_selectedDate = System.currentTimeMillis();
		
	// --- end persistent fields ---
	
	public ScheduledAction() {
		
	
	}

	/**
	 * Used for persistence; the argument goes unchanged to WorkflowAction.
	 */
	protected ScheduledAction(PersistencyConstructorArgument argument) {
		super(argument);
	}

	/**
	 * Binds the action to a document and stages, and resets derived state that belonged to the
	 * previous document.
	 */
	@Override
	public void setParameters(Controllable document, WorkflowStage currentStage, WorkflowStage nextStage) {
		super.setParameters(document, currentStage, nextStage);
		// Cleared so the next getDate() recomputes for this document rather than returning the
		// date cached for the previous one.
		m_computedDate = null;
		
		// Must run before taskName, scheduleAction or refreshDocs, which read the reference back;
		// document must not be null because its reference is extracted here.
		setControllableIdRef(document);
		
		// A null stage leaves the earlier stored reference in place.
		if (currentStage != null)
			m_currentStageReference = currentStage.extractReference();
		
		if (nextStage != null)
			m_nextStageReference = nextStage.extractReference();
    }
    
    /**
     * Clears the type class on the document's reference, then stores the reference under
     * THREAD_LOCAL_SCHEDULED_ACTION_IDREF for getControllableIdRef.
     */
    private void setControllableIdRef(Controllable document) {
        document.extractReference().clearTypeClass();
        LocalDataManager.put(THREAD_LOCAL_SCHEDULED_ACTION_IDREF, document.extractReference());
    }
    
    /**
     * scheduleAction treats a null result as "no document bound" and skips scheduling.
     */
    private IdentityReference getControllableIdRef() {
        return (IdentityReference) LocalDataManager.get(THREAD_LOCAL_SCHEDULED_ACTION_IDREF);
    }
    
    /**
     * Status 2 is the value scheduleAction sets once the action has been handed to
     * ScheduledActionManager.
     */
    @Override
    public boolean isScheduled() {
        return 2 == m_status;
    }
    
    /**
     * Threads should call this to perform the scheduled actions
     * @throws SelmevioException
     */
    public Controllable scheduledExecute() throws SelmevioException {
    
        if (logger.isLoggable( Level.FINER )) {
            final String message = "ScheduledAction.scheduledExecute: WorkflowAction {0} executing for {1}";
            final Object[] params = { getName(), getControllable() };

            logger.log(Level.FINER, message, params);
        }
        
        // Stays null if execute throws before assigning, and the stale-value log line prints it in
        // that state.
        Controllable controllable = null;

        try {
            // Arguments false, true mean "not schedule data, is a reschedule": canExecute is then
            // always true, and if disableActionRescheduling is true the action runs now instead of
            // being queued again.
            controllable = execute(false, true).getControllable();

        } catch (RepositoryException re) {
            
            // Only a StaleValueException cause takes the retry path.
            if (re.getCause() instanceof StaleValueException) {
                if (logger.isLoggable( Level.FINER )) {
                    logger.finer( "Item " + controllable + " was modified since being scheduled. Retrying" );
                }
                
                // A missing counter means this is the first stale failure, so it counts as 0.
                Integer staleAttempts = (Integer) LocalDataManager.get( THREAD_LOCAL_STALE_ATTEMPTS );
                if( staleAttempts == null ) {
                    staleAttempts = 0;
                }
                
                // Trace: the counter goes 0→1, 1→2 and 2→3 across three retries; a fourth stale
                // failure finds 3, which is not below MAX_STALE_RETRY_COUNT, so the method gives
                // up.
                if( staleAttempts < MAX_STALE_RETRY_COUNT ) {
                    LocalDataManager.put( THREAD_LOCAL_STALE_ATTEMPTS, staleAttempts + 1  );
                    
                    Controllable toRetry = getControllable();
                    
                    InternalContentService itsi = (InternalContentService) 
                                    WCMServiceManager.getService( ContentService.class );
                    // The item is removed from the content cache, all workspace caches are cleared
                    // and the workspace logs in again before the reload, so the get below is not
                    // served from those caches.
                    itsi.removeFromCache( toRetry.extractReference() );

                    ServiceLayerManager.getWorkspaceManager().clearAllWorkspaceCaches();
                    ServiceLayerManager.getWorkspaceManager().relogin();
                    
                    ContentService is = 
                    					WCMServiceManager.getService(ContentService.class);
                    
                    // Reloads the document with system access and rebinds it with the current
                    // stages; setParameters also resets the cached date and the stored reference.
                    setParameters( is.get(AccessContext.SYSTEM_ACCESS, toRetry.extractReference()), m_currentStage, m_nextStage );
                    // The recursive call shares the same counter, so a failure inside it keeps
                    // counting toward the limit.
                    controllable = scheduledExecute();
                    
                    // reset
                    LocalDataManager.put( THREAD_LOCAL_STALE_ATTEMPTS, 0  );
                    // Returning here skips the save below, because the recursive call has already
                    // done its own save.
                    return controllable;
                    
                } else {
                    // Once retries are used up, the counter is reset and the document is returned
                    // without the save below.
                    logger.log( Level.SEVERE, "Couldn't execute action after 3 attemps. Failing", re );
                    
                    LocalDataManager.put( THREAD_LOCAL_STALE_ATTEMPTS, 0  );
                    return getControllable();
                }
            }
        } catch (Throwable t) {
            // Any other failure reloads the document by reference when the repository still holds
            // it, and reloads the stages, before the failure is recorded.
            refreshDocs();
            controllable = getControllable();
            
            Level level = Level.WARNING;
            // rolled back custom actions are only logged at FINE level
            if (CustomActionRolledBackException.class.isAssignableFrom(t.getClass())){
            	level = Level.FINE;
            }
            
            if (logger.isLoggable( level )) 
            {
                String name = "";
                
                if (controllable != null)
                    name = controllable.getName();

                String logMsg =  ResourceBundleUtils.getFormattedString(
                        "com.selmevio.pluto.workflow.workflowbundle",
                        "SERV_WORKFLOW_FAILED_TO_EXECUTE_SCHEDULED_ACTION_2",
                        new Object[] {getName(), name});
                
                logger.log(level, logMsg, t);
            }
                        
            // mark as failure
            m_status = 1;
            
            // Pushes the failure status to the document's ActionTracker before the save below.
            updateActionTracker(controllable);
        }

        
        // Runs after a successful execute and after a non-stale failure; the document is saved
        // with system access into its own library.
        try {
            ContentService is = 
            			WCMServiceManager.getService(ContentService.class);
            is.save(AccessContext.SYSTEM_ACCESS, controllable, controllable.getLibrary());
        } catch (RepositoryException re) {
            // Same retry scheme as above, sharing the same counter.
            if (re.getCause() instanceof StaleValueException) {
                if (logger.isLoggable( Level.FINER )) {
                    logger.finer( "Item " + controllable + " was modified since being scheduled. Retrying" );
                }
                
                Integer staleAttempts = (Integer) LocalDataManager.get( THREAD_LOCAL_STALE_ATTEMPTS );
                if( staleAttempts == null ) {
                    staleAttempts = 0;
                }
                
                if( staleAttempts < MAX_STALE_RETRY_COUNT ) {
                    LocalDataManager.put( THREAD_LOCAL_STALE_ATTEMPTS, staleAttempts + 1  );
                    
                    Controllable toRetry = getControllable();
                    
                    InternalContentService itsi = (InternalContentService)WCMServiceManager.getService(ContentService.class);
                    itsi.removeFromCache( toRetry.extractReference() );

                    ServiceLayerManager.getWorkspaceManager().clearAllWorkspaceCaches();
                    ServiceLayerManager.getWorkspaceManager().relogin();
                    
                    ContentService is = 
    										WCMServiceManager.getService(ContentService.class);
                    
                    setParameters( is.get(AccessContext.SYSTEM_ACCESS, toRetry.extractReference()), m_currentStage, m_nextStage );
                    // Unlike the execute path, the recursive result is not returned; control falls
                    // through and returns the document obtained before the save.
                    scheduledExecute();
                    
                    // reset
                    LocalDataManager.put( THREAD_LOCAL_STALE_ATTEMPTS, 0  );
                    
                } else {
                    logger.log( Level.SEVERE, "Couldn't execute action after 3 attemps. Failing", re );
                    
                    LocalDataManager.put( THREAD_LOCAL_STALE_ATTEMPTS, 0  );
                }
            }
        }

        // The returned document is the one executed or refreshed above, not a copy reloaded after
        // the save.
        return controllable;
    }
    
    /**
     * Pending task that schedules the action for a controllable.
     * Equality is based on the references of the action and the controllable.
     */
    protected static class ScheduleActionTask implements Runnable {
    
        /**
         * The action and document to schedule, captured when the task is queued by
         * doPendingSchedule.
         */
        private ScheduledAction m_action;
        private Controllable m_controllable;
        /**
         * Date passed to scheduleAction when the task runs; null leaves the choice of time to
         * ScheduledActionManager.
         */
        private Date m_scheduleDateOverride;
        /**
         * Lazily computed hash; it stays null when both action and document are null, so that case
         * is recomputed as 0 on each call.
         */
        private Integer m_hashCode = null;
        
        
        public ScheduleActionTask( ScheduledAction action, Controllable controllable, Date scheduleDateOverride ) {
            m_action = action;
            m_controllable = controllable;
            m_scheduleDateOverride = scheduleDateOverride;
        }
        
        protected ScheduledAction getScheduledAction() {
            return m_action;        
        }
        
        protected Controllable getControllable() {
            return m_controllable;        
        }
        
        protected Date getScheduleDateOverride() {
            return m_scheduleDateOverride;        
        }
        
        /**
         * Schedules first, then registers the resulting status (2 or 1) with the document's
         * tracker.
         */
        @Override
        public void run() {
            m_action.scheduleAction(m_controllable, m_scheduleDateOverride);
            m_action.updateActionTracker( m_controllable );
        }

        @Override
        public boolean equals( Object that ) {
            // Tasks from other classes never compare equal.
            boolean rval = false;
            
            if ( that instanceof ScheduleActionTask ) {
                rval = equals((ScheduleActionTask)that);
            }
            return rval;
        }
        
        /**
         * Two tasks are equal when their action references match and their document references
         * match; a null action or document equals only another null.
         */
        private boolean equals( ScheduleActionTask that ) {
            boolean rval = false;
            
            if ( that.getScheduledAction() == null ) {
                if ( m_action == null ) {
                    rval = true;
                }
            } else if ( m_action != null ) {
                rval = that.getScheduledAction().extractReference().equals( m_action.extractReference() );
            }
            
            if (rval) {
                if ( that.getControllable() == null ) {
                    if ( m_controllable == null ) {
                        rval = true;
                    } else {
                        rval = false;
                    }
                    
                } else if ( m_controllable != null ) {
                    rval = that.getControllable().extractReference().equals( m_controllable.extractReference());
                } else {
                    rval = false;
                }
            }
            
            return rval;
        }

        /**
         * Built from the printed form of each reference, with '0' for a missing one; for example,
         * an action whose reference prints as R and a null document hash like the string "R0".
         * This agrees with equals, which also compares references.
         */
        @Override
        public int hashCode() {
            if (m_hashCode == null) {
                if (m_action==null && m_controllable==null) {
                    return 0;
                } else {
                    StringBuilder sb = new StringBuilder(20);
                    if (m_action!=null) {
                        sb.append(m_action.extractReference());
                    } else {
                        sb.append('0');
                    }
                    
                    if (m_controllable!=null) {
                        sb.append(m_controllable.extractReference());
                    } else {
                        sb.append('0');
                    }
                    
                    // Cached on first use, so later changes to the action's or document's
                    // reference are not reflected.
                    m_hashCode = sb.toString().hashCode();
                }
            }
            
            return m_hashCode;
        }
        
    }    
    
    
	/**
	 * Override to determine if the action should be schedule or performed immediately
	 */
	@Override
	public WorkflowActionResult execute() throws SelmevioException {
		
	    // Called as a normal workflow step: not schedule data and not a reschedule.
	    return this.execute(false, false);
	}
	
	/**
	 * Override to determine if the action should be schedule or performed immediately
	 */
	public WorkflowActionResult execute(boolean bIsScheduleData, boolean bIsReschedule) throws SelmevioException 
	{
		boolean isLoggable = logger.isLoggable( Level.FINER );
        
		// Starts out wrapping the current document, so callers get it back even when nothing runs.
		WorkflowActionResult res = null;
        Controllable doc = getControllable();
	    res = new WorkflowActionResult(doc);
        
        boolean executeConfigSetToTrue = true;
		String actionName = getName();
        // "*" on its own disables all actions; otherwise the value is a comma list compared after
        // trimming, so "A, B" disables an action named "B".
        String disabledActions = WCMConfig.getString("disableWorkflowAction", "").trim();
         
        if (disabledActions.length() == 1 && disabledActions.equals("*")) {
            executeConfigSetToTrue = false;
        } else if (disabledActions.length() > 0 && actionName.length() > 0) {
            String[] names = disabledActions.split(",");
            for (int i=0 ; i < names.length ; i++) {
                if (actionName.equals(names[i].trim())) {
                    executeConfigSetToTrue = false;
                    break;
                }
            }
        }
        
        if (executeConfigSetToTrue) {
        
    		Class docType = getControllableType();
    		
    		// For these types, when the document is in a project with no workflow override, the
    		// action is not run: status becomes 6 and a project notification is queued on the
    		// tracker.
    		if((PublishAction.class.isAssignableFrom(docType) || ExpireAction.class.isAssignableFrom(docType)) && doc.isInProject() && !doc.isProjectWorkflowOverrideEnabled()){
    			m_status = 6;
    			getActionTracker(getControllable()).addToPendingActions(new Runnable() {
    				@Override
    				public void run() {
    					ProjectService did = WCMServiceManager.getService(ProjectService.class);
    					did.notifyProjectItemPendingPublish(getControllable());
    				}
    			});
			} else 
		    {	
				// False only for schedule data whose date has passed while
				// m_executeImmediatlyIfPastOffsetDate is false; in that case a due action goes
				// inactive instead of running.
				boolean canExecute = !bIsScheduleData || isExecuteImmediatlyIfPastOffsetDate();
				if (isLoggable) {
				    logger.log(Level.FINER, "execute() Can execute when scheduled data is passed ? " + canExecute);
				}
				
    			// A reschedule with disableActionRescheduling set runs now whatever the date,
    			// since it is not queued again.
    			if (executeNow() || (bIsReschedule && WCMConfig.getBoolean("disableActionRescheduling", false))){
    				if (canExecute) {
	    	        	if (isLoggable) {
	                        
	                        logger.log(Level.FINER, "ScheduledAction.execute: WorkflowAction [" + getName() + "] executing immediately for " + doc.getName());
	                    }
	    	        	
	    	        	// execute immediately
	    	        	res = immediateExecute();
    				} else {
    					if (isLoggable) {
    						logger.log(Level.FINER, "ScheduledAction.execute: WorkflowAction [" + getName() + "] is moving into INACTIVE status...");
    					}
    					// The action is due but not allowed to run late, so it becomes inactive
    					// with status 0.
    					m_immediateExec = false;
    		        	m_status = 0;
    				}
    	        
    	        } else if ( executeNever() ) {
                    if (isLoggable) {
                        final String message = "ScheduledAction.execute: WorkflowAction [{0}] will not be executed for {1}, the schedule date is DATE_NEVER_MS";
                        final Object[] params = { getName(), getControllable() };

                        logger.log(Level.FINER, message, params);
                    }
    
                    // Inactive
                    m_immediateExec = false;
                    // A missing date, or the DATE_NEVER_MS sentinel, also leaves the action
                    // inactive.
                    m_status = 0;
                    
                } else {
    	        	// first cancel any pending actions for this doc
                    doPendingSchedule(null);
    	        }
	        }
        } else {
            if (logger.isLoggable( Level.FINER )) {
                final String message = "WorkflowAction {0} is disabled in property";
                final Object[] params = { getName() };

                logger.log(Level.FINER, message, params);
            }
            
            // Inactive
            m_status = 0;
        }
        
        if (logger.isLoggable( Level.FINEST )) {
        	logger.finest("action status now is m_status = " + m_status);
        }
        
        // Registers the status reached by whichever branch ran (0, 4, 6 or the result of running
        // now) with the document's tracker.
        if (res.getControllable() != null) {
            updateActionTracker(res.getControllable()); 
        }
	    
	    return res;
    }
    
    /**
     * Queues on the document's tracker a cancel for any earlier schedule under this taskName and a
     * new ScheduleActionTask; the actual scheduling happens when the tracker runs those tasks.
     */
    protected void doPendingSchedule(Date scheduledDate) {
        
        boolean isLoggable = logger.isLoggable( Level.FINER );

        ActionTracker tracker = getActionTracker(getControllable());
        
        if (tracker != null) {

            
            CancelActionTask cancel = new CancelActionTask(taskName());
            
            // Only one cancel for this taskName is queued, however often this is called before the
            // queue runs.
            if (!tracker.containsPendingAction(cancel)) {                
                
                if (isLoggable) {
                    logger.log(Level.FINER, "ScheduledAction.execute: Adding cancel action [" + getName() + "] to pending queue for " + getControllable().getName());
                }

                
                tracker.addToPendingActions(cancel);
            }
            
            
            if (isLoggable) {
                logger.log(Level.FINER, "ScheduledAction.execute: Adding action [" + getName() + "] to pending queue for " + getControllable().getName());
            }
            
            // A new task is added on every call; scheduledDate null defers the time to
            // ScheduledActionManager.
            tracker.addToPendingActions(new ScheduleActionTask(this,getControllable(),scheduledDate));
            
            if (isLoggable) {
                logger.log(Level.FINER, "ScheduledAction.execute: Setting scheduled pending status...");
            }
            
            // The result is ignored; here it is always true.
            setScheduledPending();
            
        } else if (isLoggable){
            logger.log(Level.FINER, "ScheduledAction.execute: Couldn't add action [" + getName() + "] to pending queue for " + getControllable().getName() + ", due to null ActionTracker");
        }
        
        // Status 4 is set even when there is no tracker and nothing was queued.
        m_status = 4;
    }
    
    /**
     * This will execute the action immediately
     * 
     * @throws SelmevioException
     */
    public WorkflowActionResult immediateExecute() throws SelmevioException {
        m_immediateExec = true;
        return super.execute();
    }
    
    /**
     * Returns null when there is no document or the document has no WorkflowControl.
     */
    private ActionTracker getActionTracker(Controllable controllable) {
        ActionTracker tracker = null;
        if (controllable != null) {
            WorkflowControl wfc = controllable.getControl(WorkflowControl.class);	
            if (wfc != null) {
                tracker = wfc.getActionTracker();
            }
        }
        return tracker;
    }

    /**
     * The document must not be null. An action the tracker already knows only has its status and
     * message updated. A new one is registered only when it has no current stage or its stage is
     * the document's current stage, so actions from a stage the document has left are not added.
     */
    private void updateActionTracker(Controllable controllable) {
        WorkflowControl wfc = controllable.getControl(WorkflowControl.class);	
        if (wfc != null) {
            ActionTracker tracker = getActionTracker(controllable);
            if (tracker != null) {
                
                if (logger.isLoggable( Level.FINEST )) {
                    final String message = "WorkflowAction " + getName() + " registering with ActionTracker for " + controllable.getName();
                    logger.log(Level.FINEST, message);
                }
                
                if (tracker.containsAction(extractReference() )) {
                    tracker.updateStatus(extractReference() , m_status, m_errorMessage);
                } else {
                    // Make sure the current stage is the correct one
                    IdentityReference currentStageRef = wfc.getCurrentStageReference();
                    if (m_currentStage == null || m_currentStage.extractReference().equals(currentStageRef)) {
                        tracker.registerAction(extractReference(), taskName(), m_status, m_errorMessage);
                    }
                }
            }
        }
    }
	
	/**
	 * Runs at once with the document's current stage as both current and next stage, bypassing the
	 * date and project checks in execute.
	 */
	public Controllable executeForProject(Controllable document)
    		throws AuthorisationException, SelmevioException {
	    
	    WorkflowControl wfc = document.getControl(WorkflowControl.class);
	    WorkflowStage currentStage = wfc.getCurrentStage(AccessContext.SYSTEM_ACCESS);
	    setParameters(document, currentStage, currentStage);
	    Controllable doc =  immediateExecute().getControllable();        
	    updateActionTracker(doc);
        return doc;
	}
	
	/**
	 * Schedule the action using the schedule date
	 */
	protected void scheduleAction(Controllable controllable)
	{		
	    // No override date: ScheduledActionManager decides the time.
	    scheduleAction(controllable, null);
	}
	
	protected void scheduleAction(Controllable controllable, Date scheduleDate)
	{
        
        if (logger.isLoggable( Level.FINER )) {
            final String message = "WorkflowAction " + getName() + " is being scheduled for " + getControllable().getName() + ". Scheduled Date Override is set to [" + scheduleDate + "]";
            
        	logger.log(Level.FINER, message);
        }
		
		// Both a stored reference from setParameters and a document are required; otherwise
		// scheduling is skipped and status ends as 1 unless it was already 2.
		if( getControllableIdRef() != null && controllable!=null  ) {
			ScheduledActionManager sam = ScheduledActionManager.getInstance();
            sam.schedule(this, scheduleDate);
            m_status = 2;
		}
		
		// Also true when m_status was already 2 from an earlier call, even if the guard above
		// skipped scheduling.
		if (isScheduled()) {	
            if (logger.isLoggable( Level.FINER )) {
                final String message = "WorkflowAction " + getName() + " was scheduled successfully for " + getControllable().getName();
                logger.log(Level.FINER, message);
            }
	        m_status = 2;
	        // On success the error message field carries the "scheduled for" text with the date
	        // from getDate().
	        m_errorMessage = ResourceBundleUtils.getFormattedString(
	                "com.selmevio.pluto.workflow.workflowbundle",
	                "SERV_WORKFLOW_SCHEDULED_FOR_1",
	                new Object[] {getDate()});
		} 
	    else {
            if (logger.isLoggable( Level.FINE )) {
                final String message = "WorkflowAction " + getName() + " could not be scheduled for " + getControllable().getName();
   	            logger.log(Level.FINE, message);
            }
	        
	        m_status = 1;
	    } 
	}

    /**
     * Does the scheduling of a date (and offset) and calculates this
     *  against another document.
     *  
     * If the offset is enabled the offset field value are used instead of the default field value.
     * 
     * @return The date to be used for scheduling
     */
    public Date getDateForDocument( Controllable document ) {
        Date rval = null;
        
        // Null when no document is bound; the finally block then clears the controllable instead
        // of restoring one.
        AbstractControllable origDocument = getControllable();
        
        // The controllable is swapped temporarily and restored in finally. The cached computed
        // date is cleared for this call and restored afterwards, so the result reflects this
        // document.
        Date origComputedDate = m_computedDate;
        setControllable( document );
        try {
            m_computedDate = null;
            rval = getDate();
        }
        finally {
            m_computedDate = origComputedDate;
            if ( origDocument != null ) {
                setControllable( origDocument );    
            } else {
                clearControllable();
            }
        }
       
        return rval;
    }

	/**
	 * Returns the schedule date, computing it from the offset when the offset is valid.
	 */
	protected Date getDate()  {
		// Computed once per bound document; setParameters and getDateForDocument reset it. A null
		// result leaves the cache empty, so it is recomputed on the next call.
		if ( m_computedDate == null ) {

            // The offset applies only when isDateOffsetValid holds; otherwise the plain base date
            // is used.
            if(isDateOffsetValid()) {
                if (logger.isLoggable( Level.FINEST )) {
        	        logger.finest("getDate() Use computed offset date.");
        	    }
                
                // recompute the dates
                m_computedDate = getComputedDateOffset();
            } else {
                if (logger.isLoggable( Level.FINEST )) {
        	        logger.finest("getDate() Use default base date as offset is NOT valid.");
        	    }

                // no need to recompute the dates
                m_computedDate = getBaseDate();
            }
    }
		
		if (logger.isLoggable( Level.FINEST )) {
	        logger.finest("getDate() Returning date = " + m_computedDate);
	    }
		
		return m_computedDate;	    
	} 
	
	/**
	 * Takes a base date from the custom date or from the field named by getOffsetFromField, then
	 * adds the signed offsets. It falls back to getBaseDate when no base date can be found.
	 */
	protected Date getComputedDateOffset()  {
		Date date = null;
		Calendar calendar = null;
        int[] offsets;

		if (logger.isLoggable( Level.FINER)) {
	        logger.entering( "ScheduledAction", "getComputedDateOffset" );
        }
		
		if (getControllable() != null) {
			
			// If this is a custom date for a custom action just simply get the custom date
			if (getDateType().equals("Custom Date") && CustomAction.class.isAssignableFrom(getControllableType())){
				
				if (logger.isLoggable( Level.FINER )) {
		            logger.finer("This is custom date for custom action. Getting custom date as base date.");
		        }				
				
				CustomAction customAction = (CustomAction) this;
				date = customAction.getCustomDate();				
				
			} else {
				// First set date with the date from field value
				WorkflowControl wfctl = 
					getControllable().getControl( WorkflowControl.class);
	
				if (wfctl != null){
					// The WorkflowControl's document fields are tried first; a null here falls
					// through to the CmpntMapper lookup below.
					date = wfctl.getDocumentFields().getDate(getOffsetFromField());
					if (logger.isLoggable( Level.FINE )) {
	                    logger.fine("Date from field " + getOffsetFromField() + " on wfcntl is " + date);
					}
				}
			}
				
			// if the date from field value is null then check on the cmpnet mapper
			if ((date == null) && (getControllable() instanceof CmpntMapper)){
				Cmpnt cmp = ((CmpntMapper)getControllable()).getCmpnt(getOffsetFromField());
				
				if ((cmp != null) && (cmp instanceof DateCmpnt)){
					date = ((DateCmpnt) cmp).getDate();
					if (logger.isLoggable( Level.FINE )) {
	                    logger.fine("Date from field " + getOffsetFromField() + " on comptmapper is " + date);
					}
				}
			}
			
			if(date != null) {
				// Compute offset date	
				if (logger.isLoggable( Level.FINE )) {
                    logger.fine("Computing offset date from original date " + date +
                            " from field " + getOffsetFromField() + " w/ offset string " + getDateOffset());
				}
				calendar = GregorianCalendar.getInstance();
				calendar.setTime(date);
	    
			    // A subtractive offset negates every part, so "0:1:2:0:0" moves the date one month
			    // and two days earlier.
			    offsets = getDateOffsetValues(isDateOffsetAdditive() ? 1 : -1);
	
			    // Applied largest unit first, which matters at month ends: from the 31st, adding
			    // one month clamps to the last day of a 30-day month before the day offset is
			    // added.
			    adjustDate(calendar, Calendar.YEAR, offsets[OFFSET_INDEX_YEAR]);
			    adjustDate(calendar, Calendar.MONTH, offsets[OFFSET_INDEX_MONTH]);
			    adjustDate(calendar, Calendar.DAY_OF_MONTH, offsets[OFFSET_INDEX_DAY]);
			    adjustDate(calendar, Calendar.HOUR_OF_DAY, offsets[OFFSET_INDEX_HOUR]);
			    adjustDate(calendar, Calendar.MINUTE, offsets[OFFSET_INDEX_MINUTE]);
	            
	            // m_executeAt pins the time of day only when neither hour nor minute is offset;
	            // getHours and getMinutes read it in the default time zone, the same zone the
	            // calendar uses.
	            if (m_executeAt != null 
	                    && (offsets[OFFSET_INDEX_HOUR]== 0)  
	                    && (offsets[OFFSET_INDEX_MINUTE] == 0)) {
	                calendar.set(Calendar.HOUR_OF_DAY, m_executeAt.getHours());
	                calendar.set(Calendar.MINUTE, m_executeAt.getMinutes());
	            }
	                
	            date = calendar.getTime();
	            
	            if (logger.isLoggable( Level.FINE )) {
	                logger.fine("Computed offset date " + date);
	            }
			}
			
		}
		
		// No base date found, so the plain base date is used even though the offset was valid.
		if(date == null) {
		    if (logger.isLoggable( Level.FINE )) {
                logger.fine("Computed offset date " + date);
            }
            
            // Offset date is not needed / not computable... just use the default base date.
		    date = getBaseDate();
		}
		
        if (logger.isLoggable( Level.FINER)) {
            logger.exiting( "ScheduledAction", "getComputedDateOffset", date );
        }
		
		return date;
	}
	
	/**
	 * Zero parts are skipped, leaving those calendar fields untouched.
	 */
	private void adjustDate(Calendar calendar, int calendarField, int value) {
		if ( value != 0 ) {
			calendar.add( calendarField, value );
		}
	}
	
	/**
	 * Retrieves the base date (not offset date) on the form of java.util.Date.
	 * @return java.util.Date type of the base date
	 */
	protected Date getBaseDate() {
		Date scheduledDate = null;

        if (logger.isLoggable( Level.FINE)) {
            logger.fine("getBaseDate() date type = " + getDateType());
        }
        
        if(getDateType().equals("Select Date Below")) {

        	scheduledDate = getSelectedDate();
      		
        } else {
        	scheduledDate = getDate(getDateType());		
		}

		if (logger.isLoggable( Level.FINE)) {
            logger.fine("getBaseDate() scheduledDate = " + scheduledDate);
        }
	    	    
		return scheduledDate;		
	}

	/**
	 * Retrieves the date field from the WFCNTL and returns it. 
	 * @param dateField The date field.
	 * @return java.util.Date representation of the date field (returned from the data or 
	 *   WFCNTL field mapper.
	 */
	protected Date getDate(String dateField) {
		Date scheduledDate = null;
		Controllable controllable = getControllable();		
		
		if ( controllable != null ) {
			WorkflowControl wfc = controllable.getControl( WorkflowControl.class );
			if ( wfc != null ) {
				scheduledDate = wfc.getDocumentFields().getDate(dateField);
			} else {
				scheduledDate = new Date( DATE_NEVER_MS );
			}
		} else {
			scheduledDate = new Date( DATE_NEVER_MS );			
		}
        if (logger.isLoggable( Level.FINER )) {
            String logMessage = "WorkflowAction {0} has schedule date: {1} for controllable: {2}";
            Object[] logParams = {getName(), scheduledDate, controllable}; 
            logger.log(Level.FINER, logMessage, logParams);
	    }
		return scheduledDate;
	} 

	
	/**
	 * Check the schedule date and compare against the current time
	 * @return true if the schedule date is <= the current time
	 */
	public boolean executeNow() {
	    
	    boolean execute = false;
	    
	    // determine when we are scheduled to run
		long now = 0L;
		Date nowDate = getDate();
		
		if ( nowDate != null ) {
			now = nowDate.getTime();
		}

		execute = now > 0L && now <= System.currentTimeMillis();
	    
        if (logger.isLoggable( Level.FINER)) {
            logger.exiting( "ScheduledAction", "executeNow", Boolean.valueOf( execute ) );
        }
        
	    return execute;
	}

	/**
	 * True for a null or zero-millisecond date and for the DATE_NEVER_MS sentinel.
	 */
	public boolean executeNever() {
	    boolean execute = false;
        
        // determine when we are scheduled to run
        long now = 0L;
        Date nowDate = getDate();
        
        if ( nowDate != null ) {
            now = nowDate.getTime();
        }

        execute = now == 0L || now == DATE_NEVER_MS;
        
        return execute;
    }
	
	/**
	 * True only for a real date still in the future.
	 */
	public boolean executeLater() {
	    return !executeNow() && !executeNever();
	}
	
	/**
	 * Hook for subclasses; doPendingSchedule calls it and ignores the result.
	 */
	protected boolean setScheduledPending() {
		// we always want the document to be in a pending state
		return true;
	}

	/**
	 * Returns false, and sets ERROR_NO_DOCUMENT unless a message is already present, when no
	 * document is bound. Otherwise it returns true, but marks the WorkflowControl pending only for
	 * a future date and writes the control back with putControl. A missing control records an
	 * error but still returns true.
	 */
	protected boolean setPending(int status) throws SelmevioException {
		boolean continueProcessing = false;
		
		if (getControllable() == null) {
		    if (m_errorMessage == null) {
	            if (logger.isLoggable( Level.FINE )) {
	                logger.log(Level.FINE, ERROR_NO_DOCUMENT);
	            }
		        m_errorMessage = ERROR_NO_DOCUMENT;
		    }
		} else {
			if (logger.isLoggable( Level.FINEST )) {
                String message = "WorkflowAction {0} setting up {1}";
                Object[] params = { getName(), getControllable().getName() };

                logger.log(Level.FINEST, message, params);
            }
					
			// regardless of how the action has been invoked we need to mark the document as pending
			if (executeLater() ) {
				// get the workflow control
			    WorkflowControl wfc = getControllable().getControl( WorkflowControl.class);
				if (wfc == null) {
					m_errorMessage = ERROR_NO_WORKFLOW_CONTROL;					
				} else {
				    
				    if ( logger.isLoggable( Level.FINEST )) {
	                    String message = "WorkflowAction " + getName() + " setting pending status of " + getControllable().getName();
	                    logger.log(Level.FINEST, message);
	                }
					wfc.setPending(status);
	
					// put the workflow control back
					getControllable().putControl(wfc);
				}
			}
			continueProcessing = true;
		}		
		return continueProcessing;
	}   

	/**
	 * Replaces the bound document only when the content service still contains its stored
	 * reference. The stages are always reloaded, so setParameters must have recorded
	 * m_currentStageReference beforehand.
	 */
	protected void refreshDocs() throws SelmevioException {
	    if (logger.isLoggable( Level.FINER )) {
            final String message = "WorkflowAction " + getName() + " is refreshing " + (getControllable() == null ? String.valueOf( getControllableIdRef().getID() ) : getControllable().getName()); 
            logger.log(Level.FINER, message);
        }
		
	    final ContentService content = WCMServiceManager.getService(ContentService.class);
		final IdentityReference docId = getControllableIdRef();
        if ( content.contains(AccessContext.SYSTEM_ACCESS , docId) ) {
            setControllable( content.get(AccessContext.SYSTEM_ACCESS ,docId) );
        }
		
		m_currentStage = (WorkflowStage) content.get(AccessContext.SYSTEM_ACCESS , m_currentStageReference);
    	if (m_nextStageReference != null) {
    		m_nextStage = (WorkflowStage) content.get(AccessContext.SYSTEM_ACCESS , m_nextStageReference);
    	} else {
    		m_nextStage = null;	
    	}	
	}
	
	/**
	 * Update the controllable and cancel the schedule if non completed
	 * 
	 * @param controllable
	 */
	@Override
	protected void updateControllable(Controllable controllable) throws SelmevioException
	{
		// Completed actions ignore document updates. A scheduled one has its schedule cancelled on
		// the tracker, is reset to status 0 and runs execute() again, so the new document's dates
		// decide whether it runs, queues or goes inactive.
		if (!(isComplete())){
		
			// update controllable
			setControllable(controllable);
	        if (logger.isLoggable( Level.FINEST )) {
	            final String message = "WorkflowAction " + getName() + " is updating " + getControllable().getName();
	            logger.log(Level.FINEST, message);
	        }
	        
	        // if scheduled cancel the action
			if (isScheduled())
			{		
	            ActionTracker tracker = getActionTracker(controllable);
	            tracker.addToPendingActions(new CancelActionTask(taskName()));
				
				setStatus(0);
	
				// reschedule the action
				execute();
			}
		}	
	}
    
    //-- scheduled task methods --
    
    /**
     * Task name built from the action id followed by the controllable id.
     */
    public final String taskName() {
        String actionkey = this.extractReference().getID();
        String controllablekey = getControllableIdRef().getID();
        return actionkey + controllablekey;
    }
    /**
     * Subclass rule for whether a save should trigger rescheduling in notifySaveComplete.
     */
    protected abstract boolean doRescheduleOnSave();
    
	/**
     * Call parent method
	 * @see com.selmevio.pluto.workflow.actions.WorkflowAction#notifySaveComplete()
	 */
	@Override
	public void notifySaveComplete() {
        
        super.notifySaveComplete();
        
        // disableActionRescheduling is compared to "false" ignoring case, and a missing value
        // defaults to "false". Any other value, such as "no", blocks rescheduling, while execute
        // reads the same key as a boolean.
        if(doRescheduleOnSave() && WCMConfig.getString("disableActionRescheduling", "false").equalsIgnoreCase("false")) {
        	IdentityReference ref = extractReference();
            
        	try {
				SchedulerService schedulerService = WCMServiceManager.getService(SchedulerService.class);
                
                if (logger.isLoggable(Level.FINE)) {
                    logger.log(Level.FINE, "Creating new ScheduledActionSchedulable for " + ref);
                }
                // Hands this action's reference to the scheduler service; an unavailable service
                // or a scheduler failure is only logged at FINE and not thrown.
                schedulerService.schedule(new ScheduledActionSchedulable(ref));
			} catch (WCMServiceUnavailableException e) {
				if (logger.isLoggable(Level.FINE)) {
		            logger.log(Level.FINE,"Could not schedule task",e);
		        }
			} catch (SchedulerException e) {
				if (logger.isLoggable(Level.FINE)) {
		            logger.log(Level.FINE, "Could not schedule task", e);
		        }
			}

        }
    }
	
	/**
	 * Checks the disableWorkflowAction property: a value of * disables all workflow actions,
	 * otherwise a comma separated list of action names disables those actions.
	 */
	private boolean isExecuteAction() {
		
		boolean allowAction = true;
		String actionName = this.getName();
		String disabledActions = WCMConfig.getString("disableWorkflowAction", "").trim();
		
		if (disabledActions.length() == 1 && disabledActions.equals("*")) {
			allowAction = false;
		} else {
			if (disabledActions.length() > 0 && actionName.length() > 0) {
				String[] names = disabledActions.split(",");
				for (int i=0 ; i < names.length ; i++) {
					if (actionName.equals(names[i].trim())) {
						allowAction = false;
						break;
					}	
				}
			}
		}
		
		return allowAction;
	}
	
	/**
	 * The parameter shadows the static field, hence the class-qualified name in the log line and
	 * the assignment.
	 */
	public static void setRescheduleOnSave(boolean s_rescheduleOnSave) {
		if (logger.isLoggable(Level.FINER)) {
	        logger.log(Level.FINER, "Setting RescheduleOnSave from " + ScheduledAction.s_rescheduleOnSave + " to " + s_rescheduleOnSave);
	    }
		ScheduledAction.s_rescheduleOnSave = s_rescheduleOnSave;
	}
	
	public static boolean isRescheduleOnSave() {
		return s_rescheduleOnSave;
	}

	public boolean isExecuteImmediatlyIfPastOffsetDate() {
		return m_executeImmediatlyIfPastOffsetDate;
	}

	public void setExecuteImmediatlyIfPastOffsetDate(boolean b) {
		m_executeImmediatlyIfPastOffsetDate = b;
	}

	/**
	 * All conditions must hold. For example, "0:0:0:0:0" with a field set is still not valid,
	 * because no offset part is non-zero.
	 */
	public boolean isDateOffsetValid() {
		
		return isOffsetEnabled() &&
			(getDateOffset() != null) && (getDateOffset().length() > 0) &&
			(getOffsetFromField() != null) && (getOffsetFromField().length() > 0) && 
			isAnyOffsetValueSet();		
	}
	
	public boolean isOffsetEnabled() {
		return m_offsetEnabled;
	}

	public void setOffsetEnabled(boolean b) {
		m_offsetEnabled = b;
	}
	
	public boolean isDateOffsetAdditive() {
		return m_dateOffsetAdditive;
	}

	public void setDateOffsetAdditive(boolean b) {
		m_dateOffsetAdditive = b;
	}
	
	public String getDateOffset() {
		return m_dateOffset;
	}

	public void setDateOffset(String s) {
		m_dateOffset = s;
	}

	public String getOffsetFromField() {
		return m_offsetFromField;
	}

	public void setOffsetFromField(String s) {
		m_offsetFromField = s;
	}

	public int [] getDateOffsetValues() {
		return getDateOffsetValues(1);
	}
	
	/**
	 * Uses a multiplier of 1; the sign setting cannot change whether a part is zero.
	 */
	public boolean isAnyOffsetValueSet() {
		int[] offsets = getDateOffsetValues();
		boolean isSet = false;
		
		for(int value : offsets) {
			if(value != 0) {
				isSet = true;
				break;
			}
		}
		
		if(logger.isLoggable( Level.FINEST )) {
            logger.finest("isAnyOffsetValueSet() isSet = " + isSet);
        }
		
		return isSet;
	}

	/**
	 * Splits the offset string on ':' and scales each part by multiplier. Fewer than five parts
	 * leave the rest at 0, so "1:2" means one year and two months. A part that is not an integer
	 * makes parseInt throw NumberFormatException.
	 */
	private int [] getDateOffsetValues(int multiplier) {
		String string = getDateOffset();
		String[] strValues = string.split(":");
		int[] intValues = new int[OFFSET_MAX_INDEX + 1];
		int index = 0;
		
		//Initialise
		for (index = 0; index <= OFFSET_MAX_INDEX; index++) {
			intValues[index] = 0;	
		}
		
		//strValues has more than enough elments
		if (strValues.length > (OFFSET_MAX_INDEX + 1)) {
			
		}
		
		index = 0;
		for (String element : strValues) {
			intValues[index++] = Integer.parseInt(element) * multiplier;					
		}
		

		return intValues;
	}

	/**
	 * Writes a trailing ':', so {0,1,0,0,0} becomes "0:1:0:0:0:"; String.split drops the trailing
	 * empty part, so getDateOffsetValues reads back the same five values.
	 */
	public void setDateOffsetValues(int[] offsets) {
		StringBuilder sb = new StringBuilder();
		
		for(int value : offsets) {
			sb.append(String.valueOf(value));			
			sb.append(":");
		}
		
		setDateOffset(sb.toString());
	}

	/**
	 * Only the hour and minute of this date are used, and only when the offset has no hour or
	 * minute part.
	 */
	public Date getExecuteAt() {
		return m_executeAt;
	}

	public void setExecuteAt(Date date) {
		m_executeAt = date;
	}

	/**
	 * Called from a field initializer during construction, before any subclass constructor body or
	 * subclass field initializer has run.
	 */
	protected abstract String getInitialDateType();
	
	public String getDateType() {
		return m_dateType;
	}

	/**
	 * Null is rejected. "Select Date Below" and "Custom Date" get special handling; any other
	 * value is read as a document field name by getBaseDate.
	 */
	public void setDateType(String type) {
		Assert.NOT_NULL( type );
		m_dateType = type;
	}
	
	/**
	 * @return java.util.Date selected date
	 */
	public Date getSelectedDate() {
		return new Date(m_selectedDate); 
	}
	
	/**
	 * Wrapper method to set the java.util.Date of the selected
	 * date to m_selectedDate (long)
	 * 
	 * @param selectedDate
	 */
	public void setSelectedDate(Date selectedDate) {
		// Null resets the selected date to the current time rather than clearing it.
		if(selectedDate != null) {
			m_selectedDate = selectedDate.getTime();
		} else {
			m_selectedDate = new Date().getTime();
		}	
	}
}
