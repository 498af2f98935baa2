package com.selmevio.pluto.workflow.actions;

import com.selmevio.identity.IdentityReference;
import com.selmevio.persistency.xml.XMLisable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.DirtyWritable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The Action Tracker is responsible for tracking and maintaining the actions
 * registered against a certain controllable. Updates to the Action Tracker
 * mark the tracker as dirty. 
 *
 */
public class ActionTracker implements XMLisable, Serializable, DirtyWritable
{	
	public final static String ELEMENT_IDREF_KEY = "IdentityReference";
	public final static String ELEMENT_TASKNAME_KEY = "TaskName";
	public final static String ELEMENT_STATUS_KEY = "Status";
	public final static String ELEMENT_INFO_KEY = "Info";
    /**
     * Used as the task name when none is given; executeActiveActions skips entries whose task name
     * has length zero.
     */
    public final static String ELEMENT_IDREF_VALUE_EMPTY = "";
	
	/**
	 * List of all actions which were previously created on this controllable.
	 */
	private List<Map<String, Object>> m_previouslyCompletedActionList = new ArrayList<Map<String, Object>>();
	
	/**
	 * List of actions for this action tracker.
	 */
	private Map<IdentityReference, Map<String, Object>> m_actionMap = new LinkedHashMap<IdentityReference, Map<String, Object>>();
	
	/**
	 * Check used to see if actions are currently being reinserted.
	 */
	private transient boolean m_changing = false;
		
	/**
	 * List of pending actions set by the in-memory controllable instance. 
	 */
	private transient List<Runnable> m_pendingActions; 
	
	/**
	 * List of secondary pending actions set
	 * by the in-memory controllable instance. 
	 */
	private transient List<Runnable> m_secondaryPendingActions;

	private static Logger s_log  = WCMLogger.getLogger(ActionTracker.class);

	/**
	 * Constructor for a new instance. 
	 */
	public ActionTracker()
	{
	}
	
	/**
	 * Constructor used for Persistency.
	 * 
	 * @param arg - Persistency Constructor arguments
	 */
	protected ActionTracker(PersistencyConstructorArgument arg)
	{
		//No-op
	}
	
	
	/**
	 * Create a map for an already complete element. The return MAP will be added to the 
	 * list (not HashMap), and WILL NOT be executed in the future (DONE state only).
	 * 
	 * @param idRef - Identity reference for the action
	 * @param taskName - Task name
	 * @param status - WCM Workflow action status
	 * @param infoText - Additional information on action attempt
	 * @return A new map entry for a schedule action
	 */
	private Map<String, Object> createCompletedElement(IdentityReference idRef, String taskName, int status, String infoText)
	{
		Map<String, Object> vMap = new HashMap<String, Object>(4);		
		vMap.put(ELEMENT_STATUS_KEY, status);
		vMap.put(ELEMENT_INFO_KEY, infoText);
        // A name resolved from idRef takes precedence. The passed task name is used only when none
        // is resolved.
        String actionName = WorkflowActionUtils.getActionName(idRef, Locale.getDefault());  
        vMap.put(ELEMENT_TASKNAME_KEY, (actionName != null ? actionName : taskName));
		vMap.put(ELEMENT_IDREF_KEY, idRef);
		return vMap;
	}
	
	
	/**
	 * Create an action map element. 
	 * 
	 * @param idRef - Identity reference for the action
	 * @param taskName - Task name
	 * @param status - WCM Workflow action status
	 * @param infoText - Additional information on action attempt
	 * @return A new map entry for a schedule action
	 */
	private Map<String, Object> createActiveElement(IdentityReference idRef, String taskName, int status, String infoText)
	{
		Map<String, Object> vMap = new HashMap<String, Object>(4);		
		vMap.put(ELEMENT_STATUS_KEY, status);
		vMap.put(ELEMENT_INFO_KEY, infoText);
		vMap.put(ELEMENT_IDREF_KEY, idRef);
		// A null task name is stored as ELEMENT_IDREF_VALUE_EMPTY, which executeActiveActions
		// skips.
		vMap.put(ELEMENT_TASKNAME_KEY, (taskName != null ? taskName : ELEMENT_IDREF_VALUE_EMPTY));

		return vMap;
	}
		
	
	/**
	 * Updates an already existing previously completed element. 
	 * 
	 * @param vMap - Map entry of the action        
	 * @param idRef - Identity Reference of the action
	 * @param status - WCM Workflow action status
	 * @param infoText - Additional information on action attempt
	 */
	private void updateCompletedElement(Map<String, Object> vMap, IdentityReference idRef, int status, String infoText)
	{		
		vMap.put(ELEMENT_STATUS_KEY, status);
		vMap.put(ELEMENT_INFO_KEY, infoText);     
		// The task name is replaced by the name resolved for idRef, without the fallback used in
		// createCompletedElement.
		vMap.put(ELEMENT_TASKNAME_KEY, WorkflowActionUtils.getActionName(idRef, Locale.getDefault()));
	}
	
