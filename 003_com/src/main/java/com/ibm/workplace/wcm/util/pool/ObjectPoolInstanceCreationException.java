/*
 * Signals that an ObjectPoolInstanceFactory could not create an instance; because it is an
 * ObjectPoolException, it fits the throws clause of ObjectPool.obtainObject.
 */
package com.ibm.workplace.wcm.util.pool;

public class ObjectPoolInstanceCreationException extends ObjectPoolException {
	public ObjectPoolInstanceCreationException() {
		super();
	}

	public ObjectPoolInstanceCreationException(String message, Throwable cause) {
		super(message, cause);
	}

	public ObjectPoolInstanceCreationException(String message) {
		super(message);
	}

	public ObjectPoolInstanceCreationException(Throwable cause) {
		super(cause);
	}

}
