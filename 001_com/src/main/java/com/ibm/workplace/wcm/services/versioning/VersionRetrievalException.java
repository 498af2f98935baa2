/*
 * Signals a failed version retrieval. Each constructor forwards message and cause unchanged to
 * VersioningException.
 */
package com.ibm.workplace.wcm.services.versioning;

public class VersionRetrievalException extends VersioningException
{
	protected VersionRetrievalException()
	{
		super();
	}
	
	protected VersionRetrievalException(Throwable t)
	{
		super(t);
	}
	
	public VersionRetrievalException(String message)
	{
		super(message);
	}
	
	public VersionRetrievalException(String message, Throwable t)
	{
		super(message, t);
	}
}