	/**
	 * Returns the actual element from the previously completed element list
	 * for the specified reference.
	 *  
	 * @param idRef - Identity Reference inserted in the RegisterAction.
	 * @return Action Map for the specified idRef, else null if not found
	 */
	private Map<String, Object> findCompletedElementByReference(IdentityReference idRef)
	{	
		Map<String, Object> foundElement = null;
		
		Map<String, Object> vMap = null;
		for (int ii = 0; ii < m_previouslyCompletedActionList.size(); ii++)
		{
			vMap = m_previouslyCompletedActionList.get(ii);
				
			// idRef must not be null. The scan is linear, and the first matching entry is
			// returned.
			if (vMap.containsKey(ELEMENT_IDREF_KEY)
				 && (idRef.equals(vMap.get(ELEMENT_IDREF_KEY)) == true))
				{
					foundElement = vMap;
					break;
				}
		}

		return foundElement;
	}
	
	
	/**
	 * Registers an action to the Action Tracker. 
	 *  
	 * @param idRef - Identity Reference of the action
	 * @param taskName - Task name
	 * @param status - WCM Workflow action status
	 * @param infoText - Additional information on action attempt
	 */
	public void registerAction(IdentityReference idRef, String taskName, int status, String infoText )
	{
		Map<String, Object> vMap = null;
		// Status 3 is the only status kept in the completed list. An existing completed entry is
		// updated in place. An active entry is moved, keeping the same map. Otherwise a new
		// completed entry is added.
		if (status == 3)
		{				
			if ( (vMap = findCompletedElementByReference(idRef)) != null)
			{
				updateCompletedElement(vMap, idRef, status, infoText);
			}
			else if ((vMap = m_actionMap.get(idRef)) != null)
			{
				//Move the entry from the active map to the completed list
				updateCompletedElement(vMap, idRef, status, infoText);
				m_actionMap.remove(idRef);				
				m_previouslyCompletedActionList.add(vMap);
			}						
			else
			{
				m_previouslyCompletedActionList.add(createCompletedElement(idRef, taskName,
																			status, infoText));
			}
		}
		else // status != 3
		{
			// Any other status replaces the active entry with a new map. A completed entry with
			// the same id stays in the list, so an id can be present in both.
			m_actionMap.put(idRef, createActiveElement(idRef, taskName, status, infoText));
		}
		
		setDirty(true);
	}
	
