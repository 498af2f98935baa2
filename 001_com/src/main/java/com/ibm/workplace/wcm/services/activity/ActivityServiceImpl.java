/*
 * Profiles page rendering as a tree of timed events. startPage makes a page event current, and
 * startMonitoring adds a child under the current event and makes that child current.
 * finishMonitoring or finishPage closes the current event, rolls child sizes into it and restores
 * its parent, so calls must nest like a stack. The current event is kept in LocalDataManager under
 * one key, and isLogging is true only while such an event exists and profiling is not off. When a
 * top-level page finishes and passes the filter, it goes to a bounded in-memory queue, to a file,
 * or to both, as init chose from configuration.
 */
package com.ibm.workplace.wcm.services.activity;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.activity.ActivityEvent;
import com.ibm.workplace.wcm.data.activity.BaseActivityEvent;
import com.ibm.workplace.wcm.data.activity.CompositeActivityFilter;
import com.ibm.workplace.wcm.data.activity.PageActivityEvent;
import com.ibm.workplace.wcm.data.activity.TimeActivityFilter;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.RenderRequest;

public class ActivityServiceImpl implements ActivityService {

	private static Logger s_log =
			WCMLogger.getLogger(ActivityServiceImpl.class);

	/**
	 * Key under which LocalDataManager holds the event currently open. Parent links from that
	 * event form the stack of open events.
	 */
	private final static String CURRENT_ACTIVITY_EVENT_KEY =
			"CURRENT_ACTIVITY_EVENT_KEY";

	/**
	 * Used as the queue capacity when the configured size is missing or not positive.
	 */
	private final static int DEFAULT_QUEUE_SIZE = 10;
	/**
	 * Default passed to TimeActivityFilter when profiling runs in threshold mode.
	 */
	private final static int DEFAULT_THRESHOLD_TIME = 10000;
	private final static String PROFILE_ENABLED = "profile.enabled";
	private final static String PROFILE_THRESHOLD_TIME = "profile.thresholdtime";
	private final static String PROFILE_OUTPUT = "profile.output";
	private final static String PROFILE_MEMORY_QUEUE = "profile.memoryqueue";
	private final static String PROFILE_DEBUG = "profile.debug";

    // allows profiling to be turned on per request
    private final static String URL_PROFILE_KEY = "wcmprofile";
    
    private enum ProfileEnablement {
    	off, 			// There should be no profiling going on at all
    	url, 			// Turn on profiling with ?wcmprofile=[true,false] in the RenderParameters
    	threshold, 		// Once a threshold time is reached, the page gets logged to disk and to the queue
    	alwaysOn		// Profiling on for every page
    }
    
    /**
     * Where finished pages go: both sends them to the queue and to a file, memory only to the
     * queue, and file only to disk.
     */
    private enum ProfileOutput {
    	both,
    	memory,
    	file
    }
    
	/**
	 * Bounded queue of finished pages, oldest at the head. init creates it only for memory or both
	 * output; otherwise it stays null.
	 */
	private ArrayBlockingQueue<PageActivityEvent> m_queue = null;

	/**
	 * finishPage uses this to decide which finished pages are dropped. It holds a
	 * TimeActivityFilter only in threshold mode.
	 */
	private CompositeActivityFilter m_filter;
	
	private ProfileEnablement m_profileEnablement = ProfileEnablement.off;

	private ProfileOutput m_profileOutput = ProfileOutput.both;
	/**
	 * Passed as isDebugOn when pages are written to file, so it decides whether debug-only events
	 * and attributes appear there.
	 */
	private boolean m_profileDebug = false;

	public ActivityServiceImpl() {
	}

