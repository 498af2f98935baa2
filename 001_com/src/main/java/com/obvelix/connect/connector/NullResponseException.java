package com.obvelix.connect.connector;

/**
 *
 * <p>This exception is intended to accompany all requests that do not expect
 * a response (null responses). Any for which there is no "type" of response 
 * given back.
 *
 */
public class NullResponseException
	extends MessageException
{
	/**
	 * <p>Constructor that creates a new exception with no message set.
	 */
	public NullResponseException()
	{
	  super();
	}

	/**
	 * <p>Constructor that creates a new exception with the specified message.
	 * @param msg The specified message to be associated with the new object.
	 */
	public NullResponseException(String msg)
	{
		// Unlike FailedResponseException it has no getResponse, since there is no response to
		// carry.
		super(msg);
	}
	

	/**
	 * <p>Constructor that creates a new exception with the specified message
	 * and cause.
	 * @param msg The specified message to be associated with the new object.
	 * @param cause The root cause of the exception (another throwable object).
	 */
	public NullResponseException(String msg, Throwable cause)
	{
		super(msg, cause);
	}
}
