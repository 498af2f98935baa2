/*
 * Unchecked exception for syndication code, carrying either no detail or a plain message.
 */
package com.selmevio.syndication;

public class UnresolvedReferenceException extends RuntimeException
{

	private static final long serialVersionUID = 1L;

	public UnresolvedReferenceException()
	{
		super();
	}

	/**
	 * @param message
	 */
	public UnresolvedReferenceException(String message)
	{
		super(message);
	}

}
