/*
 * Checked WCMException for a component that cannot be found, built from a message and, optionally,
 * the underlying cause.
 */
package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a component is not found.
 */
public class ComponentNotFoundException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public ComponentNotFoundException(String message)
    {
        super(message);
    }

    public ComponentNotFoundException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
