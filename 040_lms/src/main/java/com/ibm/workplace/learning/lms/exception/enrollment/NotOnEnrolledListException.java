package com.ibm.workplace.learning.lms.exception.enrollment;

import com.ibm.workplace.learning.lms.exception.LmsServiceException;

/**
 * Every other constructor delegates to the (message, cause) constructor, so an omitted message is
 * empty rather than null.
 */
public class NotOnEnrolledListException extends LmsServiceException {
	private static final long serialVersionUID = 1L;
	
	/**
	 * default constructor
	 */
	public NotOnEnrolledListException() {
		this("", null);
	}
	
	/**
	 * This is the only call into the superclass.
	 */
	public NotOnEnrolledListException(String message, Throwable cause) {
		super(message, cause);
	}
	
	/**
	 * construct exception with message
	 * @param message
	 */	
	public NotOnEnrolledListException(String message) {
		this(message, null);
	}
	
	/**
	 * construct exception with cause exception
	 * @param cause
	 */
	public NotOnEnrolledListException(Throwable cause) {
		this("", cause);
	}
}
