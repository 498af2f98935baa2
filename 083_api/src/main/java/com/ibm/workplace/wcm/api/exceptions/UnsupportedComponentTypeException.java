package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a component type is not supported.
 */
public class UnsupportedComponentTypeException extends ComponentNotFoundException
{
    private static final long serialVersionUID = 1L;

    public UnsupportedComponentTypeException(String message)
    {
        super(message);
    }
}