	/**
	 * Update status of an already registered action. Allows for updating the status string. 
	 * 
	 * @param idRef - Identity Reference of the action
	 * @param status - WCM Workflow action status
	 * @param infoText - Additional information on action attempt
	 */
	public void updateStatus(IdentityReference idRef, int status, String infoText)
	{				
		Map<String, Object> vMap = null;
		// Unlike registerAction, the active map is checked before the completed list. An id
		// present in both is therefore moved rather than updating its old completed entry.
		if (status == 3)
		{				
			if ((vMap = m_actionMap.get(idRef)) != null)
			{
				updateCompletedElement(vMap, idRef, status, infoText);
				//Update from hashmap to list
				m_actionMap.remove(idRef);
				m_previouslyCompletedActionList.add(vMap);
			}
			else if ( (vMap = findCompletedElementByReference(idRef)) != null)
			{
				updateCompletedElement(vMap, idRef, status, infoText);
			}
			else 
			{
				// No task name is passed, so the stored name is only what WorkflowActionUtils
				// resolves for idRef.
				m_previouslyCompletedActionList.add(createCompletedElement(idRef, null, status, infoText));
			}
		}
		else // status != 3
		{
			// Other statuses only change ids that are already active, keeping their task name.
			// Unknown ids are ignored, though the tracker is still marked dirty.
			if ((vMap = m_actionMap.get(idRef)) != null)
			{
				m_actionMap.put(idRef, createActiveElement(idRef, (String)vMap.get(ELEMENT_TASKNAME_KEY), status, infoText));						
            }
		}
				
		setDirty(true);
	}
	
	
	/**
	 * Checks if the controllable contains the action, either as an active
	 * or as a previously completed action.
	 * 
	 * @param idRef - Identity reference of the action.
	 * @return true if this controllable contains the action.
	 */
	public boolean containsAction(IdentityReference idRef)
	{	   
		boolean vResult = m_actionMap.containsKey(idRef);
		// The completed list is scanned only when the id is not in the active map.
		vResult = ((vResult == true) ? true : (findCompletedElementByReference(idRef) != null));
	
		return vResult;
	}

	
	/**
	 * A Runnable implementation that is responsible for cancelling an active action
	 * at a request time. 
	 * 
	 *
	 */
	private class CancelActionTask implements Runnable
	{
		/**
		 * Tasks compare and hash by task name only, so tasks for different action ids that share a
		 * task name are equal. cancelAction relies on this to avoid queueing the same cancel
		 * twice.
		 */
		private String m_taskName;
		private Integer m_hashCode = null;
		private IdentityReference m_actionId;

		public CancelActionTask(IdentityReference actionId, String taskName)
		{
			m_actionId = actionId;
			m_taskName = taskName;
		}
		
		protected String getTaskName() 
		{
			return m_taskName;
		}
		
		protected IdentityReference getActionId() 
		{
			return m_actionId;
		}
		
		
		/**
		 * Executes the runnable to cancel an active action.
		 */
		public void run()
		{			
			// The entry is reset to status 0 only when the manager reports at least one
			// cancellation and the id is still in the active map.
			if (ScheduledActionManager.getInstance().cancel(m_taskName) > 0)
			{
				Map<String, Object> vMap = m_actionMap.get(m_actionId);
				if (vMap != null)
				{
					vMap.put(ELEMENT_STATUS_KEY, 0);
					setDirty(true);
				}
			}
		}
		
		/**
		 * Check to see if it is of the equals class type and if the action names
		 * are equal to each other.
		 * 
		 * @param runnable - Instance of this class
		 * @return True if the instance is of the same type and the action name is equals to each other
		 */
		public boolean equals(Object runnable)
		{
			boolean result = false;
			
			if (runnable instanceof CancelActionTask)
				result = equals((CancelActionTask)runnable);
			
			return result;
		}		
		
		/**
		 * Check to see if the action tasknames are equal to each other.
		 * 
		 * @param runnable - CancelActionTask runnable instance.
		 * @return true if both CancelActionTasks are equal
		 */
		private boolean equals(CancelActionTask runnable)
		{
			boolean result = false;
			
			if (runnable.getTaskName() == null)
				result = (m_taskName == null);
			else
				result = runnable.getTaskName().equals(m_taskName);
			
			return result;
		}
		
		
		/**
		 * Returns the hashcode for this class instance.
		 * This is based on the action name.
		 * 
		 * @return the hashcode value of the action name
		 */
		public int hashCode()
		{
			if (m_hashCode == null)
			{
				// A null name hashes to 0 and is not cached. Any other name's hash is cached on
				// first use.
				if (m_taskName == null)
					return 0;
				
				m_hashCode = m_taskName.hashCode(); 
			}
			
			return m_hashCode;
		}
	}




