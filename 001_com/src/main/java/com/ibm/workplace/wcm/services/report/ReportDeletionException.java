package com.ibm.workplace.wcm.services.report;

import com.ibm.workplace.wcm.data.report.Report;

/**
 * Exception raised when a report deletion fails
 */
public class ReportDeletionException extends ReportServiceException
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Standard constructor for exception
     * @param report - the report that failed to delete
     * @param cause - the source of the exception
     */
    public ReportDeletionException(Report report, Exception cause)
    {
        // The report is kept so callers can read it back through getReport.
        super(report, cause);
    }
    
    /**
     * Standard constructor for exception
     * @param cause - the source of the exception
     */
    public ReportDeletionException(Exception cause)
    {
        // No report is recorded with this constructor; getReport returns null.
        super(cause);
    }
}
