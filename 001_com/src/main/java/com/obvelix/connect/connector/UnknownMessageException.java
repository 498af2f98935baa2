package com.obvelix.connect.connector;

/**
 *
 * <p>This exception describes an invalid message being passed to the
 * connector implementation.  The message data and state are okay, and
 * the connector is valid as well.  However, the message being passed 
 * is not of a type understood by the connector implementation.
 *
 */
public class UnknownMessageException
	extends MessageException
{
	/**
	 * <p>Constructor that creates a new exception with no message set.
	 */
	public UnknownMessageException()
	{
		// Same description as InvalidMessageTypeException but a separate type, so a catch of
		// either misses the other; throw whichever the caller handles.
		super();
	}

	/**
	 * <p>Constructor that creates a new exception with the specified message.
	 * @param msg The specified message to be associated with the new object.
	 */
	public UnknownMessageException(String msg)
	{
		super(msg);
	}
	
	/**
	 * <p>Constructor that creates a new exception with the specified message
	 * and cause.
	 * @param msg The specified message to be associated with the new object.
	 * @param cause The root cause of the exception (another throwable object).
	 */
	public UnknownMessageException(String msg, Throwable cause)
	{
		super(msg, cause);
	}
}
