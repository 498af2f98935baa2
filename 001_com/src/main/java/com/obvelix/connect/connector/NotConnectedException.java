package com.obvelix.connect.connector;

/**
 *
 * <p>This exception indicates that an operation required a connection
 * but the connector was not connected.
 *
 */
public class NotConnectedException
	extends ConnectorException
{
	/**
	 * <p>Constructor that creates a new exception with no message set.
	 */
	public NotConnectedException()
	{
		// Thrown for an operation attempted without a connection; keep the cause when the
		// connection attempt itself failed.
		super();
	}

	/**
	 * <p>Constructor that creates a new exception with the specified message.
	 * @param msg The specified message to be associated with the new object.
	 */
	public NotConnectedException(String msg)
	{
		super(msg);
	}
	
	/**
	 * <p>Constructor that creates a new exception with the specified message
	 * and cause.
	 * @param msg The specified message to be associated with the new object.
	 * @param cause The root cause of the exception (another throwable object).
	 */
	public NotConnectedException(String msg, Throwable cause)
	{
		super(msg, cause);
	}
}
