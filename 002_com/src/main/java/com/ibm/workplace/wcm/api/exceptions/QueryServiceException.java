package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a query cannot be run.
 */
public class QueryServiceException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public QueryServiceException(Throwable cause)
    {
        super(cause);
    }
}
