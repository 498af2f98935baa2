package com.obvelix.connect.connector;

/**
 * <p>This exception indicates that there was a problem trying to create a response handler.
 */
public class ResponseHandlerCreationException
    extends ResponseHandlerException
{
    /**
     * <p>Constructor that creates a new exception with no message set.
     */
    public ResponseHandlerCreationException()
    {
        // Declared by ResponseHandlerFactory.createResponseHandler; both CouldNotLoad handler and
        // handler factory exceptions extend it, so one catch covers either.
        super();
    }

    /**
     * <p>Constructor that creates a new exception with the specified message.
     * @param msg The specified message to be associated with the new object.
     */
    public ResponseHandlerCreationException(String msg)
    {
        super(msg);
    }
    
    /**
     * <p>Constructor that creates a new exception with the specified message
     * and cause.
     * @param msg The specified message to be associated with the new object.
     * @param cause The root cause of the exception (another throwable object).
     */
    public ResponseHandlerCreationException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
