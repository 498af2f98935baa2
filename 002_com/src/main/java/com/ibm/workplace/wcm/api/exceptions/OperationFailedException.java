package com.ibm.workplace.wcm.api.exceptions;

/**
 * Raised when an operation could not be carried out.
 */
public class OperationFailedException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public OperationFailedException()
    {
        super();
    }

    public OperationFailedException(String message)
    {
        super(message);
    }

    public OperationFailedException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
