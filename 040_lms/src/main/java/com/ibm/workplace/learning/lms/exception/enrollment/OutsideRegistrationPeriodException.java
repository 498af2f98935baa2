/*
 * Exception type whose constructors hand LmsServiceException at most a message; the cause-only
 * form reuses the cause's message as its own.
 */
package com.ibm.workplace.learning.lms.exception.enrollment;

import com.ibm.workplace.learning.lms.exception.LmsServiceException;

public class OutsideRegistrationPeriodException extends LmsServiceException {
	private static final long serialVersionUID = 1L;

	public OutsideRegistrationPeriodException() {
	}
	
	public OutsideRegistrationPeriodException(String message, Throwable cause) {
		super(message);
	}
	
	public OutsideRegistrationPeriodException(Throwable cause) {
		// A null cause throws NullPointerException here.
		super(cause.getMessage());
	}
	
	public OutsideRegistrationPeriodException(String message) {
		super(message);
	}
}
