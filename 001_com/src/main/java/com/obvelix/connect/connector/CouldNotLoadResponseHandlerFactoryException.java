package com.obvelix.connect.connector;

/**
 * <p>This exception indicates that the ResponseHandlerFactory specified in the Config file was 
 * found unable to load (maybe it did not exist or maybe the response handler factory threw an 
 * exception, of maybe there was a problem getting the response handler factory name from the 
 * config).
 */
public class CouldNotLoadResponseHandlerFactoryException
    extends ResponseHandlerCreationException
{
    /**
     * <p>Constructor creates a new exception with no specified message.
     */
    public CouldNotLoadResponseHandlerFactoryException()
    {
        // A sibling of CouldNotLoadResponseHandlerException under
        // ResponseHandlerCreationException; catch the parent to handle both, or each type to tell
        // a factory failure from a handler failure.
        super();
    }

    /**
     * <p>Constructor creates a new exception with the specified message.
     * @param msg The specified message to be associated with the new object.
     */
    public CouldNotLoadResponseHandlerFactoryException(String msg)
    {
        super(msg);
    }
    
    /**
     * <p>Constructor creates a new exception with the specified message
     * and root cause specified.
     * @param msg The specified message to be associated with the new object.
     * @param cause The root cause of the exception (another throwable object).
     */
    public CouldNotLoadResponseHandlerFactoryException(String msg, Throwable cause)
    {
        // Attach the underlying load failure as the cause.
        super(msg, cause);
    }
}