	/**
	 * Returns true at once if an event is already being tracked, so nested content inside a
	 * profiled page keeps profiling whatever the mode. alwaysOn and threshold enable every page;
	 * in threshold mode pages are only dropped later by the filter. In url mode the request's
	 * wcmprofile value decides, and a null context leaves the result false.
	 */
	@Override
	public boolean isProfilingEnabled(ServletContext servletContext)
	{
		/* Check for already enabled profiling */
		boolean value = isLogging();

		if (!value )
		{
			switch (m_profileEnablement) {
			case alwaysOn:
			case threshold:
				// Enable profiling
				value = true;
				break;
				
			case url:
				if (null != servletContext)
				{
					value = servletContext.getRequest().getBoolean(URL_PROFILE_KEY, false);
				}
				break;
				
			case off:
			default:
				break;
			}
		}

		return value;
	}

	/**
	 * Makes the same decision as the ServletContext variant. In url mode it reads the first
	 * wcmprofile render parameter with Boolean.parseBoolean, so "TRUE" enables profiling and "yes"
	 * or a missing parameter does not.
	 */
	@Override
	public boolean isProfilingEnabled(RenderRequest renderRequest)
	{
		/* Check for already enabled profiling */
		boolean value = isLogging();

		if (!value )
		{
			switch (m_profileEnablement) {
			case alwaysOn:
			case threshold:
				// Enable profiling
				value = true;
				break;
				
			case url:
				if (null != renderRequest)
				{
					Map<String,String[]> map = renderRequest.getParameterMap();
					String[] urlProfiling = map.get(URL_PROFILE_KEY);
					if (null != urlProfiling && (urlProfiling.length >0)){
						value = Boolean.parseBoolean(urlProfiling[0]);
					}
					else{
						// Set to false as not set
						value = false;
					}
				}
				
				break;
				
			case off:
			default:
				break;
			}
		}

		return value;
	}

	/**
	 * Stack event for monitoring
	 * @return an ActivityEvent that was pushed onto the current stack
	 */
	@Override
	public ActivityEvent startMonitoring(Object obj) {
		// Returns null without creating anything unless a page is being tracked, so callers must
		// accept a null result. The type name key is the object's class name plus _DISPLAY, looked
		// up in the UI bundle.
		ActivityEvent event = null;
		if (isLogging())
		{
			event = new BaseActivityEvent();

			event.setBundleName("com.selmevio.pluto.ui.gui.gui");
			event.setTypeNameKey(obj.getClass().getName() + "_DISPLAY");

			// get more information about the event here, like getting the title for Controllable objects
			if (obj instanceof Controllable) {
				Controllable controllable = (Controllable) obj;

				// Components take their name as the title, and other controllables take their
				// title. Text components record the text length as size and keep a short sample as
				// an attribute; resource components record the resource size.
				if (obj instanceof Cmpnt) {
					event.setTitle(controllable.getName());

					if (obj instanceof TextCmpnt) {
						TextCmpnt textCmpnt = (TextCmpnt) obj;
						String text = textCmpnt.getText();
						int textLength = text.length();
						event.setSize(textLength);

						// only keep a short sample of the text
						if (textLength > 21) {
							text = text.substring(0, 20);
						}

						event.putAttribute("ATTRIBUTE_SAMPLE", text);
					}
					else if (obj instanceof ResourceCmpnt) {
						ResourceCmpnt rc = (ResourceCmpnt) obj;
						event.setSize(rc.getSize());
					}
				}
				else {
					// only want to replace the name for non-Component cases
					event.setTitle(controllable.getTitle());
				}

				// The id is set only when the object yields an identity reference.
				IdentityReference idRef = controllable.extractReference();
				if (idRef != null) {
					event.setId(idRef.getID());
				}
			}

			// Links the event under the current one and makes it current, so later attributes and
			// child events attach to it until it is finished.
			startEventMonitoring(event);

			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("starting monitoring: " + event);
			}
		}

