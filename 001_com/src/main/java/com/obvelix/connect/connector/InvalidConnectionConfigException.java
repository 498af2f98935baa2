package com.obvelix.connect.connector;

/**
 *
 * <p>This exception (or an application subclass) should be thrown if the
 * configuration used for a connection is invalid.
 * @see com.obvelix.connect.connector.Connector
 */
public class InvalidConnectionConfigException
	extends ConnectionException
{
	/**
	 * <p>Constructor that creates a new exception with no message set.
	 */
	public InvalidConnectionConfigException()
	{
		// Distinct from InvalidConnectorConfigException: this one extends ConnectionException and
		// concerns one connection's configuration, not loading the connector.
		super();
	}

	/**
	 * <p>Constructor that creates a new exception with the specified message.
	 * @param msg The specified message to be associated with the new object.
	 */
	public InvalidConnectionConfigException(String msg)
	{
		super(msg);
	}
	
	/**
	 * <p>Constructor that creates a new exception with the specified message
	 * and cause.
	 * @param msg The specified message to be associated with the new object.
	 * @param cause The root cause of the exception (another throwable object).
	 */
	public InvalidConnectionConfigException(String msg, Throwable cause)
	{
		// Keep the cause that made the configuration invalid.
		super(msg, cause);
	}
}
