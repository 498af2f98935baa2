package com.ibm.workplace.wcm.services.report;

import com.ibm.workplace.wcm.data.report.Report;

/**
 * Exception raised when a report could not be retrieved
 */
public class ReportRetrievalException extends ReportServiceException
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Package-private and set only by the constructor that takes both a report and a cause.
     */
    Report m_report = null;
    
    /**
     * Standard constructor for exception
     * @param report - the report attempted to be retrieved
     * @param cause -
     *            indicates the source of the exception
     */
    public ReportRetrievalException(Report report, Exception cause)
    {
        super(cause);
        m_report = report;
    }
    
    /**
     * Standard constructor for exception
     * @param cause -
     *            indicates the source of the exception
     */
    public ReportRetrievalException(Exception cause)
    {
        // The detail message becomes the cause's toString, or null when the cause is null.
        super(cause);
    }

    /**
     * Standard constructor for exception
     * Use this constructor to report a specific error message
     * @param msg - String the error message
     * @param cause -
     *            indicates the source of the exception
     */
    public ReportRetrievalException(String msg, Exception cause)
    {
        // The given message is used as is, instead of one derived from the cause.
        super(msg, cause);
    }
}
