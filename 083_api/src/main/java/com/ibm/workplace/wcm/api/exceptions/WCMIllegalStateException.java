package com.ibm.workplace.wcm.api.exceptions;

import java.lang.IllegalStateException;

/**
 * Thrown when an item is not in the state an operation needs.
 */
public class WCMIllegalStateException extends IllegalStateException
{
    private static final long serialVersionUID = 1L;

    public WCMIllegalStateException()
    {
        super();
    }

    public WCMIllegalStateException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
