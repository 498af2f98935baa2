/*
 * Exception thrown by getPropertyDescriptions in the property provider interfaces; each
 * constructor passes its message and cause unchanged to ProductException.
 */
package com.ibm.workplace.interfaces.exception;

import com.ibm.workplace.util.exception.ProductException;

public class PropertyProviderException extends ProductException {

	static final long serialVersionUID = -5145845750247970731L;

	public PropertyProviderException() {
		super();
	}

	public PropertyProviderException(String message) {
		super(message);
	}

	public PropertyProviderException(Throwable cause) {
		super(cause);
	}

	public PropertyProviderException(String message, Throwable cause) {
		super(message, cause);
	}

}
