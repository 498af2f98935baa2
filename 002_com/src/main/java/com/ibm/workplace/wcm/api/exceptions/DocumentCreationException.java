/*
 * Checked WCMException for a document that cannot be created; its three constructors pass nothing,
 * a message, or a message and cause to WCMException.
 */
package com.ibm.workplace.wcm.api.exceptions;

/**
 * Raised when a document cannot be created.
 */
public class DocumentCreationException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public DocumentCreationException()
    {
        super();
    }

    public DocumentCreationException(String message)
    {
        super(message);
    }

    public DocumentCreationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
