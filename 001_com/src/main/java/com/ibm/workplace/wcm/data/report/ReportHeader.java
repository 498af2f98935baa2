package com.ibm.workplace.wcm.data.report;

import com.selmevio.util.PersistencyConstructorArgument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Header part of a report: string-keyed items plus an ordered list of parameters. Date items are
 * stored as ReportItemMessage so they can be formatted per locale when displayed.
 */
public class ReportHeader
		extends ReportComponent
{
	/**
	   * Report attributes
	   */
	  private Map	   m_headerItems = new HashMap();   
  	/**
  	 * Keeps insertion order; callers only reach it through the read-only view returned by
  	 * getParameters.
  	 */
  	private List	   m_reportParameters = new ArrayList();

  /**
   * The report creation timestamp. Date when the report was initiated.
   */
  public static final String REPORT_CREATION_TIMESTAMP = "REPORT_CREATION_TIMESTAMP";

  /**
   * The report closure timestamp. Date when the report was completed.
	 * A report is completed if it has been finalized or an exception was thrown.
   */
  public static final String REPORT_CLOSURE_TIMESTAMP = "REPORT_CLOSURE_TIMESTAMP";
  
	/**
	 * Whereas the report status holds information about the state of the report and the information needed
	 * for presentation of the report, the mutable report status holds information for users about the current job
	 */
	public static final String TASK_STATUS = "TASK_STATUS";
	
  /**
   * The name of the job that was run (ie Deletion, Syndication).
   */
  public static final String HEADER_TASK_NAME_KEY = "HEADER_TASK_NAME_KEY";

  /**
   * The task parameters.
   */
  public static final String HEADER_TASK_PARAMS_KEY = "HEADER_TASK_PARAMS_KEY";

  /**
   * The task user. The user responsible for running the task.
   */
  public static final String HEADER_TASK_USER_KEY = "HEADER_TASK_USER_KEY";

  /**
   * The task server. IP addresses where the job was run.
   */
  public static final String HEADER_TASK_SERVER_KEY = "HEADER_TASK_SERVER_KEY";
  
  /**
   * The name of the library where job was run.
   */
  public static final String HEADER_TASK_LIBRARY_KEY = "HEADER_TASK_LIBRARY_KEY";
  
  /**
   * Joins the entries passed to setIpAddresses(List) into one stored string.
   */
  private static final String LIST_SEPARATOR = ",";

  /**
   * Used for persistence constructor
   * @param persistencyConstructorArgument
   */
  protected ReportHeader(PersistencyConstructorArgument persistencyConstructorArgument)
  {
    super(persistencyConstructorArgument);
  }
  
  public ReportHeader(final Report report)
  {
    super(report);
    // A new header is marked changed straight away, before any item is set.
    setChanged();
  }


  /**
   * @param key Used to identify the value.
   * @param value Stores
   */
  public void setHeaderItem(String key, Object value)
  {
    // A later call with the same key replaces the earlier value.
    m_headerItems.put(key, value);
    setChanged();
  }
  
  /**
   * @param item parameter to add to the report
   */
  public void addParameter(ParameterItem item)
  {
   	m_reportParameters.add(item);
   	setChanged();
  }
  
  /**
   * Returns the report parameters as an unmodifiable List
   * @return List
   */
  public List getParameters()
  {
  	// The view follows later addParameter calls, but callers cannot add or remove through it.
  	return Collections.unmodifiableList(m_reportParameters);
  }

  /**
   * @return The header value for the given header tag.
   */
  public Object getHeaderItem(String key)
  {
    return m_headerItems.get(key);
  }

  /**
   * @param key this will remove an header item stored in this report.
   */
  public void removeItem(String key)
  {
    m_headerItems.remove(key);
    setChanged();
  }
  
  /**
   * Sets the completion date of the report
   * @param date The completion date
   */
  public void setReportClosureDate(Date date)
  {
  	// Stored as a ReportItemMessage because getReportClosureDate casts back to that type. A null
  	// date throws NullPointerException in the ReportItemMessage(Date) constructor.
  	setHeaderItem(REPORT_CLOSURE_TIMESTAMP, new ReportItemMessage(date));
  	// setHeaderItem has already called setChanged(); this later call passes false, unlike
  	// setReportCreationTimestamp.
  	setChanged(false);
  }
  
  /**
   * Gets the completion date of the report
   * @return closureDate The completion date
   */
  public Date getReportClosureDate()
  {
  	Date closureDate = null;
  	
  	// Throws ClassCastException if setHeaderItem stored a value of another type under this key.
  	ReportItemMessage date = (ReportItemMessage) getHeaderItem(REPORT_CLOSURE_TIMESTAMP);
  	// Returns null when no closure date is set or the message was not built from a Date.
  	if (date != null)
  	{
  		closureDate = date.getDate();
  	}
  	
  	return closureDate;
  }
  
  /**
   * Sets the creation timestamp of a report
   * @param timestamp The creation timestamp in epoch format
   */
  public void setReportCreationTimestamp(long timestamp)
  {
  	//All date items are stored as ReportItemMessages so we can parse the date for display when needed
  	setHeaderItem(REPORT_CREATION_TIMESTAMP, new ReportItemMessage(new Date(timestamp)));
  	setChanged();
  }
  
  /**
   * Gets the creation timestamp of the report
   * @return reportCreationTimestamp Creation Date in epoch format
   */
  public long getReportCreationTimestamp()
  {
  	// 0 is returned when no creation timestamp has been set.
  	long reportCreationTimestamp = 0;
 
  	//All date items are stored as ReportItemMessages
  	ReportItemMessage creationTimestamp = (ReportItemMessage)getHeaderItem(REPORT_CREATION_TIMESTAMP);
  	
  	if (creationTimestamp != null && creationTimestamp.getDate() != null)
  	{
  		// The value round-trips exactly: setReportCreationTimestamp(1000) returns 1000 here.
  		reportCreationTimestamp = creationTimestamp.getDate().getTime();
  	}
  	
  	return reportCreationTimestamp;
  }
  
  /**
   * Sets the current mutable data of the report. This is not part of the immutable data
   * @param statusItem
   * @param categoryChanged
   */
  public void setTaskStatusMessage(ReportItemMessage statusItem, boolean categoryChanged)
  {
  	setHeaderItem(TASK_STATUS, statusItem);
  	// The caller decides the flag passed to setChanged.
  	setChanged(categoryChanged);
  }
  
  /**
   * Gets the current mutable data of the report. This is not part of the immutable data
   * @return statusItem This message contains information on the current status of the report
   */
  public String getTaskStatusMessage()
  {
  	// Throws NullPointerException if no status has been set. Otherwise the message is localized
  	// for the current principal.
  	return getHeaderItem(TASK_STATUS).toString();
  }
  
  /**
   * Sets the ips addresses of the host where the report was run
   * @param ipAddresses The IP address of the host 
   */
  public void setIpAddresses(String ipAddresses)
  {
  	setHeaderItem(HEADER_TASK_SERVER_KEY, ipAddresses);
  	setChanged();
  }
  
  /**
   * Gets the IP Addresses of the host where the report was run
   * @return ipAddresses 
   */
  public String getIpAddresses()
  {
  	// The cast fails if setHeaderItem stored a non-String under this key.
  	return (String) getHeaderItem(HEADER_TASK_SERVER_KEY);
  }

  
  /**
   * Sets the ips addresses of the host where the report was run
   * @param ipAddresses The IP list to be set as a header item
   */
  public void setIpAddresses(List ipAddresses)
  {
  	// A null list, or a null element at the toString call below, throws NullPointerException.
  	Iterator ipIterator = ipAddresses.iterator();
  	StringBuilder ipAddressesBuilder = new StringBuilder();
  	
  	//Iterate through the list and build a string separated by commas
  	while (ipIterator.hasNext())
  	{
  		String ipValue = ipIterator.next().toString();
  		
  		ipAddressesBuilder.append(ipValue);
  		ipAddressesBuilder.append(LIST_SEPARATOR);
  	}
  	
  	//Remove the last separator
  	if (ipAddressesBuilder.length() > 1)
  	{
  		ipAddressesBuilder.deleteCharAt(ipAddressesBuilder.lastIndexOf(LIST_SEPARATOR));
  	}
  	
  	// Delegates so both overloads write the same key and mark the header changed.
  	setIpAddresses(ipAddressesBuilder.toString());
  }
  
  /**
   * Returns a String representation of this object.
	 * @return String
   */
  public String toString()
  {
    // The capacity allows about 500 characters per entry. The order of entries follows the HashMap
    // and is unspecified.
    int objSize = m_headerItems.size();
    StringBuilder sbResults = new StringBuilder(objSize * 25 * 20).append("\n");

    for (Iterator it = m_headerItems.keySet().iterator(); it.hasNext(); )
    {
      String key = (String)it.next();

      sbResults.append("KEY=").append(key)
               .append("|VALUE=")
               .append(m_headerItems.get(key))
               .append('\n');
    }
    return sbResults.toString();
  }
}
