package com.obvelix.connect.connector;

import com.selmevio.util.SelmevioException;

/**
 *
 * <p>This exception class represents the superclass for all exceptions
 * in the Connector Module that are instances of a similar "type."
 * For example, the following exceptions all have this class as their
 * parent:
 * <p>
 * <ul>
 * <li>ConnectionException</li>
 * <p></p>
 * <li>InvalidConnectorConfigException</li>
 * </ul>
 * <p>As we learn more about what kinds of groupings of exceptions are
 * useful, additional subclasses may be added, or classes may be shuffled
 * around.
 *
 */
public class ConnectorException
    extends SelmevioException
{
    /**
     * <p>Constructor that creates a new exception with no message set.
     */
    public ConnectorException()
    {
        // Catching this type also catches every shown subclass, such as
        // InvalidConnectorConfigException, NotConnectedException and ResponseHandlerException, so
        // new module failures belong beneath it.
        super();
    }

    /**
     * <p>Constructor that creates a new exception with the specified message.
     * @param msg The specified message to be associated with the new object.
     */
    public ConnectorException(String msg)
    {
        super(msg);
    }
    
    /**
     * <p>Constructor that creates a new exception with the specified message
     * and cause.
     * @param msg The specified message to be associated with the new object.
     * @param cause The root cause of the exception (another throwable object).
     */
    public ConnectorException(String msg, Throwable cause)
    {
        // Passes the cause up so the original failure stays attached when a caller catches only
        // this base type.
        super(msg, cause);
    }
}
