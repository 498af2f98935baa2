/*
 * Signals that a version could not be restored, with a message alone or with the cause as well,
 * both handed to WCMException.
 */
package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a version cannot be restored.
 */
public class RestoreFailedException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public RestoreFailedException(String message)
    {
        super(message);
    }

    public RestoreFailedException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
