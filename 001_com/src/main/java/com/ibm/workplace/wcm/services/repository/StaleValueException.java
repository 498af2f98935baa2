package com.ibm.workplace.wcm.services.repository;

/**
 * Repository exception signalling a stale value.
 */
public class StaleValueException extends RepositoryException {

	/**
	 * Passes the message through to RepositoryException.
	 */
	public StaleValueException(String msg) {
		super(msg);
	}

	/**
	 * Also keeps the underlying cause.
	 */
	public StaleValueException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
