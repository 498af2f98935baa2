/*
 * Checked WCMCoreException subtype whose only public constructor takes a cause; the message-based
 * constructors are protected, usable by subclasses and this package.
 */
package com.ibm.workplace.wcm.exception;

public class ResourceNotFoundException extends WCMCoreException {

	private static final long serialVersionUID = 1L;

	protected ResourceNotFoundException() {
		super();
	}
	
	public ResourceNotFoundException(Throwable cause) {
		super(cause);
	}
	protected ResourceNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}
	protected ResourceNotFoundException(String message) {
		super(message);
	}
}
