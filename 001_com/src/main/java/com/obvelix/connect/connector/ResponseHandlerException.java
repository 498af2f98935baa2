package com.obvelix.connect.connector;

/**
 * <p>This exception indicates that a problem occurred while there was a problem
 * with the response returned in reply to a query message.
 */
public class ResponseHandlerException
    extends ConnectorException
{
    /**
     * <p>Constructor that creates a new exception with no message set.
     */
    public ResponseHandlerException()
    {
        // Root of the response-handler failures; ResponseHandler.act may throw any
        // ConnectorException, so catching only this type can miss some.
        super();
    }

    /**
     * <p>Constructor that creates a new exception with the specified message.
     * @param msg The specified message to be associated with the new object.
     */
    public ResponseHandlerException(String msg)
    {
        super(msg);
    }
    
    /**
     * <p>Constructor that creates a new exception with the specified message
     * and cause.
     * @param msg The specified message to be associated with the new object.
     * @param cause The root cause of the exception (another throwable object).
     */
    public ResponseHandlerException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
