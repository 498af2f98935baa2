package com.obvelix.connect.connector;

/**
 *
 * <p>This exception should be thrown when an attempt is made to begin a
 * transaction and there is already an active transaction that has not
 * been ended.  All transactions must be ended or rolled back in order
 * for this particular exception to be thrown.
 */
public class InTransactionException
	extends ConnectorException
{
	/**
	 * <p>Constructor that creates a new exception with no message set.
	 */
	public InTransactionException()
	{
		// Extends ConnectorException directly, not MessageException, so catches for message
		// failures do not intercept it.
		super();
	}

	/**
	 * <p>Constructor that creates a new exception with the specified message.
	 * @param msg The specified message to be associated with the new object.
	 */
	public InTransactionException(String msg)
	{
		super(msg);
	}
	
	/**
	 * <p>Constructor that creates a new exception with the specified message
	 * and cause.
	 * @param msg The specified message to be associated with the new object.
	 * @param cause The root cause of the exception (another throwable object).
	 */
	public InTransactionException(String msg, Throwable cause)
	{
		// Keeps the underlying failure attached as the cause.
		super(msg, cause);
	}
}
