package com.ibm.workplace.elearn.commandqueue;

import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.TaskOwner;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * <p> ProcessCommandQueueTask is the task that messages the command queue module to
 * process the CommandQueue.</p>
 *
 */
public class ProcessCommandQueueTask implements TaskOwner {
	
	/** Access to the command queue module */
	private CommandQueueModule mCommandQueueModule = null;

	/** Logging manager */
	private static LogMgr _logger = CommandQueueLogMgr.get();
	
	/** task owner */
	private static final String OWNER_ID = "TS_commandqueue.ProcessCommandQueueTask";
	
	/**
	 * Called by the TaskScheduler to process the CommandQueue. 
	 */
	public void runTask() {
		try {
			// The module is looked up on the first run and cached. If the lookup fails, the field
			// stays null and the next run tries again.
			if ( mCommandQueueModule == null ) {
				mCommandQueueModule = (CommandQueueModule) ServiceLocator.getService(CommandQueueModule.SERVICE_NAME);
			}
			mCommandQueueModule.processCommandQueue();
		} catch (ServiceException e) {
			// A failed lookup is logged and the run ends; the ServiceException does not reach the
			// TaskScheduler.
			if (_logger.isErrorEnabled()) { 
				_logger.error("err_service_exception_task","Dependency.NOT MET",new Object[] {e.toString()},e);
			}
		}
	}

	/**
	 * Returns this task's unique ID.
	 * @return Unique ID
	 */
	public String getOwnerId() {
		// OWNER_ID is a constant, so every instance reports the same owner ID.
		return OWNER_ID;
	}

}
