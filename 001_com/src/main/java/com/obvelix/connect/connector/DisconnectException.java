package com.obvelix.connect.connector;

/**
 *
 * <p>This exception (or an application subclass) should be thrown if an error
 * occurs while attempting to disconnect because no more new connections are
 * allowed for this connector. This connector could be administratively 
 * disabled and waiting for all connections to be returned to the connector
 * More commonly, when a connector is shut down, no more normal connections
 * are accepted, so any attempts to disconnect would result in this exception.
 * @see com.obvelix.connect.connector.Connector
 * @see com.obvelix.connect.connector.Connector.disconnect
 */
public class DisconnectException
    extends ConnectionException
{
    /**
     * <p>Constructor that creates a new exception with no message set.
     */
    public DisconnectException()
    {
        // Extends ConnectionException directly, not MessageException, so a catch written for
        // message failures will not intercept a refused disconnect.
        super();
    }

    /**
     * <p>Constructor that creates a new exception with the specified message.
     * @param msg The specified message to be associated with the new object.
     */
    public DisconnectException(String msg)
    {
        super(msg);
    }
    
    /**
     * <p>Constructor that creates a new exception with the specified message
     * and cause.
     * @param msg The specified message to be associated with the new object.
     * @param cause The root cause of the exception (another throwable object).
     */
    public DisconnectException(String msg, Throwable cause)
    {
        // Keep the cause so the reason the disconnect was refused, such as a shutdown in progress,
        // reaches the caller.
        super(msg, cause);
    }
}
