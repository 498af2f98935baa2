package com.ibm.workplace.wcm.services.project;

import com.selmevio.util.SelmevioException;

/**
 * Thrown when a project item is of an illegal type.
 */
public class IllegalProjectItemTypeException extends SelmevioException
{
    /**
     * Constructor to create IllegalProjectItemTypeException.
     * @param message
     */
    public IllegalProjectItemTypeException(String message)
    {
        // The message is the only detail and goes straight to SelmevioException.
        super(message);
    }
}
