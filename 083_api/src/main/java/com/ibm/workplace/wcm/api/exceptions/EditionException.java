/*
 * Signals a failed edition operation, with a message alone or a message plus cause, both passed
 * straight to WCMException.
 */
package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when an edition operation fails.
 */
public class EditionException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public EditionException(String message)
    {
        super(message);
    }

    public EditionException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
