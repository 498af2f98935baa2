package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a container already has a component of that name.
 */
public class DuplicateComponentException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public DuplicateComponentException(String message)
    {
        super(message);
    }
}
