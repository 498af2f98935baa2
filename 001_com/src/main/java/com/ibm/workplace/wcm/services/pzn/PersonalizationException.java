package com.ibm.workplace.wcm.services.pzn;

import com.ibm.workplace.wcm.services.WCMServiceException;

/**
 * Exceptions for the Personalization service.
 */
public class PersonalizationException extends WCMServiceException
{
    /**
     * Constructs an exception that contains a String.
     * 
     * @param message
     *            The string that the constructor encloses.
     */
    public PersonalizationException(String message)
    {
        // The message is passed unchanged to WCMServiceException; the runtime provider builds it
        // from the resource bundle before throwing.
        super(message);
    }

    /**
     * Constructs an exception that contains a String and a throwable.
     * 
     * @param message
     *            The string that the constructor encloses.
     * @param cause
     *            The throwable that the constructor encloses.
     */
    public PersonalizationException(String message, Throwable cause)
    {
        // Keeps the original throwable as the cause so its stack trace is logged with this
        // exception.
        super(message, cause);
    }
}
