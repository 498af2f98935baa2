package com.ibm.workplace.wcm.api.exceptions;

/**
 * Raised when a document is not of the type an operation needs.
 */
public class IllegalDocumentTypeException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public IllegalDocumentTypeException()
    {
        super();
    }

    public IllegalDocumentTypeException(String message)
    {
        super(message);
    }

    public IllegalDocumentTypeException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