   /**
    * Registers a pending task that cancels the action and marks it as idle
    * in the Action Tracker.
    * 
    * @param idRef Identity reference of the action to be cancelled 
    */
	public void cancelAction(IdentityReference idRef)
	{	
		Map<String, Object> vMap = m_actionMap.get(idRef);
		if (vMap != null)
		{
			// Only statuses 2 and 4 get a cancel task, and the cancel runs later, in
			// executePendingActions.
			int vStatus = ((Integer)vMap.get(ELEMENT_STATUS_KEY)).intValue();
			if ((vStatus == 2) ||
				(vStatus == 4))
			{
				if (WCMLogger.getLogger(ActionTracker.class).isLoggable(Level.FINE))
					WCMLogger.getLogger(ActionTracker.class).log( Level.FINE, "ActionTracker.cancelAction: Registering cancel action task for " 
						+ "TaskName:" + vMap.get(ELEMENT_TASKNAME_KEY) 
						+ ", ActionRef:" + idRef);
				
				CancelActionTask vTask = new CancelActionTask(idRef, (String)vMap.get(ELEMENT_TASKNAME_KEY));
				// contains uses the task-name equality of CancelActionTask.
				if ((m_pendingActions != null) && (m_pendingActions.contains(vTask) == true))
				{
					//Ensure that the same action is not added twice. 
					if (WCMLogger.getLogger(ActionTracker.class).isLoggable(Level.FINE))
						WCMLogger.getLogger(ActionTracker.class).log( Level.FINE, "ActionTracker.cancelAction: Duplicate CancelActionTask detected, not adding to pending actions");					
				}
				else
				{
					addToPendingActions(vTask);
				}
			}			
		}
	}
	
	
	/**
	 * Checks if this action tracker instance contains actions with an 
	 * active status.
	 * 
	 * @return true if contains at least 1 active action 
	 */
	public boolean hasActiveActions()
	{
		Map<String, Object> vMap = null;
		
		// Only the active map is scanned; completed entries never count.
		for(Iterator<Map<String, Object>> vIterator = this.iterator(); vIterator.hasNext(); )
		{
			vMap = vIterator.next();
			int vStatus = ((Integer)vMap.get(ELEMENT_STATUS_KEY)).intValue();
			if (vStatus == 2)
				return true;
		}
		
		return false;
	}
	
	
	
	
	/**
	 * Checks if this action tracker instance contains pending actions. 
	 * 
	 * @return true if contains at least 1 pending action 
	 */
	public boolean hasPendingActions()
	{
		boolean vFlag = false;

		if (m_pendingActions != null)
		{
			vFlag = !m_pendingActions.isEmpty();
		}
		
		return vFlag;
	}
	
	
	
	/**
	 * Returns the iterator to iterate through the action map.
	 * 
	 * @return Iterator to iterate through the actions maps (active list)
	 */
	public Iterator<Map<String, Object>> iterator()
	{
		return m_actionMap.values().iterator();	
	}
	
