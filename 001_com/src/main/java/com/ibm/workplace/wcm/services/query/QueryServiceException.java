package com.ibm.workplace.wcm.services.query;

/**
 * Checked exception, so callers must catch or declare it. Each constructor only passes its
 * arguments on to Exception.
 */
public class QueryServiceException extends java.lang.Exception
{
	/**
	 * QueryServiceException constructor comment.
	 */
	public QueryServiceException()
	{
		super();
	}
	/**
	 * QueryServiceException constructor comment.
	 * @param message String
	 */
	public QueryServiceException(String message)
	{
		super(message);
	}
	/**
	 * QueryServiceException constructor comment.
	 * @param rootCause java.lang.Throwable
	 */
	public QueryServiceException(Throwable rootCause)
	{
		super(rootCause);
	}
	/**
	 * QueryServiceException constructor comment.
	 * @param message String
	 * @param rootCause java.lang.Throwable
	 */
	public QueryServiceException(String message, Throwable rootCause)
	{
		super(message, rootCause);
	}
}
