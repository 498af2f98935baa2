package com.ibm.workplace.wcm.services.report;

import com.ibm.workplace.wcm.data.report.Report;

/**
 * Root class for all Report service exceptions.
 */
public class ReportServiceException extends Exception
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Package-private so subclasses in this package can set it. It stays null unless a constructor
     * taking a report assigns it.
     */
    Report m_report = null;

    /**
     * No message and no cause, so getMessage and getCause both return null.
     */
    public ReportServiceException()
    {
        
    }
    
    /**
     * Standard constructor for the exception
     * 
     * @param cause -
     *            indicates the source of the exception
     */
    public ReportServiceException(Exception cause)
    {
        // The detail message becomes the cause's toString, or null when the cause is null.
        super(cause);
    }
    
    /**
     * Standard constructor for the exception
     * 
     * @param message -
     *            the error message reported 
     * @param cause -
     *            indicates the source of the exception
     */
    public ReportServiceException(String message, Exception cause)
    {
        super(message, cause);
    }
    
    /**
     * Standard constructor for the exception
     * @param report
     * @param cause
     */
    public ReportServiceException(Report report, Exception cause)
    {
        super(cause);
        m_report = report;
    }

    /**
     * Standard constructor for the exception
     * @param report
     */
    public ReportServiceException(Report report)
    {
        // No cause is set, so getCause returns null and initCause may still be called once.
        m_report = report;
    }
    
    /**
     * Get the report 
     * @return Report
     */
    public Report getReport()
    {
        // Returns null when the exception was built without a report.
        return m_report;
    }
}