	/**
	 * Returns the iterator of the previously completed actions..
	 * 
	 * @return Iterator to iterate through the actions maps
	 */
	public Iterator<Map<String, Object>> previouslyCompletedActionIterator()
	{
		return m_previouslyCompletedActionList.iterator();
	}
	
	
	/**
	 * Immediately executes the active scheduled actions in the action map.
	 * 
	 * @return Controllable as a result of executing all the actions. 
	 * 		   Returns null if no action was executed.
	 * @throws SelmevioException - If an action fails to execute. 
	 */
	public Controllable executeActiveActions() throws SelmevioException
	{		
		String taskName;
		Controllable controllable = null;
		// Iterates over a snapshot so that changes to m_actionMap during the loop cannot break the
		// iteration. The entry maps themselves are shared, so status changes made to them are
		// still seen.
		Iterator<Map<String, Object>> vIterator = new LinkedHashMap<IdentityReference, Map<String, Object>>(m_actionMap).values().iterator();
		Map<String, Object> vMap =null;
		ScheduledAction<?> scheduledAction = null;
		boolean isLoggable = s_log.isLoggable(Level.FINE);
		while (vIterator.hasNext() == true)
		{
			vMap = vIterator.next();
			int vActionStatus = ((Integer)vMap.get(ELEMENT_STATUS_KEY)).intValue();
			if (vActionStatus == 2)
			{   
				taskName = (String)vMap.get(ELEMENT_TASKNAME_KEY);
				// A null name would throw here, but createActiveElement never stores null.
				if (taskName.length() > 0)
				{
					scheduledAction = ScheduledActionManager.getInstance().getScheduledAction(taskName);
					if (scheduledAction != null)
					{
						// From the second executed action on, each one runs against the
						// controllable returned by the action before it. The map's insertion order
						// is therefore the execution order.
						if (controllable != null)
							scheduledAction.setParameters(controllable, scheduledAction.m_currentStage,
														  scheduledAction.m_nextStage);

                        if (scheduledAction != null && scheduledAction.getControllable() != null)
                        {
                            WorkflowControl control = scheduledAction.getControllable().getControl(WorkflowControl.class);
                            if (control != null)
                            {
                                if (isLoggable)
                                    s_log.log(Level.FINE, "ActionTracker.executeActiveActions: Cancelling action:" + scheduledAction.extractReference());
                                // This only queues a CancelActionTask on the tracker of the
                                // action's controllable. Nothing is cancelled until that tracker's
                                // executePendingActions runs, and the action is executed right
                                // after.
                                control.getActionTracker().cancelAction(scheduledAction.extractReference());
                            }
                        }
                        if (isLoggable)
                            s_log.log(Level.FINE, "ActionTracker.executeActiveActions: Running action:" + scheduledAction.extractReference());
						// The controllable from the last executed action wins. Null is returned if
						// no action ran.
						controllable = scheduledAction.immediateExecute().getControllable();
                        if (isLoggable)
                        {   
                            String msg = null;
                            if (controllable != null)
                            {
                                WorkflowControl control = controllable.getControl(WorkflowControl.class);
                                msg = "ActionTracker.executeActiveActions: Ran action:" + scheduledAction.extractReference()
                                 + ", Returned Controllable [" + controllable.extractReference() + ", WF Status: " 
                                 + WorkflowControl.getStatusString(controllable.getWorkflowStatus(), Locale.getDefault())
                                 + ", WF Pending Status: " + (control != null ? WorkflowControl.getStatusString(control.getPending(), Locale.getDefault()) : "UNKNOWN") + "]";
                            }
                            else
                            {
                                msg = "ActionTracker.executeActiveActions: Ran action:" + scheduledAction.extractReference() + ", Returned Controllable is null";
                            }
                            s_log.log(Level.FINE, msg);
                        }
						setDirty(true);
					}
					else
						s_log.log( Level.FINE, "ActionTracker.executeActiveActions: Could not find action " + taskName);
				} 
			}
		} // end iterator.hasNext
        if (isLoggable)
        {
            String msg = null;
            if (controllable != null)
            {
                WorkflowControl control = controllable.getControl(WorkflowControl.class);
                msg = "ActionTracker.executeActiveActions: Returning final Controllable [" + controllable.extractReference() 
                    + ", WF Status: " + WorkflowControl.getStatusString(controllable.getWorkflowStatus(), Locale.getDefault())
                    + ", WF Pending Status: " + (control != null ? WorkflowControl.getStatusString(control.getPending(), Locale.getDefault()) : "UNKNOWN") + "]";
            }
            else
            {
                msg = "ActionTracker.executeActiveActions: Returning final Controllable of null";
            }
            s_log.log(Level.FINE, msg);	    
        }
		return controllable;
	}
		
	
	/**
	 * Cancel the active actions if there are any,
	 * else it does nothing.
	 */
	public void cancelActiveActions() 
	{			
		// Works on a snapshot. cancelAction only queues tasks, so nothing is cancelled until
		// executePendingActions runs.
		Iterator<Map<String, Object>> vIterator = new LinkedHashMap<IdentityReference, Map<String, Object>>(m_actionMap).values().iterator();
		Map<String, Object> vMap =null;
        boolean isLoggable = s_log.isLoggable(Level.FINE);
		while (vIterator.hasNext() == true)
		{
			vMap = vIterator.next();
			int vStatus = ((Integer)vMap.get(ELEMENT_STATUS_KEY)).intValue();				
			if (vStatus == 2 || vStatus == 4)
			{	
				String taskname = (String)vMap.get(ELEMENT_TASKNAME_KEY);
                if (isLoggable)
                    s_log.log(Level.FINE, "ActionTracker.cancelActiveActions(): Cancelling Taskname:" + taskname + ", ActionId=" + vMap.get(ELEMENT_IDREF_KEY));
				
                cancelAction( (((IdentityReference)vMap.get(ELEMENT_IDREF_KEY)) ));				
			}
		}
	}
	
	
	/**
	 * Notify all active actions that the controllable may have been altered. 
	 * 
	 * @param controllable Controllable that was used when registering the action. 
	 * @throws SelmevioException - Thrown only if there is a schedule action error. 
	 */		
	public void notifyActions(Controllable controllable) throws SelmevioException
	{		
		Iterator<Map<String, Object>> vIterator = new LinkedHashMap<IdentityReference, Map<String, Object>>(m_actionMap).values().iterator();
		Map<String, Object> vMap =null;
		int vStatus;
		String taskName;
		ScheduledAction<?> scheduledAction;
		
		// m_changing turns any call made while this loop runs into a no-op, including one coming
		// from an action executed by reinsertActions.
		if (m_changing == false)
		{
			m_changing = true;
			try
			{
			// Dirty is set up front, since entries may be changed or re-executed below.
			setDirty(true);
			while (vIterator.hasNext() == true)
			{
				vMap = vIterator.next();
				vStatus = ((Integer)vMap.get(ELEMENT_STATUS_KEY)).intValue();
				
				if (vStatus == 2)
				{   
					//The actions may be rescheduled.
					taskName = (String)vMap.get(ELEMENT_TASKNAME_KEY);
				
					// If a scheduled action is found, it is pointed at the new controllable in
					// place. Otherwise the action is executed again through reinsertActions, and
					// the controllable it returns is passed to the entries after it.
					scheduledAction = ScheduledActionManager.getInstance().getScheduledAction(taskName, controllable);
					
					if (scheduledAction != null)
					{
						scheduledAction.updateControllable(controllable);
					}
					else
					{
						//Very important, this has to preserve the order of execution
						controllable = reinsertActions(vMap, controllable);
					} 
				}
				else if ((vStatus == 0) || (vStatus == 1))
				{
					//Very important, this has to preserve the order of execution 
					controllable = reinsertActions(vMap, controllable);
				}
				else if (vStatus == 5)
				{
					//Set the status back to 2 for the next pass.
					vMap.put(ELEMENT_STATUS_KEY, 2);
				}
			} // end iterator.hasNext
			
			}
			finally
			{
				m_changing = false;
			}
		}
	}

