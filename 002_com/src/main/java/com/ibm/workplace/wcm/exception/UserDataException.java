/*
 * DataAccessException subtype distinguished only by its type; each constructor forwards its
 * message and cause unchanged to the superclass.
 */
package com.ibm.workplace.wcm.exception;

@SuppressWarnings("serial")
public class UserDataException extends DataAccessException {

	
	public UserDataException() {
		super();
	}
	public UserDataException(String message) {
		super(message);
	}
	public UserDataException(String message, Throwable cause) {
		super(message, cause);
	}
	public UserDataException(Throwable cause) {
		super(cause);
	}

}
