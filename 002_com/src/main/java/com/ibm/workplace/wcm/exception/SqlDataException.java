/*
 * DataAccessException subtype adding no fields; its four constructors pass message, cause or both
 * directly to the superclass.
 */
package com.ibm.workplace.wcm.exception;

@SuppressWarnings("serial")
public class SqlDataException extends DataAccessException {

	
	public SqlDataException() {
		super();
	}
	public SqlDataException(String message) {
		super(message);
	}
	public SqlDataException(String message, Throwable cause) {
		super(message, cause);
	}
	public SqlDataException(Throwable cause) {
		super(cause);
	}

}
