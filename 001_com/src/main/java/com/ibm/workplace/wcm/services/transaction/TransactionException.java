/*
 * Exception type for transaction failures, built on SelmevioException; each constructor passes its
 * message and cause to the superclass.
 */
package com.ibm.workplace.wcm.services.transaction;

import com.selmevio.util.SelmevioException;

public class TransactionException extends SelmevioException
{
	public TransactionException(Throwable cause)
	{
		super(cause);
	}
	
	public TransactionException(String message)
	{
		super(message);
	}
	
	public TransactionException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
