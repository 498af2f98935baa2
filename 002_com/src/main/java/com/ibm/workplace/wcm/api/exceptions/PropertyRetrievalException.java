package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a property of an item cannot be retrieved.
 */
public class PropertyRetrievalException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public PropertyRetrievalException(String message)
    {
        super(message);
    }

    public PropertyRetrievalException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
