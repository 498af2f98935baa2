package com.selmevio.pluto.resource;

import com.selmevio.pluto.PlutoException;

/**
 * This exception captures resources retrieval exceptions. 
 */
public class ResourceRetrievalException extends PlutoException 
{
	/**
	 * Constructs a <code>ResourceRetrievalException</code> with the specified detail message. 
	 * A detail message is a String describing this particular exception. 
	 * 
	 * @param message
	 */
	public ResourceRetrievalException(String message) 
	{
		// Connection and location failures both pass through these constructors to PlutoException,
		// so catching this type covers all three.
		super(message);
	}

	/**
	 * Constructs a <code>ResourceRetrievalException</code> with the specified detail message 
	 * and the nested exception.
	 * A detail message is a String describing this particular exception.
	 * 
	 * @param message
	 * @param ex
	 */
	public ResourceRetrievalException(String message, Throwable ex) 
	{
		super(message, ex);
	}
}
