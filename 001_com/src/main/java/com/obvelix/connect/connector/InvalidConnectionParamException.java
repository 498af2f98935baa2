package com.obvelix.connect.connector;

/**
 *
 * <p>This exception (or an application subclass) should be thrown if an error
 * occurs while attempting to connect because the given ConnectionParam for
 * this connection is invalid.
 * @see com.obvelix.connect.connector.Connector
 * @see com.obvelix.connect.connector.Connector.connect
 */
public class InvalidConnectionParamException
	extends ConnectException
{
	/**
	 * <p>Constructor that creates a new exception with no message set.
	 */
	public InvalidConnectionParamException()
	{
		// Extends ConnectException, as does NoConnectionAvailableException, so a single catch of
		// ConnectException handles both connect failures.
		super();
	}

	/**
	 * <p>Constructor that creates a new exception with the specified message.
	 * @param msg The specified message to be associated with the new object.
	 */
	public InvalidConnectionParamException(String msg)
	{
		super(msg);
	}
	
	/**
	 * <p>Constructor that creates a new exception with the specified message
	 * and cause.
	 * @param msg The specified message to be associated with the new object.
	 * @param cause The root cause of the exception (another throwable object).
	 */
	public InvalidConnectionParamException(String msg, Throwable cause)
	{
		// Keep the cause that showed the ConnectionParam to be invalid.
		super(msg, cause);
	}
}
