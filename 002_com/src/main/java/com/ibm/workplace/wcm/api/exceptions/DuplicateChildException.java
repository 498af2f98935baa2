package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a parent already has a child of that name.
 */
public class DuplicateChildException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public DuplicateChildException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
