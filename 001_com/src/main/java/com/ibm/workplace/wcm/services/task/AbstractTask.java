package com.ibm.workplace.wcm.services.task;

import com.selmevio.identity.Identity;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.report.ReportHeader;
import com.ibm.workplace.wcm.data.report.ReportItemMessage;
import com.ibm.workplace.wcm.data.report.TaskReport;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.report.ReportClosedException;
import com.ibm.workplace.wcm.services.report.ReportCreationException;
import com.ibm.workplace.wcm.services.report.ReportRetrievalException;
import com.ibm.workplace.wcm.services.report.ReportService;
import com.ibm.workplace.wcm.services.report.ReportServiceException;
import com.ibm.workplace.wcm.services.report.ReportStoreException;
import com.ibm.workplace.wcm.services.workmanager.AbstractWcmSystemWork;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;

/**
 * 
 * The base class for a Task. This class is abstract and needs to be extended.
 * 
 * A task is a single-execution job encapsulated in an object. It contains the
 * data required to perform the job along with the reference to the job itself.
 * 
 * A concrete Task instance has to implement several methods to identify itself.
 * 
 */
public abstract class AbstractTask 
	extends
		AbstractWcmSystemWork
	implements 
		Task,
		TaskReporter
{
    private final static Logger s_log = WCMLogger.getLogger(AbstractTask.class);
	private static final long serialVersionUID = 1L;

	
	/**
	 * The prefix in front of every persistent Task identifier.
	 */
	public static final String PERSISTENT_ID_PREFIX = "wcmTask:";

	
	/**
	 * The interface name for a Task Report.
	 */
	protected static final String TASK_REPORT_CLASS =
		"com.ibm.workplace.wcm.data.report.TaskReport";
	
	/**
	 * Final and set once in the constructor. compareTo orders tasks by this value.
	 */
	private final String m_persistentID;
	/**
	 * Transient, so it is not serialized. After deserialization, getTaskReport loads the report
	 * again by m_reportUUID.
	 */
	private transient TaskReport m_report;

	/**
	 * Status codes used by runWork: 0 has not run yet, 1 is still running, 2 completed
	 * successfully, and any other value counts as completed with errors. runWork sets 3 when it
	 * catches an exception.
	 */
	private int m_status = 0;
	private int m_scheduleDelay;
	/**
	 * Set only when a non-null report is assigned. It lets getTaskReport find the report again
	 * when m_report is null.
	 */
	private String m_reportUUID;
	private Locale m_locale = Locale.getDefault();
	
	/** Initialization flag */
	private boolean m_initialized;
	
	/** Suppress updating of report */
	private boolean m_suppressReport;

	/**
	 * Creates a new AbstractTask.
	 * 
	 */
	protected AbstractTask()
	{
		// Generate the persistant ID for this task
		m_persistentID = createPersistentID(this.getClass());
		if(s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST,"Task created: " + m_persistentID);
		}
	}

         /* (non-Javadoc)
          * @see com.ibm.workplace.wcm.services.task.TaskReporter#incrementTotalItemCount()
          */
         public void incrementTotalItemCount() {
             // Every increment calls updateCounters, which writes m_counterContainer to the
             // report. Nothing is written if there is no report or it is closed.
             m_totalItemCount++;
             
             updateCounters();
         }

         /* (non-Javadoc)
          * @see com.ibm.workplace.wcm.services.task.TaskReporter#incrementTotalItemCount(int)
          */
         public void incrementTotalItemCount(int numberToAdd) {
             // numberToAdd is not checked, so a negative value lowers the count.
             m_totalItemCount += numberToAdd;           
             
             updateCounters();
         }

         /* (non-Javadoc)
          * @see com.ibm.workplace.wcm.services.task.TaskReporter#getTotalItemCount()
          */
         public int getTotalItemCount() {
             return m_totalItemCount;
         }

         /* (non-Javadoc)
          * @see com.ibm.workplace.wcm.services.task.TaskReporter#incrementFailedItemCount()
          */
         public void incrementFailedItemCount() {
             m_failedItemCount++;
             
             updateCounters();
         }

         /* (non-Javadoc)
          * @see com.ibm.workplace.wcm.services.task.TaskReporter#incrementFailedItemCount(int)
          */
         public void incrementFailedItemCount(int numberToAdd) {
             m_failedItemCount += numberToAdd;
             
             updateCounters();
         }

         /* (non-Javadoc)
          * @see com.ibm.workplace.wcm.services.task.Task#getFailedItemCount()
          */
         public int getFailedItemCount() {
             return m_failedItemCount;
         }
         
	/**
	 * Get the persistent ID prefix for all Tasks.
	 * 
	 * @return the persistent ID prefix for all Tasks
	 */
	public static String getPersistentIDPrefix(Class clazz)
	{
		// With a class the prefix ends in the class name and a colon, e.g. a.b.MyTask gives
		// "wcmTask:a.b.MyTask:". A null class gives just "wcmTask:".
		StringBuilder uid = new StringBuilder(PERSISTENT_ID_PREFIX);
		if(clazz != null)
		{
			uid.append(clazz.getName());
			uid.append(":");
		}
		return uid.toString();
	}
	
	
	/**
	 * Get the persistent ID prefix for type of Task with the given name.
	 * 
	 * @return the persistent ID prefix for type of Task with the given name
	 */
	public static String getPersistentIDPrefix(String name)
	{
		// Unlike the Class overload, no colon is appended: "a.b.MyTask" gives
		// "wcmTask:a.b.MyTask".
		StringBuilder uid = new StringBuilder(PERSISTENT_ID_PREFIX);
		if(name != null)
		{
			uid.append(name);
		}
		return uid.toString();
	}
	
	
	/**
	 * Generate a persistant ID for this Task.
	 * 
	 * @param clazz the class to generate an ID for
	 * @return a persistant ID for this Task
	 */
	protected static String createPersistentID(Class clazz) {
		// The ID is the class prefix followed by a random UUID, so two tasks of the same class
		// still get different IDs.
		UUID uid = UUID.randomUUID();
		StringBuilder strBuf = new StringBuilder(getPersistentIDPrefix(clazz));
		strBuf.append(uid);
		return strBuf.toString();
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.services.task.Task#getPersistentID()
	 */
	@Override
	public String getPersistentID() {
		return m_persistentID;
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.services.task.Task#getStatus()
	 */
	@Override
	public int getStatus() {
		return m_status;
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.services.task.Task#getScheduleDelay()
	 */
	@Override
	public int getScheduleDelay() {
		return m_scheduleDelay;
	}


	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.services.task.Task#setScheduleDelay(int)
	 */
	@Override
	public void setScheduleDelay(int scheduleDelayMinutes) {
		this.m_scheduleDelay = scheduleDelayMinutes;
	}


	/**
	 * This method simply returns false, but should be overridden
	 * to return true if the task can be paused.
	 * 
	 * @return <code>false</code>
	 */
	@Override
	public boolean isPausable() {
		return false;
	}
	
	
	/**
	 * This method simply returns false, but should be overridden to
	 * return true if the task can be cancelled.
	 * 
	 * @return <code>false</code>
	 */
	@Override
	public boolean  isCancellable() {
		return false;
	}


	/**
	 * Create a new {@link TaskReport}.
	 * <p>
	 * <b>Note:<b> This will create a new report which is <em>NOT</em> associated
	 * with this {@link AbstractTask}.
	 * </p>
	 * 
	 * @return the {@link TaskReport} with some basic information filled in
	 * @throws ReportCreationException 
	 */
	protected TaskReport createTaskReport() throws ReportCreationException
	{
		final ReportService reportService =
			 WCMServiceManager.getService(ReportService.class);

		// The null last argument means the report is not tied to this task until setTaskReport is
		// called with it.
		TaskReport taskReport = (TaskReport) reportService.createReport(
			getName(), TASK_REPORT_CLASS, getCategory(), null);
		return taskReport;
	}
	

    /**
     * Sets the task report.
     * 
     * @param taskReport
     */
    protected void setTaskReport(TaskReport taskReport)
    {
    	// A null report leaves any earlier m_reportUUID in place, so a later getTaskReport will
    	// try to retrieve that report again.
    	m_report = taskReport;
    	
    	if(m_report != null)
    		m_reportUUID = taskReport.getReportUUID();
    }
    
	/**
	 * Returns the {@link TaskReport} that is associated with this {@link AbstractTask}.
	 * <p>
	 * If no report is known yet, a report will be created and stored.
	 * </p>
	 */
	@Override
	public TaskReport getTaskReport()
	{
		// Don't retrieve the report is it has been suppressed
		if(m_report == null && m_suppressReport == false)
		{
			// Since the report is not set, try to retrieve it or create a new one
			final ReportService reportService =
					WCMServiceManager.getService(ReportService.class);
			
			// With a known UUID only retrieval is tried, never creation. If retrieval fails, null
			// is returned and every later call retries.
			if(m_reportUUID != null)
			{
				// Set the task from the persistent ID
				try
				{
					m_report = (TaskReport) reportService.getReportByUUID(m_reportUUID);
				}
				catch (ReportRetrievalException e)
				{
					s_log.log(Level.SEVERE, 
							  "Unable to retrieve report for task " + this.getPersistentID(), e);
				}
			}
			else
			{
				ReportServiceException rse = null;
				try
				{
					// This must run first: it sets m_report, which init, the header items and the
					// save below all use.
					setTaskReport(createTaskReport());
					
					// If init, a header item or the save fails, m_report is already set, so the
					// partly prepared report is still returned.
					m_report.init();
					ReportHeader reportHeader = m_report.getReportHeader();
					
					reportHeader.setHeaderItem("HEADER_TASK_NAME_KEY", getNameAsReportItemMessage());
					
					final UserManagementService umService =
						 WCMServiceManager.getService(UserManagementService.class);
					
					// Records the principal current at the time the report is first created.
					reportHeader.setHeaderItem("HEADER_TASK_USER_KEY",
											   umService.getCurrentPrincipalInfo().getDisplayName());
									
					reportService.saveReport(m_report);
				}
				catch (ReportCreationException e) {
					rse = e;
				}
				catch (ReportClosedException e) {
					rse = e;
				}
				catch(ReportStoreException e)
				{
					rse = e;
				}
				
				if(rse != null) {
					s_log.log(Level.SEVERE, 
							 "Unable to create report for task " + this.getPersistentID(), rse);
				}
			}
		}
		
		// Null when reporting is suppressed and no report was set, or when retrieval or creation
		// failed.
		return m_report;
	}
	

	@Override
	public int runTask() { 
		// The value returned becomes m_status in runWork. Returning 1 keeps the report open for a
		// later run.
		return doTaskWork();
	}

	/**
	 * Run the task.
	 * 
	 * The {@link TaskReport} is retrieved or created, the task work is run
	 * and the report is closed once the task is no longer running.
	 * 
	 */
	@Override
	public final void runWork() {
		if(s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST,"Running task " + this.getPersistentID());
		}
		
		// The whole run is inside the try, so any exception sets status 3 and still reaches the
		// finally block.
		try {
			// Only perform the task if the task hasnt being released
			if(!isReleased())
			{
				// 0: task has not run yet
				if (m_status == 0)
				{
					// The start message is written only while the status is 0. A later run of a
					// task still at status 1 continues the same report without a new start
					// message.
					final TaskReport taskReport = getTaskReport();
					if(taskReport != null)
					{
						taskReport.setTaskStatusMessage(new ReportItemMessage(
							"com.ibm.workplace.wcm.services.task.task","STATUS_TASK_STARTED"));
					}
				}
				
				m_status = runTask();
				
				// The server IP is added after every run, including runs that leave the status at
				// 1.
				addServerIP();
				
				/* if the state is not running (1) then close the report */
				if (m_status != 1)
				{
					// Any status other than 1 closes the report. Only status 2 gives the plain
					// complete message; 0, 3 and any other value give "complete with errors".
					final TaskReport taskReport = getTaskReport();
					if(taskReport != null)
					{
						String messageKey = "STATUS_TASK_COMPLETE";
						// 2: completed successfully
						if(m_status != 2) {
							messageKey = "STATUS_TASK_COMPLETE_WITH_ERRORS";
						}
						/* close the report with the final status */
						taskReport.close(new ReportItemMessage("com.ibm.workplace.wcm.services.task.task", messageKey));
					}
				}
			}
		} catch (Exception e) {
			// The report is not closed on this path; it stays open with its counters updated in
			// the finally block.
			s_log.log(Level.SEVERE, e.getMessage(), e);
			// 3: failed
			m_status = 3;
		} finally {
			// Update counters of TaskReport before exit
			if(getTaskReport() != null && getTaskReport().isClosed() == false) {
				// Also reached after an exception. The getTaskReport calls in the condition may
				// create and save a new report if none was set and reporting is not suppressed.
				updateCounters();
			}
			
			if(s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINE,"Ran task " + this.getPersistentID() + ", status=" + getStatus());
			}
			
			/* cleanup any resources */
			LocalDataManager.clear();
		}
	}

	
	/**
	 * Compare this task against another task.
	 */
	@Override
	public int compareTo(Object other)
	{
		// Throws ClassCastException if other is not a Task. Since IDs start with the class prefix,
		// tasks sort by class name first, then by UUID.
		Task otherTask = (Task)other;
		return this.getPersistentID().compareTo(otherTask.getPersistentID());
	}

	
	/**
	 * Get the locale to use for the report for this task.
	 * 
	 * @return the locale to use for the report for this task
	 */
	public Locale getLocale()
	{
		return m_locale;
	}


	/**
	 * Set the locale to use for the report for this task.
	 * 
	 * @param locale the locale to use for the report for this task
	 */
	public void setLocale(final Locale locale)
	{
		// Not checked for null.
		m_locale = locale;
	}


	/**
	 * Get the display name of this task. This should be the same as the
	 * MessageBundle name returned by {@link #getNameAsReportItemMessage()}.
	 * 
	 * @return the display name of this task
	 */
	abstract public String getName();
	
	
	/**
	 * Get the {@link ReportItemMessage} for this task.
	 * The MessageBundle name should be the same as the value returned by {@link #getName()}.
	 * 
	 * @return the name of this task as a {@link ReportItemMessage}
	 */
	public abstract ReportItemMessage getNameAsReportItemMessage();
    
	
	/**
	 * Get the category of this task.
	 * 
	 * @return the category of this task.
	 */
	@Override
	abstract public String getCategory();
	
	
	/**
	 * Add an item to the {@link Task}'s report.
	 * 
	 * @param keyToPrependType A key that can be looked up in the {@link MessageBundle} 
	 * for the developer: one of "info", "warning" or "error" is recommended.
	 * @param bundleName the name of the Text Bundle to use
	 * @param keyToUseForValue the name of the key to use to lookup the value
	 */
	@Override
	public void addReportItem(final String keyToPrependType,
							  final String bundleName,
							  final String keyToUseForValue)
	{
		// Same as the overload below with no substitutes.
		addReportItem(keyToPrependType, bundleName, keyToUseForValue, null);
	}


	/**
	 * Add an item to the {@link Task}'s report.
	 * 
	 * @param keyToPrependType A type for the entry which can be looked up in the
	 * {@link MessageBundle}: for the developer: one of "info", "warning" or "error" is recommended.
	 * @param bundleName the name of the Text Bundle to use
	 * @param keyToUseForValue the name of the key to use to lookup the value
	 * @param substitutes the substitute items
	 */
	@Override
	public void addReportItem(final String keyToPrependType,
							  final String bundleName,
							  final String keyToUseForValue,
							  final Object[] substitutes)
	{
		// All addReportItem overloads drop the item when there is no report, logging at FINE
		// unless reporting is suppressed. A ReportClosedException is logged at FINE and the item
		// is also dropped.
		TaskReport taskReport = getTaskReport();
		if(taskReport != null)
		{
			try
			{
				taskReport.addReportItem(keyToPrependType, 
										 getNameAsReportItemMessage(),
										 bundleName, 
										 keyToUseForValue, 
										 substitutes);
			}
			catch (ReportClosedException e)
			{
				if(s_log.isLoggable(Level.FINE)) {
					s_log.log(Level.FINE, "", e);
				}
			}
		}
		else
		{
			if(m_suppressReport == false && s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINE, 
								 "Unable to get report, taskName=" + getName() + 
								 ", bundle=" + bundleName + 
								 ", key=" + keyToUseForValue);
			}
		}
	}


	/**
	 * Add an item to the {@link Task}'s report.
	 * 
	 * @param keyToPrependType
	 * @param user
	 * @param bundleName
	 * @param keyToUseForValue
	 */
	@Override
	public void addReportItem(String keyToPrependType, 
			 				  Identity user,
			                  String bundleName, 
			                  String keyToUseForValue) {
		addReportItem(keyToPrependType, user, bundleName, keyToUseForValue, null);
	}


	/**
	 * Add an item to the {@link Task}'s report.
	 * 
	 * @param keyToPrependType
	 * @param user
	 * @param bundleName
	 * @param keyToUseForValue
	 * @param substitutes
	 */
	@Override
	public void addReportItem(String keyToPrependType, 
				 			  Identity user,
							  String bundleName, 
							  String keyToUseForValue, 
							  Object[] substitutes) {
		TaskReport taskReport = getTaskReport();
		if(taskReport != null) {
			try {
				taskReport.addReportItem(keyToPrependType, getNameAsReportItemMessage(), user, bundleName, keyToUseForValue, substitutes);
			} catch (ReportClosedException e) {
				if(s_log.isLoggable(Level.FINE)) s_log.log(Level.FINE, "", e);
			}
		} else {
			if(m_suppressReport == false && s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINE, "" +
								 "Unable to get report, taskName=" + getName() + 
								 ", bundle=" + bundleName + 
								 ", key=" + keyToUseForValue);
			}
		}
	}
	
	
	/**
	 * Add an item to the {@link Task}'s report.
	 * 
	 * @param keyToPrependType
	 * @param controllable 
	 * @param bundleName
	 * @param keyToUseForValue
	 */
	@Override
	public void addReportItem(String keyToPrependType, 
							  Controllable controllable,
			                  String bundleName, 
			                  String keyToUseForValue) {
		addReportItem(keyToPrependType, controllable, bundleName, keyToUseForValue, null);
	}


	/**
	 * Add an item to the {@link Task}'s report.
	 * 
	 * @param keyToPrependType
	 * @param controllable
	 * @param bundleName
	 * @param keyToUseForValue
	 * @param substitutes
	 */
	@Override
	public void addReportItem(String keyToPrependType, 
				 			  Controllable controllable,
							  String bundleName, 
							  String keyToUseForValue, 
							  Object[] substitutes) {
		TaskReport taskReport = getTaskReport();
		if(taskReport != null) {
			try {
				// A null controllable falls back to the overload without an object, so the item is
				// still recorded.
				if (controllable == null) {
					taskReport.addReportItem(keyToPrependType, getNameAsReportItemMessage(), bundleName, keyToUseForValue, substitutes);
				} else {
					taskReport.addReportItem(keyToPrependType, getNameAsReportItemMessage(), controllable, bundleName, keyToUseForValue, substitutes);
				}
			} catch (ReportClosedException e) {
				if(s_log.isLoggable(Level.FINE)) s_log.log(Level.FINE, "", e);
			}
		} else {
			if(m_suppressReport == false && s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINE, "" +
								 "Unable to get report, taskName=" + getName() + 
								 ", bundle=" + bundleName + 
								 ", key=" + keyToUseForValue);
			}
		}
	}
	
	
	/**
	 * Add an item to the {@link Task}'s report using the supplied {@link Node}
	 * 
	 * @param keyToPrependType
	 * @param node
	 * @param bundleName
	 * @param keyToUseForValue
	 * @param substitutes
	 */
	@Override
	public void addReportItem(String keyToPrependType, 
				 			  Node node,
							  String bundleName, 
							  String keyToUseForValue, 
							  Object[] substitutes) {
		TaskReport taskReport = getTaskReport();
		if(taskReport != null) {
			try {
				// A null node falls back to the overload without a node, so the item is still
				// recorded.
				if (node == null) {
					taskReport.addReportItem(keyToPrependType, getNameAsReportItemMessage(), bundleName, keyToUseForValue, substitutes);
				} else {
					taskReport.addReportItem(keyToPrependType, getNameAsReportItemMessage(), node, bundleName, keyToUseForValue, substitutes);
				}
			} catch (ReportClosedException e) {
				if(s_log.isLoggable(Level.FINE)) s_log.log(Level.FINE, "", e);
			}
		} else {
			if(m_suppressReport == false && s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINE, "" +
								 "Unable to get report, taskName=" + getName() + 
								 ", bundle=" + bundleName + 
								 ", key=" + keyToUseForValue);
			}
		}
	}

	/**
	 * Report on a {@link Node}. Does nothing by default.
	 * @param node the {@link Node} to be reported on.
	 * @param failed whether the reported node was successful or not.
	 */
	@Override
	public void reportItem(Node node, boolean failed) {
		
	}
	

	/**
	 * Add a parameter to the {@link TaskReport}'s {@link ReportHeader}.
	 * 
	 * @param parameterName the parameter name
	 * @param parameterValue the parameter value
	 */
	@Override
	public void addParameterToReport(ReportItemMessage parameterName, ReportItemMessage parameterValue)
	{
		TaskReport taskReport = getTaskReport();

		if(taskReport != null)
		{
			// Any exception here is logged as SEVERE and not rethrown, so a failed parameter never
			// stops the task.
			try {
				taskReport.addReportParameter(parameterName, parameterValue);
				if(s_log.isLoggable(Level.FINEST)) {
					s_log.finest("Added parameter to report=" + taskReport.toString());
				}
			}catch (Exception e) {
				s_log.log(Level.SEVERE,e.getLocalizedMessage(),e);
			}
		}		
	}
	
	
	/**
	 * Updates counter for supplied label of task report if task report exists.
	 * 
	 * @param labelCounterMap a {@link Map} containing <code>String</code> keys and <code>Integer</code> values
	 */
	protected void updateReportCounter(Map labelCounterMap) {
		TaskReport taskReport = getTaskReport();
		if(taskReport != null) {
			// A closed report only gets a warning; its counters are left unchanged.
			if(taskReport.isClosed()) {
				s_log.warning("Report already closed! Couldn't update counters!");
			} else {
				try {
					taskReport.updateCounters(labelCounterMap);
				} catch(ReportClosedException e) {
					s_log.warning(ResourceBundleUtils.getString(
						"com.ibm.workplace.wcm.services.report.report", "STATUS_CLOSED"
					));
					s_log.log(Level.SEVERE, e.getMessage(),e);
				}
			}
		}
	}
	
	
	/** 
	 * Updates counters for task report if task report exists.
	 */
	protected void updateCounters() {
		// Passes the live map rather than a copy, so changes made through getCounter go out with
		// the next update.
		updateReportCounter(m_counterContainer);
	}
	
	
	/**
	 * Add the local host's IP address to the report.
	 */
	private void addServerIP()
	{
		// Suppress report if set so
		if(isReportSuppressed() == false)
		{
			InetAddress serverAddress = null;
			
			try
			{
				// An UnknownHostException only logs a warning; the report gets no address.
				serverAddress = InetAddress.getLocalHost();
				TaskReport taskReport = getTaskReport();
	
				if(taskReport != null)
				{
					taskReport.addIpAddress(serverAddress.getHostAddress());
				}
			}
			catch (UnknownHostException e)
			{
				if(s_log.isLoggable(Level.WARNING)) {
					s_log.log(Level.WARNING, "", e);
				}
			}
		}
	}


	/** Marks this {@link Task} as initialized. */
	void initialize()
	{
		// Package-private, so only classes in this package can set or read this flag.
		this.m_initialized = true;
	}


	/**
	 * Check the initialization state of the {@link Task}.
	 * 
	 * @return  <code>true</code> if the task has been initialized
	 */
	boolean isInitialized()
	{
		return this.m_initialized;
	}


	/**
	 * Sets whether updating of the report is suppressed.
	 */
	public void setSuppressReport(boolean suppressReport)
	{
		// Only stops getTaskReport from creating or retrieving a report, and skips the server IP.
		// A report already set still receives items and counters.
		this.m_suppressReport = suppressReport;
	}
	
	
	/**
	 * Returns whether updating of the report is suppressed.
	 */
	public boolean isReportSuppressed()
	{
		return this.m_suppressReport;
	}
	
	
	/**
	 * Saves a report.
	 * 
	 * @param report the report.
	 */
	protected void saveReport(TaskReport report)
	{
		try
		{
			final ReportService reportService =
				 WCMServiceManager.getService(ReportService.class);
			
			// A store failure is logged, not rethrown, so callers cannot tell that the save
			// failed.
			reportService.saveReport(report);
		}
		catch (ReportStoreException rse)
		{
			if(s_log.isLoggable(Level.SEVERE))
			{
				s_log.log(Level.SEVERE,"REPORT_COULD_NOT_BE_STORED",new Object[]{rse.getMessage()});
				s_log.log(Level.SEVERE,"", rse);
			}
		}
	}
	
	
	/**
	 * Logs a message to a bundle.
	 * 
	 * @param bundleName the name of the text bundle.
	 * @param messageKey the message key.
	 * @param messageParameters the message parameters.
	 * @param logLevel the log level to use.
	 */
	protected void logCustomMessage(String bundleName,
									String messageKey,
									Object[] messageParameters,
									Level logLevel)
	{
		ReportItemMessage rim = new ReportItemMessage(
												bundleName,
												messageKey, 
												messageParameters);	
		if(s_log.isLoggable(logLevel))
		{
			s_log.log(logLevel,"" + rim);
		}
	}
        
        /**
         * The same map instance is handed to the report on every updateCounters and returned by
         * getCounter.
         */
        protected Map<String,Integer> m_counterContainer = new HashMap();
        
        private int m_totalItemCount;
        private int m_failedItemCount;

        public Map getCounter() {
            return m_counterContainer;
        }
}
