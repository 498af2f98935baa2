package com.obvelix.connect.connector;

/**
 *
 * <p>This exception (or an application subclass) should be thrown if an error
 * occurs while attempting to connect because another application is connected
 * to this connector and the connector cannot handle multiple simultaneous
 * connections.
 * @see com.obvelix.connect.connector.Connector
 * @see com.obvelix.connect.connector.Connector.connect
 */
public class NoConnectionAvailableException
	extends ConnectException
{
	/**
	 * <p>Constructor that creates a new exception with no message set.
	 */
	public NoConnectionAvailableException()
	{
		// Unlike its siblings this type has no cause-taking constructor, so an underlying failure
		// cannot be chained onto it.
		super();
	}

	/**
	 * <p>Constructor that creates a new exception with the specified message.
	 * @param msg The specified message to be associated with the new object.
	 */
	public NoConnectionAvailableException(String msg)
	{
		super(msg);
	}
}
