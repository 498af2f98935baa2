package com.obvelix.connect.connector;

/**
 * <p>This exception indicates that the ConnectionManager specified in the Config file was 
 * found unable to load (maybe it did not exist, maybe the ConnectionManager threw an exception,
 * of maybe there was a problem getting the ConnectionManager name from the config).
 */
public class CouldNotLoadConnectionManagerException
    extends InvalidConnectorConfigException
{
    /**
     * <p>Constructor creates a new exception with no message set.
     */
    public CouldNotLoadConnectionManagerException()
    {
        // Extends InvalidConnectorConfigException, so callers catching configuration failures also
        // see a connection manager that would not load.
        super();
    }

    /**
     * <p>Constructor creates a new exception with the specified message
     * @param msg The specified message to be associated with the new object.
     */
    public CouldNotLoadConnectionManagerException(String msg)
    {
        super(msg);
    }
    
    /**
     * <p>Constructor creates a new exception with a specified message and
     * root cause.
     * @param msg The specified message to be associated with the new object.
     * @param cause The root cause of the exception (another throwable object).
     */
    public CouldNotLoadConnectionManagerException(String msg, Throwable cause)
    {
        // Keep the cause when wrapping a load failure; it is the only record of which of the
        // possible reasons occurred.
        super(msg, cause);
    }
}
