package com.obvelix.connect.connector;

/**
 *
 * <p>This exception indicates that a connector was trying to load, but there was a problem
 * finding or constructing the connector based on the configuration data provided.
 *
 */
public class InvalidConnectorConfigException
	extends ConnectorException
{
	/**
	 * <p>Constructor that creates a new exception with no message set.
	 */
	public InvalidConnectorConfigException()
	{
		// Parent of CouldNotLoadConnectionManagerException; catching this type also covers a
		// connection manager that failed to load.
		super();
	}

	/**
	 * <p>Constructor that creates a new exception with the specified message.
	 * @param msg The specified message to be associated with the new object.
	 */
	public InvalidConnectorConfigException(String msg)
	{
		super(msg);
	}
	
	/**
	 * <p>Constructor that creates a new exception with the specified message
	 * and cause.
	 * @param msg The specified message to be associated with the new object.
	 * @param cause The root cause of the exception (another throwable object).
	 */
	public InvalidConnectorConfigException(String msg, Throwable cause)
	{
		// Keep the cause from finding or constructing the connector.
		super(msg, cause);
	}
}
