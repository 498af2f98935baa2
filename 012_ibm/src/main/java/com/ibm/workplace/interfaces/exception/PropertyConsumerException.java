/*
 * Exception thrown by setProperties in the property consumer interfaces; each constructor hands
 * its message and cause unchanged to ProductException.
 */
package com.ibm.workplace.interfaces.exception;

import com.ibm.workplace.util.exception.ProductException;

public class PropertyConsumerException extends ProductException {

	static final long serialVersionUID = -7313520378623188772L;

	public PropertyConsumerException() {
		super();
	}

	public PropertyConsumerException(String message) {
		super(message);
	}

	public PropertyConsumerException(Throwable cause) {
		super(cause);
	}

	public PropertyConsumerException(String message, Throwable cause) {
		super(message, cause);
	}

}
