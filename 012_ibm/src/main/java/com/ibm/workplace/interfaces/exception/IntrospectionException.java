/*
 * Exception thrown by getDomainObjectDefinition in the introspection interfaces; each constructor
 * hands its message and cause unchanged to ProductException.
 */
package com.ibm.workplace.interfaces.exception;

import com.ibm.workplace.util.exception.ProductException;

public class IntrospectionException extends ProductException {

	static final long serialVersionUID = -1981466526147489740L;

	public IntrospectionException() {
		super();
	}

	public IntrospectionException(String message) {
		super(message);
	}

	public IntrospectionException(Throwable cause) {
		super(cause);
	}

	public IntrospectionException(String message, Throwable cause) {
		super(message, cause);
	}

}
