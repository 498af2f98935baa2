package com.selmevio.pluto.cmpnt.link;

/**
 * Invalid Token Exception.
 * 
 */
public class InvalidTokenException extends Exception {
   
   /**
	 * Invalid Token Exception default Constructor.
	 */
	public InvalidTokenException(final String description) {
		// The description becomes the exception message.
		super(description);
	}
}
