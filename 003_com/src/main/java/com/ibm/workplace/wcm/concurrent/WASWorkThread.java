package com.ibm.workplace.wcm.concurrent;

import com.ibm.websphere.asynchbeans.Work;
import com.ibm.websphere.asynchbeans.WorkException;

/**
 * The interface will be used by WebSphere worker threads.
 */
public interface WASWorkThread {
	/**
	 * Return the status of the work item.<br/>
	 * The status will be defined by the fields grouped with the
	 * prefix &quot;status&quot; in the WorkItem class.
	 * @see WorkItem
	 * @return The status of this work item
	 */
	int getStatus();
	
	
	/**
	 * Waits for and returns the result of the work having completed.<br/>
	 * The result is useful for retrieving any events thrown.
	 * @return Result of work completed
	 * @throws WorkException If the work was rejected for some reason. For
	 * instance, a resource is not available or a policy is violated. 
	 */
	Work getResult() throws WorkException;
	
	/**
	 * Returns the event that occurred for the device context specified.
	 * @param cls Class object for which the event to be retrieved
	 * @return The event that occurred. null otherwise
	 */
	Object getEventTrigger(Class cls);
}
