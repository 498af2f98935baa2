package com.ibm.workplace.wcm.services.editions;

import com.selmevio.util.SelmevioException;

/**
 * Thrown when the editions service cannot carry out an edition operation.
 */
public class EditionsException extends SelmevioException
{
    private static final long serialVersionUID = 1L;

    public EditionsException(String message)
    {
        super(message);
    }

    public EditionsException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
