/*
 * Subtype of DataAccessException whose four constructors each hand their message, cause or both
 * straight to the matching superclass constructor.
 */
package com.ibm.workplace.wcm.exception;

@SuppressWarnings("serial")
public class PacDataException extends DataAccessException {

	
	public PacDataException() {
		super();
	}
	public PacDataException(String message) {
		super(message);
	}
	public PacDataException(String message, Throwable cause) {
		super(message, cause);
	}
	public PacDataException(Throwable cause) {
		super(cause);
	}

}
