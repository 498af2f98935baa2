package com.obvelix.connect.connector;

/**
 *
 * <p>This exception describes an invalid message being passed to the
 * connector implementation.  The message data and state are okay, and
 * the connector is valid as well.  However, the message being passed 
 * is not of a type understood by the connector implementation.
 *
 */
public class InvalidMessageTypeException
	extends MessageException
{
	/**
	 * <p>Constructor that creates a new exception with no message set.
	 */
	public InvalidMessageTypeException()
	{
		// Same description as UnknownMessageException but a separate type; a catch of one does not
		// catch the other, so throw the one callers expect.
		super();
	}

	/**
	 * <p>Constructor that creates a new exception with the specified message.
	 * @param msg The specified message to be associated with the new object.
	 */
	public InvalidMessageTypeException(String msg)
	{
		super(msg);
	}
	
	/**
	 * <p>Constructor that creates a new exception with the specified message and root cause.
	 * @param msg The specified message to be associated with the new object.
	 * @param cause The root cause of the exception (another throwable object).
	 */
	public InvalidMessageTypeException(String msg, Throwable cause)
	{
		super(msg, cause);
	}
}
