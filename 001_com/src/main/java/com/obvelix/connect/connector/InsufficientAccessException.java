package com.obvelix.connect.connector;

/**
 *
 * <p>This exception (or an application subclass) should be thrown if insufficient
 * access to obtain a connection is encountered.
 * @see com.obvelix.connect.connector.Connector
 * @see com.obvelix.connect.connector.Connector.connect
 */
public class InsufficientAccessException
	extends ConnectionException
{
	/**
	 * <p>Constructor that creates a new exception with no message set.
	 */
	public InsufficientAccessException()
	{
		// Not a MessageException, so a catch written for message failures will not intercept a
		// refused connection.
		super();
	}

	/**
	 * <p>Constructor that creates a new exception with the specified message.
	 * @param msg The specified message to be associated with the new object.
	 */
	public InsufficientAccessException(String msg)
	{
		super(msg);
	}
	
	/**
	 * <p>Constructor that creates a new exception with the specified message
	 * and cause.
	 * @param msg The specified message to be associated with the new object.
	 * @param cause The root cause of the exception (another throwable object).
	 */
	public InsufficientAccessException(String msg, Throwable cause)
	{
		// Keep the cause so the access failure reported by the external system stays reachable.
		super(msg, cause);
	}
}
