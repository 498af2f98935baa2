/*
 * Checked exception raised when a queue reaches its maximum size.
 */
package com.ibm.workplace.elearn.util;

public class FullQueueException extends Exception {

	private static final long serialVersionUID = 1L;

	private static final String message = "Maximum Queue size reached";

	public FullQueueException() {
		super();
	}
	
	public FullQueueException(String exceptionMessage) {
		super(exceptionMessage);
	}

	/**
	 * Always returns the fixed text; a message passed to the constructor shows only through
	 * getMessage.
	 */
	public String toString() {
		return message;
	}

}
