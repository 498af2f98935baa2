/*
 * Wraps the cause of a failed edition service lookup, using the cause's toString as the message,
 * or no message when the cause is null.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;

/**
 * Thrown when the edition service cannot be obtained.
 */
public class EditionServiceNotAvailableException extends ServiceNotAvailableException
{
    private static final long serialVersionUID = 1L;

    public EditionServiceNotAvailableException(Throwable cause)
    {
        super(cause == null ? null : cause.toString());
        initCause(cause);
    }
}