	/**
	 * Reschedules a pending an action using the date defined
	 * within the original action. 
	 *   
	 * @param idRef - Identity reference of the action.
	 * @param controllable - Controllable the action belongs to
	 * @throws SelmevioException
	 */
	public void rescheduleAction(IdentityReference idRef, Controllable controllable)
		throws SelmevioException
	{
		Map<String, Object> vMap = m_actionMap.get(idRef);
		if (vMap != null)
		{
			int vStatus = ((Integer)vMap.get(ELEMENT_STATUS_KEY)).intValue();
			if ((vStatus == 2) ||
				(vStatus == 0))
			{
				String taskName = (String)vMap.get(ELEMENT_TASKNAME_KEY);
				// The existing schedule under this task name is cancelled before the action is run
				// again.
				ScheduledActionManager.getInstance().cancel(taskName);
								
				controllable = reinsertActions(vMap, controllable);
				
				// The current syndication mode is saved so the finally block restores it even if
				// the update throws. The update itself runs with syndication mode on and with
				// system access.
				boolean isSyndicating = WCMServiceManager.getService(ContentService.class).isSyndicationModeEnabled();
				
				try
				{
					WCMServiceManager.getService(ContentService.class).setSyndicationMode(true);
					WCMServiceManager.getService(ContentService.class).update(AccessContext.SYSTEM_ACCESS, controllable, controllable.getLibrary());
				}
				finally
				{
					WCMServiceManager.getService(ContentService.class).setSyndicationMode(isSyndicating);
				}
			}
		}
	}
		
