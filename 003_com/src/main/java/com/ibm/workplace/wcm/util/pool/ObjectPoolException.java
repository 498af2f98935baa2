package com.ibm.workplace.wcm.util.pool;

/**
 * General exception for failures when using the object pool classes.
 */
public class ObjectPoolException extends Exception {
	/**
	 * Checked exception. obtainObject declares it so that instance creation failures reach the
	 * caller.
	 */
	public ObjectPoolException() {
		super();
	}

	public ObjectPoolException(String message, Throwable cause) {
		super(message, cause);
	}

	public ObjectPoolException(String message) {
		super(message);
	}

	public ObjectPoolException(Throwable cause) {
		super(cause);
	}	
}
