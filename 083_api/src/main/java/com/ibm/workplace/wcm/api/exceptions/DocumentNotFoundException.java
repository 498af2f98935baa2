/*
 * Signals a missing document; both constructors pass the message up to WCMException, and the
 * second also keeps the underlying cause.
 */
package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a document is not found.
 */
public class DocumentNotFoundException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public DocumentNotFoundException(String message)
    {
        super(message);
    }

    public DocumentNotFoundException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
