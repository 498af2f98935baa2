/*
 * Signals that a document is locked; one constructor carries no message, the other a message and
 * its underlying cause.
 */
package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a document is locked.
 */
public class DocumentIsLockedException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public DocumentIsLockedException()
    {
        super();
    }

    public DocumentIsLockedException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
