/*
 * Abstract checked base exception: callers must catch or declare it, and its protected
 * constructors allow instances only through subclasses such as ResourceNotFoundException.
 */
package com.ibm.workplace.wcm.exception;

/**
 * Describes the basic WCM Core Exception 
 */
public abstract class WCMCoreException extends Exception {

	private static final long serialVersionUID = 1L;
	
	protected WCMCoreException() {
		super();
	}
	
	protected WCMCoreException(Throwable cause) {
		super(cause);
	}
	protected WCMCoreException(String message, Throwable cause) {
		super(message, cause);
	}
	protected WCMCoreException(String message) {
		super(message);
	}
}
