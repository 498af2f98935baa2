package com.ibm.workplace.wcm.exception;

/**
 * Base of the exceptions raised when a data store (database, repository, access control or
 * user directory) cannot be read or written.
 */
public abstract class DataAccessException extends WCMCoreException {

	private static final long serialVersionUID = 1L;

	protected DataAccessException() {
		super();
	}
	protected DataAccessException(String message) {
		super(message);
	}
	protected DataAccessException(String message, Throwable cause) {
		super(message, cause);
	}
	protected DataAccessException(Throwable cause) {
		super(cause);
	}

}
