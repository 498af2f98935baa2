package com.selmevio.pluto.resource;

/**
 * This exception captures resources location exceptions. 
 */
public class ResourceLocationException extends ResourceRetrievalException 
{
	/**
	 * Constructs a <code>ResourceLocationException</code> with the specified detail message. 
	 * A detail message is a String describing this particular exception. 
	 * 
	 * @param message
	 */
	public ResourceLocationException(String message) 
	{
		// As a ResourceRetrievalException subclass, this is also caught by handlers for the
		// broader retrieval failure; only the message goes up.
		super(message);
	}

	/**
	 * Constructs a <code>ResourceLocationException</code> with the specified detail message 
	 * and the nested exception.
	 * A detail message is a String describing this particular exception.
	 * 
	 * @param message
	 * @param ex
	 */
	public ResourceLocationException(String message, Throwable ex) 
	{
		super(message, ex);
	}
}
