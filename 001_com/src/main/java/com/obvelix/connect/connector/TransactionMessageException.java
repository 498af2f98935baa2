package com.obvelix.connect.connector;

/**
 *
 * <p>This exception describes an error that occurred while processing a
 * transaction message.  The messsage is okay, but a problem or error
 * occurred when doing processing.
 *
 */
public class TransactionMessageException
	extends MessageException
{
	/**
	 * <p>Constructor that creates a new exception with no message set.
	 */
	public TransactionMessageException()
	{
		// Use for failures while processing a valid transaction message; beginning a second open
		// transaction is InTransactionException instead.
		super();
	}

	/**
	 * <p>Constructor that creates a new exception with the specified message.
	 * @param msg The specified message to be associated with the new object.
	 */
	public TransactionMessageException(String msg)
	{
		super(msg);
	}
	

	/**
	 * <p>Constructor that creates a new exception with the specified message
	 * and cause.
	 * @param msg The specified message to be associated with the new object.
	 * @param cause The root cause of the exception (another throwable object).
	 */
	public TransactionMessageException(String msg, Throwable cause)
	{
		super(msg, cause);
	}
}
