package com.ibm.workplace.wcm.services.project;

import com.selmevio.util.SelmevioException;

/**
 * Thrown when a project is in an invalid state.
 */
public class InvalidProjectStateException extends SelmevioException
{
    /**
     * Constructor to create InvalidProjectStateException.
     * @param message
     */
    public InvalidProjectStateException(String message)
    {
        // The message is the only detail and goes straight to SelmevioException.
        super(message);
    }
}
