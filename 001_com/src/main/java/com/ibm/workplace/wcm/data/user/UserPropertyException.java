package com.ibm.workplace.wcm.data.user;

/**
 * General {@link UserPropertyDatabase} exception
 */
public class UserPropertyException extends Exception {

	/**
	 * Constructor
	 * @param message
	 * @param cause
	 */
	public UserPropertyException(String message, Throwable cause) {
		// Keeps the cause so the underlying storage failure stays in the stack trace.
		super(message, cause);
	}

	/**
	 * Constructor
	 * @param message
	 */
	public UserPropertyException(String message) {
		super(message);
	}
	
}
