package com.ibm.workplace.elearn.reporter;

import com.ibm.workplace.elearn.user.User;

import java.util.List;

public interface ReporterMgr {

	/**
	 * Resolves to the interface's fully qualified name. The Class is cached in ClassLookup because
	 * interface fields must be final.
	 */
	final public static String SERVICE_NAME = (ClassLookup.reporterMgrClass == null ? 
			(ClassLookup.reporterMgrClass = ClassLookup.loadClass("com.ibm.workplace.elearn.reporter.ReporterMgr")) : ClassLookup.reporterMgrClass).getName();

	/**
	 * Get list of all Reports
	 */
	public List getReportBeans(User user);
	/**
	 * Get list of all Reports belonging to a Category
	 * @param category
	 * @param user
	 * @return a List of ReportBeans
	 */
	public List getReportBeans(CategoryBean category, User user);
	/**
	 * Find a single report by its UID
	 * @param uid
	 * @return
	 */
	public ReportBean getReportBean(String uid, User user);
	
	/**
	 * Returns all report categories
	 */
	public List getCategoryBeans(User user);
	
	/**
	 * Finds a single category by its UID
	 * @param uid
	 * @return
	 */
	public CategoryBean getCategoryBean(String uid);

	public String getJReportUid();
	
	public String getJReportKey();
	
	public String getReporterHomePath();
	
	public String getReportResultsHomePath();
	
	public boolean isLoggingEnabled();
	
	public String getLogFilename();
	
	public String getJReportCatalog();
	
	public String getJReportCatalog(ReportBean report);
				
}