	/**
	 * Reinserts the action represented by this vMap instance. 
	 * This should not be called back again if the action type implements a schedule action. 
	 * 
	 * @param vMap - Map entry of the action
	 * @return Controllable by re-executing the actions
	 * @throws SelmevioException - If loading or executing the action fails.
	 */
	private Controllable reinsertActions(Map<String, Object> vMap, Controllable controllable) throws SelmevioException
	{
		WorkflowAction action = null;
		
		IdentityReference idRef = (IdentityReference)vMap.get(ELEMENT_IDREF_KEY);
		
		// If no action is found for the id, the controllable is returned unchanged.
		action = (WorkflowAction)com.ibm.workplace.wcm.services.WCMServiceManager.getService(com.ibm.workplace.wcm.services.content.ContentService.class).get(AccessContext.SYSTEM_ACCESS, idRef);
		if (action != null)
		{
			// The controllable must carry a WorkflowControl. The action gets its current stage and
			// a null next stage.
			action.setParameters(controllable, controllable.getControl(WorkflowControl.class).getCurrentStage(AccessContext.SYSTEM_ACCESS), null); 
			if (ScheduledAction.class.isAssignableFrom(action.getClass()))
			{	
			    if (s_log.isLoggable(Level.FINEST))
	                   s_log.finest("Run scheduled action with immediate running check on.");
				
				controllable = ((ScheduledAction<?>)action).execute(true, false).getControllable();
			}			
			else
			{
				controllable = action.execute().getControllable();
			}				
		}
		
		return controllable;
	}
	
	
	/**
	 * Clears the action tracker instance for anyone who is referencing this same
	 * instance. 
	 */
	public void clearActions()
	{
		m_actionMap.clear();
		m_previouslyCompletedActionList.clear();
		setDirty(true);
	}
	
	
	/**
	 * Returns a map of all of the action controlled by the action tracker.
	 * 
	 * @return Map - map of action entries (does not keep prev completed actions).
	 */
	public Map<IdentityReference, Map<String, Object>> getActionMap()
	{
		// Returns the live map, not a copy. Changes made through it do not set the dirty flag.
		return m_actionMap;
	}
	
	
	/**
	 * Updates the controllable u-id for the taskname portion
	 * of the scheduledaction key.
	 * 
	 * @param controllable - Controllable with the new u-id 
	 */
	public	void updateScheduledActionKeys(Controllable controllable)
	{
		// Keeps the first N characters of each task name, N being the length of the new
		// controllable id, and appends that id. With new id "XYZ", task name "abcdef" becomes
		// "abcXYZ". A task name shorter than the id throws StringIndexOutOfBoundsException. Only
		// status 2 entries are rewritten.
		String controllableId = controllable.extractReference().getID();
		int uidIdx = controllableId.length();
		String actionId;
		for (Map<String, Object> vMap : m_actionMap.values())
		{
			int vStatus = ((Integer)vMap.get(ELEMENT_STATUS_KEY)).intValue();			
			if (vStatus == 2)
			{
				actionId = (String)vMap.get(ELEMENT_TASKNAME_KEY);				
				vMap.put(ELEMENT_TASKNAME_KEY, actionId.substring(0, uidIdx) + controllableId);
				
				setDirty(true);
			}
		}
	}

	
	/**
	 * Add an action to the pending action list. The executePendingActions() is responsible
	 * for executing the pending list, as well as clearing this list. 
	 * 
	 * @param runnable Runnable code to be executed later
	 */
	public void addToPendingActions(Runnable runnable)
	{
		// A null list means nothing is pending.
		if (m_pendingActions == null)
			m_pendingActions = new ArrayList<Runnable>();
		
		m_pendingActions.add(runnable);

		setDirty(true);
	}
	
	
	/**
	 * Execute any pending actions that were reported during the lifecycle of a controllable.
	 * Will only be executed one time as this method will reset m_pendingActions list back to null.	  
	 * 
	 * @return True there was a pending action to be executed
	 */
	public boolean executePendingActions()
	{
        boolean isLoggable = s_log.isLoggable(Level.FINE);
		
		boolean vFlag = false;
		
		if (m_pendingActions != null)
		{
			// Tasks run in the order they were added.
			Iterator<Runnable> i = m_pendingActions.iterator();
			Runnable runnable;
		    ScheduledAction<?> scheduledAction;
			while (i.hasNext())
			{
				runnable = i.next();
                if (isLoggable)
                {   
                    if (runnable instanceof ScheduledAction.ScheduleActionTask)
                    {
                        scheduledAction = ((ScheduledAction.ScheduleActionTask) runnable).getScheduledAction();
                        s_log.log(Level.FINE, "ActionTracker.executePendingActions: Running ScheduleActionTask for action:" + (scheduledAction != null ? scheduledAction.extractReference().toString() : "unknown"));
                    }
                    else if (runnable instanceof CancelActionTask)
                    {   
                        CancelActionTask cancelTask = ((CancelActionTask) runnable);  
                        s_log.log(Level.FINE, "ActionTracker.executePendingActions: Running ScheduledCancelActionTask for action:" + cancelTask.getActionId());
                    }
                    else if (runnable instanceof CancelActionTask)
                    {   
                        CancelActionTask cancelTask = ((CancelActionTask) runnable);  
                        s_log.log(Level.FINE, "ActionTracker.executePendingActions: Running CancelActionTask for action:" + cancelTask.getActionId());
                    }
                    else
                    {
                        s_log.log(Level.FINE, "ActionTracker.executePendingActions: Running action:" + runnable.toString());
                    }
                }
				
				runnable.run();
				vFlag = true;
			}
			
			// Setting the list to null after the loop makes the next call a no-op until new tasks
			// are added.
			m_pendingActions = null;
			setDirty(true);
		}
		
		return vFlag; 
	}

