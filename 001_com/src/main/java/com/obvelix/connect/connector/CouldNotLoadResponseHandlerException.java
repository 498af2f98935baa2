package com.obvelix.connect.connector;

/**
 * <p>This exception indicates that the ResponseHandler specified in the Config file was 
 * found unable to load (maybe it did not exist, maybe the response handler threw an exception,
 * of maybe there was a problem getting the response handler name from the config).
 */
public class CouldNotLoadResponseHandlerException
    extends ResponseHandlerCreationException
{
    /**
     * <p>Constructor creates a new exception with no message set.
     */
    public CouldNotLoadResponseHandlerException()
    {
        // Sits under ResponseHandlerCreationException, so a catch of that type or of
        // ResponseHandlerException also covers it.
        super();
    }

    /**
     * <p>Constructor creates a new exception with the specified message.
     * @param msg The specified message to be associated with the new object.
     */
    public CouldNotLoadResponseHandlerException(String msg)
    {
        super(msg);
    }
    
    /**
     * <p>Constructor creates a new exception with the specified message
     * and root cause specified.
     * @param msg The specified message to be associated with the new object.
     * @param cause The root cause of the exception (another throwable object).
     */
    public CouldNotLoadResponseHandlerException(String msg, Throwable cause)
    {
        // DefaultResponseHandlerFactory uses this form, wrapping whatever the lookup or class load
        // threw as the cause.
        super(msg, cause);
    }
}
