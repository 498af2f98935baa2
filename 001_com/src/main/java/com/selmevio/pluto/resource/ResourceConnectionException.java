package com.selmevio.pluto.resource;

/**
 * This exception captures resources connection exceptions. 
 */
public class ResourceConnectionException extends ResourceRetrievalException 
{
	/**
	 * Constructs a <code>ResourceConnectionException</code> with the specified detail message. 
	 * A detail message is a String describing this particular exception. 
	 * 
	 * @param message
	 */
	public ResourceConnectionException(String message) 
	{
		// Being a ResourceRetrievalException, this is also caught by handlers written for the
		// broader retrieval failure; only the message is passed up.
		super(message);
	}

	/**
	 * Constructs a <code>ResourceConnectionException</code> with the specified detail message 
	 * and the nested exception.
	 * A detail message is a String describing this particular exception.
	 * 
	 * @param message
	 * @param ex
	 */
	public ResourceConnectionException(String message, Throwable ex) 
	{
		super(message, ex);
	}
}
