package com.ibm.workplace.learning.lms.exception.enrollment;

import com.ibm.workplace.learning.lms.exception.LmsServiceException;

/**
 * Every other constructor delegates to the (message, cause) constructor, so an omitted message is
 * empty and an omitted cause is null.
 */
public class CalendarConflictException extends LmsServiceException {
	private static final long serialVersionUID = 1L;
	
	/**
	 * default constructor
	 */
	public CalendarConflictException() {
		this("", null);
	}
	
	/**
	 * construct exception with message and cause exception
	 * @param message
	 * @param cause
	 */
	public CalendarConflictException(String message, Throwable cause) {
		// This is the only call into the superclass, so a change here reaches every form.
		super(message, cause);
	}
	
	/**
	 * construct exception with message
	 * @param message
	 */	
	public CalendarConflictException(String message) {
		this(message, null);
	}
	
	/**
	 * construct exception with cause exception
	 * @param cause
	 */
	public CalendarConflictException(Throwable cause) {
		this("", cause);
	}
}
