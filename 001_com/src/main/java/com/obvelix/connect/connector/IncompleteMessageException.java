package com.obvelix.connect.connector;

/**
 *
 * <p>This message should be all that is needed for messages with required
 * parameters which are missing.
 */
public class IncompleteMessageException
	extends MessageException
{
	/**
	 * <p>Constructor that creates a new exception with no message set.
	 */
	public IncompleteMessageException()
	{
	  super();
	}

	/**
	 * <p>Constructor that creates a new exception with the specified message.
	 * @param msg The specified message to be associated with the new object.
	 */
	public IncompleteMessageException(String msg)
	{
		// Name the missing required parameter in the message; this type has no field for it.
		super(msg);
	}

	/**
	 * <p>Constructor that creates a new exception with the specified message
	 * and cause.
	 * @param msg The specified message to be associated with the new object.
	 * @param cause The root cause of the exception (another throwable object).
	 */
	public IncompleteMessageException(String msg, Throwable cause)
	{
		// The inherited error code stays 0 here; set it with setErrorCode if callers need one.
		super(msg, cause);
	}
}
