/*
 * Signals that a library could not be created; the second constructor also keeps the lower-level
 * cause passed to WCMException.
 */
package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a library cannot be created.
 */
public class LibraryCreationException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public LibraryCreationException(String message)
    {
        super(message);
    }

    public LibraryCreationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
