package com.obvelix.connect.connector;

/**
 *
 * <p>This exception describes an error that occurred while processing a
 * query message.
 */
public class QueryMessageException
	extends MessageException
{
	/**
	 * <p>Constructor that creates a new exception with no message set.
	 */
	public QueryMessageException()
	{
	  // Covers errors while processing a query message; unlike FailedResponseException it has no
	  // response attached.
	  super();
	}

	/**
	 * <p>Constructor that creates a new exception with the specified message.
	 * @param msg The specified message to be associated with the new object.
	 */
	public QueryMessageException(String msg)
	{
		super(msg);
	}
	

	/**
	 * <p>Constructor that creates a new exception with the specified message
	 * and cause.
	 * @param msg The specified message to be associated with the new object.
	 * @param cause The root cause of the exception (another throwable object).
	 */
	public QueryMessageException(String msg, Throwable cause)
	{
		super(msg, cause);
	}
}
