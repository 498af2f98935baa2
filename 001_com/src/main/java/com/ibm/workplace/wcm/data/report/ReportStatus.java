/*
 * Keeps a report's name, category, closed flag, system-report flag and UUID in one map keyed by
 * the public constants. Package-private accessors read and write single entries, while
 * getStatusItem exposes any entry by key. Each setter except the closed-flag setters calls
 * setChanged().
 */
package com.ibm.workplace.wcm.data.report;

import com.selmevio.util.PersistencyConstructorArgument;

import java.util.HashMap;

public class ReportStatus extends ReportComponent
{
	/**
	 * Holds every status property. The Boolean entries must be present before isClosed or
	 * isSystemReport are called.
	 */
	HashMap m_propertiesMap = new HashMap(6);

  public static String STATUS_REPORT_NAME = "STATUS_REPORT_NAME";
  public static String STATUS_REPORT_CATEGORY = "STATUS_REPORT_CATEGORY";

  public static String STATUS_CLOSED ="STATUS_CLOSED";
  public static String STATUS_IS_SYSTEM_REPORT = "STATUS_IS_SYSTEM_REPORT";

  public static String STATUS_REPORT_UUID = "STATUS_REPORT_UUID";
  
  /**
	 * Used by persistent constructor
	 * @param persistencyConstructorArgument
	 */
	protected ReportStatus(PersistencyConstructorArgument persistencyConstructorArgument)
	{
		super(persistencyConstructorArgument);
	}
	
	public ReportStatus(final Report report)
	{
		super(report);
  
    // Set some defaults
    m_propertiesMap.put(STATUS_CLOSED, new Boolean(false));

    // Seeding both Boolean keys lets isClosed and isSystemReport unbox without a null check. The
    // persistency constructor seeds nothing, so there a missing entry throws NullPointerException.
    setIsSystemReport(false); // Default is user generated.

    setUUID(null);

    setChanged();
	}
	
  void setReportName(String name)
	{
		m_propertiesMap.put(STATUS_REPORT_NAME, name);
		setChanged();
	}

	String getReportName()
	{
		return (String)m_propertiesMap.get(STATUS_REPORT_NAME);
	}

	void setReportCategory(String category)
	{
		m_propertiesMap.put(STATUS_REPORT_CATEGORY, category);
		setChanged();
	}

  String getReportCategory()
	{
	 return (String)m_propertiesMap.get(STATUS_REPORT_CATEGORY);
	}

	/**
	 * Passes false to setChanged, as ReportHeader.setReportClosureDate does, rather than using the
	 * no-argument form.
	 */
	void setClosed()
  {
    m_propertiesMap.put(STATUS_CLOSED, new Boolean(true));
    setChanged(false);
  }

	void setClosed(boolean value)
  {
    m_propertiesMap.put(STATUS_CLOSED, new Boolean(value));
    setChanged(false);
  }

  boolean isClosed()
	{
   return ((Boolean)m_propertiesMap.get(STATUS_CLOSED)).booleanValue();
	}

  boolean isSystemReport()
  {
    return ((Boolean)m_propertiesMap.get(STATUS_IS_SYSTEM_REPORT)).booleanValue();
  }

  void setIsSystemReport(boolean value)
	{
		m_propertiesMap.put(STATUS_IS_SYSTEM_REPORT, new Boolean(value));
 		setChanged();
	}

	String getUUID()
	{
		return (String)m_propertiesMap.get(STATUS_REPORT_UUID);
	}

	void setUUID(String value)
	{
		m_propertiesMap.put(STATUS_REPORT_UUID, value);
 		setChanged();
	}

	/**
	 * Returns null for a key that was never stored.
	 */
	public Object getStatusItem(String key)
  {
    return m_propertiesMap.get(key);
  }
}
