/*
 * Checked exception thrown by the persistence service methods, built from a message, a cause, or
 * both.
 */
package com.ibm.workplace.wcm.util.persistence.service;

public class PersistenceManagerServiceException extends Exception {

	public PersistenceManagerServiceException(String message) {
		super(message);
	}

	public PersistenceManagerServiceException(String message, Throwable throwable) {
		super(message, throwable);
	}

	public PersistenceManagerServiceException(Throwable throwable) {
		super(throwable);
	}

}
