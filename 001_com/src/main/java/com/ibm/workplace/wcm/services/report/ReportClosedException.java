package com.ibm.workplace.wcm.services.report;

import com.ibm.workplace.wcm.data.report.Report;

/**
 * Exception raised for a report that is closed
 */
public class ReportClosedException extends ReportServiceException
{
    private static final long serialVersionUID = 1L;

    /**
     * Standard constructor for exception
     * 
     * @param report -
     *            the report that was closed
     */
    public ReportClosedException(Report report)
    {
        // The report is kept for getReport; no cause is set, so getCause returns null.
        super(report);
    }

    /**
     * Standard constructor for exception
     * 
     * @param report
     *            the report that was closed
     * @param cause -
     *            indicates the source of the exception
     */
    public ReportClosedException(Report report, Exception cause)
    {
        // Keeps both the closed report and the underlying failure.
        super(report, cause);
    }
}
