package com.obvelix.connect.connector;

/**
 *
 * <p>This exception describes an error that occurred while processing an
 * update message.
 */
public class UpdateMessageException
	extends MessageException
{
	/**
	 * <p>Constructor that creates a new exception with no message set.
	 */
	public UpdateMessageException()
	{
	  super();
	}

	/**
	 * <p>Constructor that creates a new exception with the specified message.
	 * @param msg The specified message to be associated with the new object.
	 */
	public UpdateMessageException(String msg)
	{
		// Covers errors while processing an update message; the error code stays 0 unless set
		// after construction.
		super(msg);
	}
	

	/**
	 * <p>Constructor that creates a new exception with the specified message
	 * and cause.
	 * @param msg The specified message to be associated with the new object.
	 * @param cause The root cause of the exception (another throwable object).
	 */
	public UpdateMessageException(String msg, Throwable cause)
	{
		super(msg, cause);
	}
}
