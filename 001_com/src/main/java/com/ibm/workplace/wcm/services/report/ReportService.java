package com.ibm.workplace.wcm.services.report;

import com.ibm.workplace.wcm.data.report.Report;
import com.ibm.workplace.wcm.services.WCMService;
import com.ibm.workplace.wcm.services.library.Library;

import java.util.Iterator;
import java.util.Locale;

/**
 * The ReportService exposes the operations one can perform on report objects: creation,
 * retrieval, rendering, saving and deletion of reports
 */
public interface ReportService extends WCMService
{
    /**
     * Fully qualified name of the report bean class, in the form the four-argument createReport
     * takes as reportClassName. Because this is a compile-time constant in an interface, its value
     * is copied into each class that reads it. A change here reaches those classes only after they
     * are recompiled. The same applies to SAVE_ALL_THRESHHOLD below, which must also keep its
     * spelling, since implementers and callers refer to it by that exact name.
     */
    public static final String DEFAULT_REPORT_CLASS = "com.ibm.workplace.wcm.data.report.Report";

    /**
     * Threshold for the number of delta records saved at once
     */
    public static final int SAVE_ALL_THRESHHOLD = 10;


    /**
     * Create a new Report instance
     * 
     * @param reportName
     *            - String a name for the report
     * @param reportType
     *            - String the type of the report
     * @param library
     *            - Library the library the report will be associated with
     * @return Report the new object the caller may work with
     * @throws ReportCreationException
     *             raised upon failure to create the report
     */
    public Report createReport(String reportName, String reportType, Library library)
            throws ReportCreationException;

    /**
     * Create a new Report instance
     * 
     * @param reportName
     *            - String a name for the report
     * @param reportClassName - String the java bean class that will represent the report,
     *            an example is com.ibm.workplace.wcm.data.report.Report
     * @param reportType
     *            - String the type of the report
     * @param library
     *            - Library the library the report will be associated with
     * @return Report the new object the caller may work with
     * @throws ReportCreationException
     *             raised upon failure to create the report
     */   
    public Report createReport(String reportName, String reportClassName, String reportType, Library library)
            throws ReportCreationException;
    
    /**
     * Get report for a given UUID
     * 
     * @param reportUUID
     *            - String the report's UUID
     * @return Report the report with the given ID
     * @throws ReportRetrievalException
     */
    public Report getReportByUUID(String reportUUID) throws ReportRetrievalException;

    /**
     * get reports for a given category
     * 
     * @param reportType
     *            - String the category the report is associated with
     * @param library
     *            - Library the library associated with the requested reports
     * @throws ReportRetrievalException
     */
    public Iterator getReportsByCategory(String reportType, Library library)
            throws ReportRetrievalException;

    /**
     * return the latest report associated with the category passed on
     * 
     * @param reportType - String the report category
     * @param library - Library the library associated with the report
     * @return Report
     * @throws ReportRetrievalException
     */
    public Report getLatestReportByCategory(String reportType, Library library)
            throws ReportRetrievalException;

    /**
     * get the report categories for a given library
     * @param library - Library the library associated with the report type
     * @return Iterator the iterator containing the categories
     * @throws ReportRetrievalException
     */
    public Iterator getReportCategories(Library library) throws ReportRetrievalException;

    /**
     * Delete a single report instance given its UUID
     * 
     * @param reportUUID
     *            - String UUID of the report to delete
     */
    public void deleteReport(String reportUUID) throws ReportDeletionException;

    /**
     * Save a report instance to the store
     * 
     * @param report
     *            - Report the report to save
     */
    public void saveReport(Report report) throws ReportStoreException;
    
    /**
     * Render the report
     * @param report The report to render
     * @param locale The locale to render the report in
     * @return String The String with rendered report
     */
    public String renderReport(Report report, Locale locale);
}