		return event;
	}

	@Override
	public ActivityEvent startMonitoring(String type) {
		ActivityEvent event = null;
		// Like the object variant, this returns null unless a page is being tracked. The type is
		// used directly as a key into the activity bundle.
		if (isLogging())
		{
			event = new BaseActivityEvent();

			event.setBundleName("com.ibm.workplace.wcm.data.activity.activity");
			event.setTypeNameKey(type);

			startEventMonitoring(event);

			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("starting generic monitoring: " + event);
			}
		}

		return event;
	}

	@Override
	public PageActivityEvent startPage()
	{
		// startPage checks neither isLogging nor the enablement mode, so callers are expected to
		// call isProfilingEnabled first. If an event is still open, the new page becomes its child
		// rather than a new root, and finishPage later treats it as an embedded page.
		if (getCurrentActivityEvent() != null && s_log.isLoggable(Level.FINE)) {
			s_log.fine("Page Event is trying to start but previous event is not complete: " +
					getCurrentActivityEvent());
		}

		PageActivityEvent event = new PageActivityEvent();

		startEventMonitoring(event);
		return event;
	}

	/**
	 * The order matters: the parent link is built from the old current event before the new event
	 * replaces it.
	 */
	private void startEventMonitoring(ActivityEvent event) {

		setupParentEvent(event);

		setCurrentActivityEvent(event);
	}

	/**
	 * Attach any attributes to be associated with this event
	 */
	@Override
	public void logAttribute(String key, Object value) {
		logAttribute(key, value, false);
	}

	/**
	 * Attach logging attributes that only show up in debug output
	 * @param key
	 * @param value
	 */
	@Override
	public void logDebugAttribute(String key, Object value) {
		logAttribute(key, value, true);
	}

	/**
	 * Attach logging attributes
	 * @param key
	 * @param value
	 * @param isDebug - true if this is debug only information
	 */
	@Override
	public void logAttribute(String key, Object value, boolean isDebug) {
		// Attributes go only to the current event. When nothing is tracked, the call is ignored.
		if (isLogging())
		{
			ActivityEvent aae = getCurrentActivityEvent();

			if (isDebug) {
				aae.putDebugAttribute(key, value);
			} else {
				aae.putAttribute(key, value);
			}
		}
	}

	@Override
	public boolean isLogging()
	{
		// Both conditions are needed: the configuration must not be off, and an event must be
		// open.
		return (m_profileEnablement != ProfileEnablement.off) && (getCurrentActivityEvent() != null);
	}

	/**
	 * With no open event, the new event stays a root. Only BaseActivityEvent instances get a back
	 * link, which removeCurrentActivityEvent uses to restore the parent.
	 */
	private void setupParentEvent(ActivityEvent event) {
		ActivityEvent parentEvent = getCurrentActivityEvent();

		if (parentEvent != null) {
			parentEvent.addChildEvent(event);
			// make sure we can get back up to the parent any time we need
			if (event instanceof BaseActivityEvent) {
				BaseActivityEvent bae = (BaseActivityEvent) event;
				bae.setParentEvent(parentEvent);
			}
		}
	}

	/**
	 *  Call finishPage to prepare the current ActivityEvent for output
	 */
	@Override
	public void finishPage()
	{
		if (isLogging())
		{
			ActivityEvent currentEvent = getCurrentActivityEvent();
			// If the open event is not a page, nothing is finished and a corrupt-stack warning is
			// logged; the stack stays as it was.
			if (currentEvent instanceof PageActivityEvent) {
				PageActivityEvent pae = (PageActivityEvent) currentEvent;
				finishMonitoring(pae);

				// A null current event means the page had no parent, so it was the outermost page.
				// An embedded page instead hands control back to its parent and is not output.
				if (getCurrentActivityEvent() == null) {
					// filter returns true for pages to drop. In threshold mode that decision comes
					// from TimeActivityFilter.
					if (!m_filter.filter(pae)) {
						
						// Add to memory queue, if it's enabled
						if ((m_profileOutput == ProfileOutput.both || m_profileOutput == ProfileOutput.memory) && (m_queue != null) ) {
							// if we are at the max for the buffer, remove the oldest element to make room for the newest
							while (!m_queue.offer(pae)) {
								// With capacity 10 and 10 pages queued, offer fails once, the
								// oldest page is polled, and the retry succeeds. The loop repeats
								// if the queue is full again.
								m_queue.poll();
							}
						}
						
						// Dump to disk, if it's enabled
						if ( (m_profileOutput == ProfileOutput.both || m_profileOutput == ProfileOutput.file))
						{
							// Each qualifying page gets its own file name taken from the current
							// time.
							String outputFilename = ActivityFileWriter.createFilename();
							ActivityFileWriter.dumpEventToDisk(outputFilename,  m_profileDebug, pae);
						}
						
					}
					else if (s_log.isLoggable(Level.FINEST)) {
						s_log.finest("Page got filtered out from profiling: " +
								pae.formatDisplayString());
					}
				}
				else if (s_log.isLoggable(Level.FINE)) {
					s_log.fine("Finished monitoring an embedded page");
				}
			}
			else if (s_log.isLoggable(Level.WARNING)) {
				s_log.warning(ResourceBundleUtils.getFormattedString(
						"com.ibm.workplace.wcm.data.activity.activity",
						"CORRUPT_STACK_1",
						new Object[] { currentEvent } ));
			}
		}
	}

	/**
	 * Children are finished before their parent because of the stack order, so each child's size
	 * already includes its own subtree when it is added here.
	 */
	private void finishMonitoring(ActivityEvent event) {

		if (isLogging())
		{
			if (event instanceof BaseActivityEvent) {
				BaseActivityEvent bae = (BaseActivityEvent) event;
				bae.finishTimer();
	
				if (bae.hasChildren()) {
					long parentSize = bae.getSize();
					// A size of -1 counts as unset: an unset parent starts at 0, and unset
					// children add nothing. For example, a parent at -1 with children of 100, -1
					// and 50 ends with size 150.
					if (parentSize == -1) {
						parentSize = 0;
					}
					List<ActivityEvent> children = bae.getChildEvents();
					for (ActivityEvent child : children) {
						long currentSize = child.getSize();
						if (currentSize != -1) {
							parentSize += currentSize;
						}
					}
					bae.setSize(parentSize);
				}
			}

			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("finish monitoring: " + event);
			}
	
			// The event is popped only after timing and sizing, which makes its parent current
			// again.
			removeCurrentActivityEvent(event);
		}
	}

	/**
	 *  Call finishMonitoring to prepare the current ActivityEvent for output
	 *  and return to its parent event
	 */
	@Override
	public void finishMonitoring()
	{
		// Closes whatever event is open, without checking that it is the one the caller started.
		if (isLogging())
		{
			ActivityEvent currentEvent = getCurrentActivityEvent();
			if (currentEvent != null) {
				finishMonitoring(currentEvent);
			}
		}
	}

	@Override
	public ActivityEvent getCurrentActivityEvent()
	{
			return (ActivityEvent) LocalDataManager.get(CURRENT_ACTIVITY_EVENT_KEY);
	}

	private void setCurrentActivityEvent(ActivityEvent event)
	{
			LocalDataManager.put(CURRENT_ACTIVITY_EVENT_KEY, event);
	}

	private void removeCurrentActivityEvent(ActivityEvent event)
	{
		// The key is removed before the check. On a mismatch no event stays current, and isLogging
		// then returns false.
		ActivityEvent removedAae = (ActivityEvent)LocalDataManager.remove(CURRENT_ACTIVITY_EVENT_KEY);

		if (removedAae != null) {
			if (event != removedAae)
			{
				if (s_log.isLoggable(Level.FINE)) {
					s_log.fine("Tried to remove a different event to what is current");
				}

				if (s_log.isLoggable(Level.WARNING)) {
					s_log.warning(ResourceBundleUtils.getFormattedString(
							"com.ibm.workplace.wcm.data.activity.activity",
							"CORRUPT_STACK_1",
							new Object[] { event } ));
				}
				
			}
			else
			{
				// A root page has no parent, so the key stays empty. finishPage relies on this to
				// detect that the outermost page is done.
				ActivityEvent parentEvent = removedAae.getParentEvent();
				if (parentEvent != null)
				{
						setCurrentActivityEvent(parentEvent);
				}
			}
		}
		else {
			if (s_log.isLoggable(Level.FINE)) {
				s_log.fine("Tried to remove Current Activity Event from Threadlocal but it does not exist");
			}
		}

	}

	@Override
	public ActivityEvent peekOldestPage() {
		PageActivityEvent aae = null;
		// Returns null when the queue is absent (file-only output or after destroy) or empty. The
		// page stays queued.
		if (m_queue != null && m_queue.size() > 0) {
			aae = m_queue.peek();
		}
		return aae;
	}

	@Override
	public PageActivityEvent removeOldestPage() {
		PageActivityEvent aae = null;
		// Takes the head of the queue, which is the oldest page.
		if (m_queue != null && m_queue.size() > 0) {
			aae = m_queue.remove();
		}
		return aae;
	}

	/**
	 * Drops the queue and the filter. Queued pages are discarded, and queueIterator then returns
	 * an empty iterator.
	 */
	public void destroy() {
		m_queue = null;
		m_filter = null;
	}

	/**
	 * Enablement and output names are matched case-insensitively. An unknown enablement leaves
	 * profiling off, and an unknown output means both.
	 */
	public void init(Map inParams) {

		m_filter = new CompositeActivityFilter();
		
		/* Get configuration string*/
		m_profileEnablement = ProfileEnablement.off;
		String stringConfiguration = WCMConfig.getString(PROFILE_ENABLED, ProfileEnablement.off.toString());
		if (stringConfiguration.equalsIgnoreCase(ProfileEnablement.url.toString())){
			m_profileEnablement = ProfileEnablement.url;
		}
		else if (stringConfiguration.equalsIgnoreCase(ProfileEnablement.threshold.toString())){
			m_profileEnablement = ProfileEnablement.threshold;
			
			/* Set the threshold time */
			int thresholdTime = WCMConfig.getInt(PROFILE_THRESHOLD_TIME, DEFAULT_THRESHOLD_TIME);
			// Only threshold mode adds a filter; in the other modes the composite starts with
			// none.
			m_filter.addFilter(new TimeActivityFilter(thresholdTime));
			
		}
		else if (stringConfiguration.equalsIgnoreCase(ProfileEnablement.alwaysOn.toString())){
			m_profileEnablement = ProfileEnablement.alwaysOn;
		}
		
		/* Set up output options */
		String stringOutput = WCMConfig.getString(PROFILE_OUTPUT, ProfileOutput.both.toString());
		m_profileOutput = ProfileOutput.both;
		if (stringOutput.equalsIgnoreCase(ProfileOutput.file.toString())){
			m_profileOutput = ProfileOutput.file;
		}
		else if (stringOutput.equalsIgnoreCase(ProfileOutput.memory.toString())){
			m_profileOutput = ProfileOutput.memory;
		}
		
		/* If using the in memory queue, start it up*/
		if (m_profileOutput == ProfileOutput.memory || m_profileOutput == ProfileOutput.both){
			/* Prepare in memory queue of profiling information */
			int queueSize = WCMConfig.getInt(PROFILE_MEMORY_QUEUE, DEFAULT_QUEUE_SIZE);
	
			// ArrayBlockingQueue rejects a capacity below 1, so any size of 0 or less falls back
			// to 10.
			if (queueSize <= 0) {
				if (s_log.isLoggable(Level.FINE)) {
					s_log.fine("Invalid queue size for memory profiles of size: " +
							queueSize + ", defaulting to " + DEFAULT_QUEUE_SIZE);
				}
				queueSize = DEFAULT_QUEUE_SIZE;
			}
			m_queue = new ArrayBlockingQueue<PageActivityEvent>(queueSize);

		}
		
		/* Debug output enabled ? */
		m_profileDebug = WCMConfig.getBoolean(PROFILE_DEBUG, false);
	}

	/**
	 * Always reports available, whatever the enablement mode.
	 */
	public boolean isAvailable() {
		return true;
	}

	@Override
	public Iterator<PageActivityEvent> queueIterator() {
		// ArrayBlockingQueue's iterator is weakly consistent, so pages may be added or removed
		// while it is in use.
		return m_queue != null ? m_queue.iterator() : Collections.<PageActivityEvent>emptyIterator();
	}

}
