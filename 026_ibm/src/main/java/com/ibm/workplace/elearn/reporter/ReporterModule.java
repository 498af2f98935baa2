package com.ibm.workplace.elearn.reporter;

import com.ibm.workplace.elearn.user.User;

import java.util.List;

/**
 * Service interface for report and category lookups. SERVICE_NAME is the interface's fully
 * qualified class name, which serves as its service lookup key. Report lookups take a User so that
 * results can be limited to reports that user may see.
 */
public interface ReporterModule
{

    /**
     * The identifier for the reporter service
     */
    final static public String SERVICE_NAME =
         ReporterModule.class.getName();

    /**
     * Get a category bean 
     */
     public CategoryBean getCategoryBean ( String categoryId );

    /**
     * Get all the category beans 
     */
     public List getCategoryBeans ( User user);

    /**
     * Get the default jreport catalog 
     */
     public String getJReportCatalog ();

    /**
    * Get the vendor-specific jreport catalog by calling getJReportCatalog() when 
    * reportBean.getCatalog() is null.
    */
     public String getJReportCatalog (ReportBean reportBean);

    /**
     * Get the jreport unique key. 
     */
     public String getJReportKey ();

    /**
     * Get the jreport unique id. 
     */
     public String getJReportUid ();

    /**
     * Get the log filename. 
     */
     public String getLogFilename ();

    /**
     * Get the full log file path. 
     */
     public String getLogPath ();

    /**
     * Get a report bean. 
     */
     public ReportBean getReportBean ( String reportId, User user );

    /**
     * Get all the report beans 
     */
     public List getReportBeans (User user );

    /**
     * Get a list of report beans 
     */
     public List getReportBeans ( CategoryBean categoryBean, User user);

   /**
    * Get the full path to the reports directory.
    */
    public String getReporterHomePath();

   /**
    * Get the full path to the report-results directory.
    */
    public String getReportResultsHomePath();

   /**
    * is the logging enabled for reporter
    */
    public boolean isLoggingEnabled();

}
