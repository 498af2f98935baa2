/*
 * Exception type whose constructors pass at most a message string up to LmsServiceException.
 */
package com.ibm.workplace.learning.lms.exception.enrollment;

import com.ibm.workplace.learning.lms.exception.LmsServiceException;

public class OfferingFullException extends LmsServiceException {
	private static final long serialVersionUID = 1L;

	public OfferingFullException() {
	}
	
	public OfferingFullException(String message, Throwable cause) {
		super(message);
	}
	
	public OfferingFullException(Throwable cause) {
		// Requires a non-null cause: its message is read here, so a null cause throws
		// NullPointerException.
		super(cause.getMessage());
	}
	
	public OfferingFullException(String message) {
		super(message);
	}
}