	/**
	 * Clears the pending action list waiting to be executed.
	 */
	public void clearPendingActions()
	{
		if (m_pendingActions != null)
		{
			m_pendingActions = null;
			setDirty(true);
		}
	}
	
	/**
	 * Add an action to the secondary pending action list.  The executeSecondaryPendingActions() 
	 * is responsible for executing the pending list, as well as clearing this list. 
	 * 
	 * @param runnable Runnable code to be executed later
	 */
	public void addToSecondaryPendingActions(Runnable runnable)
	{
		if (m_secondaryPendingActions == null)
			m_secondaryPendingActions = new ArrayList<Runnable>();
		
		m_secondaryPendingActions.add(runnable);
		
		setDirty(true);
	}
	
	/**
	 * Execute any secondary pending actions that were reported during the lifecycle of a controllable.
	 * Will only be executed one time as this method will reset m_secondaryPendingActions list back to null.	  
	 */
	public void executeSecondaryPendingActions()
	{
		if (m_secondaryPendingActions != null)
		{
			Iterator<Runnable> i = m_secondaryPendingActions.iterator();
			// The list is detached before any task runs. Tasks added while these run go to a new
			// list and wait for the next call.
			m_secondaryPendingActions = null;
			setDirty(true);
			
			Runnable runnable;
			while (i.hasNext())
			{
				runnable = i.next();
				
				runnable.run();
			}
		}
	}
	
	/**
	 * Return true if this instance is dirty.
	 */
	public boolean isDirty() 
	{
		return m_isDirty;
	}
	
	/**
	 * Set the dirty flag for this instance. 
	 * To be used for persistency.
	 */
	public  void setDirty(boolean dirty) 
	{
		m_isDirty = dirty;
	}
	
	/**
	 * A new instance starts dirty so that it is written at least once.
	 */
	private boolean m_isDirty = true;

	/**
	 * Contains the pending action for this task
	 * 
	 * @param task Pending action in question
	 */
	public boolean containsPendingAction(Runnable task)
	{
		boolean containsTask = false;
		
		if (m_pendingActions != null)
			containsTask = m_pendingActions.contains(task);
		
		return containsTask;
	}
    
    /**
     * Appended as given, with no duplicate check and without marking the tracker dirty.
     */
    public void addPreviouslyCompletedAction(Map<String, Object> completedAction)
    {    
        m_previouslyCompletedActionList.add(completedAction);
    }
    
    /**
     * An id present in both the active map and the completed list is counted twice.
     */
    public int getActionsSize()
    {
        int size = 0;
        if (m_actionMap != null)
            size = m_actionMap.size();
        if (m_previouslyCompletedActionList != null)
            size += m_previouslyCompletedActionList.size();
        return size;
    }
}
