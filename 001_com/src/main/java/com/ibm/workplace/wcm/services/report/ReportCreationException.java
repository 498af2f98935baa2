package com.ibm.workplace.wcm.services.report;

/**
 * Exception raised when a report creation fails to succeed
 */
public class ReportCreationException extends ReportServiceException
{
    private static final long serialVersionUID = 1L;

    /**
     * Standard constructor for exception
     */
    public ReportCreationException()
    {
        // getReport always returns null here, since no constructor of this class takes a report.
        super();
    }

    /**
     * Standard constructor for exception
     * 
     * @param cause -
     *            indicates the source of the exception
     */
    public ReportCreationException(Exception cause)
    {
        // The detail message is taken from the cause's toString.
        super(cause);
    }
}
