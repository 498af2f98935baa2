package com.ibm.workplace.wcm.services.activity;

import com.ibm.workplace.wcm.data.activity.ActivityEvent;
import com.ibm.workplace.wcm.data.activity.PageActivityEvent;
import com.ibm.workplace.wcm.services.WCMService;
import com.obvelix.connect.business.ServletContext;

import java.util.Iterator;

import javax.portlet.RenderRequest;

/**
 * Tracks the performance of whole pages and subitems.
 */
public interface ActivityService extends WCMService {

	/**
	 * Is profiling enabled by context ? 
	 * @return false - profiling will be disabled
	 */
	public boolean isProfilingEnabled(RenderRequest request);

	/**
	 * Is profiling enabled by context ? 
	 * @return false - profiling will be disabled
	 */
	public boolean isProfilingEnabled(ServletContext servletContext);
	
	/**
	 * Stack event for monitoring
	 * @return an ActivityEvent that was pushed onto the current stack
	 */
	public ActivityEvent startMonitoring(Object obj);

	/**
	 * Stack event for monitoring
	 * @return an ActivityEvent that was pushed onto the current stack
	 */
	public ActivityEvent startMonitoring(String type);

	/**
	 * Starting the page is a special operation
	 * @return a PageActivityEvent that was pushed onto the current stack
	 */
	public PageActivityEvent startPage();

	/**
	 * Attach any attributes to be associated with this event
	 */
	public void logAttribute(String key, Object value);

	/**
	 * Attach logging attributes that only show up in debug output
	 * @param key
	 * @param value
	 */
	public void logDebugAttribute(String key, Object value);

	/**
	 * Attach logging attributes
	 * @param key
	 * @param value
	 * @param isDebug - true if this is debug only information
	 */
	public void logAttribute(String key, Object value, boolean isDebug);

	/**
	 * 
	 * @return true if profiling is on and if an ActivityEvent is being tracked
	 */
	public boolean isLogging();

	/**
	 *  Call finishMonitoring to prepare the current ActivityEvent for output
	 */
	public void finishPage();
	
	/**
	 *  Call finishMonitoring to prepare the current ActivityEvent for output and return
	 *  to the parent event
	 */
	public void finishMonitoring();

	/**
	 * Gets the current ActivityEvent in this request.
	 *
	 * @return
	 * 		an ActivityEvent object if the current page is being profiled,
	 * 		null otherwise
	 */
	public ActivityEvent getCurrentActivityEvent();

	/**
	 * Gets the oldest page performance in the queue.
	 * 
	 * @return
	 * 		if the queue is empty, null is returned, otherwise the oldest PageActivityEvent in the queue
	 * 		is returned
	 */
	public ActivityEvent peekOldestPage();

	/**
	 * Remove the oldest page performance in the queue.
	 * 
	 * @return
	 * 		if the queue is empty, null is returned, otherwise the oldest PageActivityEvent in the queue
	 * 		is removed and is returned  
	 */
	public PageActivityEvent removeOldestPage();

	/**
	 * Gets an iterator that can peek through the queue of recorded pages.
	 * 
	 * @return an Iterator of PageActivityEvents
	 */
	public Iterator<PageActivityEvent> queueIterator();
}
