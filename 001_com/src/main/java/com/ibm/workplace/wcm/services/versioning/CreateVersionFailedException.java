package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.util.SelmevioException;

/**
 * This exception is thrown when an attempt to create a version of (check in) an Item 
 * fails.
 * 
 */
public class CreateVersionFailedException extends SelmevioException {
    
	public CreateVersionFailedException() {
		super();		
	}
    
	/**
	 * Only the underlying failure is given; any message comes from SelmevioException.
	 */
	public CreateVersionFailedException(Throwable p_throwable) {
		super(p_throwable);
	}
	
	/**
	 * Convenience contructor, as to create an SelmevioException with the message p_message .
	 *
	 */        
	public CreateVersionFailedException(java.lang.String p_message )	{		
		super(p_message);	}
	
	/**
	 * Convenience contructor, as to create an SelmevioException with the message p_message 
	 * and with the underlying exception p_ex.
	 *
	 */        
	public CreateVersionFailedException(java.lang.String p_message, java.lang.Throwable p_ex)	{
		// Keeps both the message and the underlying cause.
		super(p_message, p_ex);
	}
}
