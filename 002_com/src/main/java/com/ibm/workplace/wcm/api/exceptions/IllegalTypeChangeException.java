package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a component would change its type.
 */
public class IllegalTypeChangeException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public IllegalTypeChangeException(String message)
    {
        super(message);
    }
}
