/*
 * Exception type carrying at most a message string, handed to LmsServiceException by each
 * constructor that takes arguments.
 */
package com.ibm.workplace.learning.lms.exception.enrollment;

import com.ibm.workplace.learning.lms.exception.LmsServiceException;

public class PendingApprovalException extends LmsServiceException {
	private static final long serialVersionUID = 1L;
	
	public PendingApprovalException() {		
	}
	
	public PendingApprovalException(String message, Throwable cause) {
		super(message);
	}
	
	public PendingApprovalException(Throwable cause) {
		// Needs a non-null cause, whose getMessage result becomes this exception's message.
		super(cause.getMessage());
	}

	public PendingApprovalException(String message) {
		super(message);
	}
}
