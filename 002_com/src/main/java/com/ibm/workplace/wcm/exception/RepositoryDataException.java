/*
 * Specialisation of DataAccessException with no added state; each of its four constructors
 * forwards message and cause unchanged to the superclass.
 */
package com.ibm.workplace.wcm.exception;

@SuppressWarnings("serial")
public class RepositoryDataException extends DataAccessException {

	
	public RepositoryDataException() {
		super();
	}
	public RepositoryDataException(String message) {
		super(message);
	}
	public RepositoryDataException(String message, Throwable cause) {
		super(message, cause);
	}
	public RepositoryDataException(Throwable cause) {
		super(cause);
	}

}
