/*
 * Exception for domain object create and remove failures, and the parent of TemplatableException;
 * all four constructors only delegate to ProductException.
 */
package com.ibm.workplace.interfaces.exception;

import com.ibm.workplace.util.exception.ProductException;

public class LifecycleException extends ProductException {

	static final long serialVersionUID = -7757670380330299391L;

	
	public LifecycleException() {
		super();
	}

	public LifecycleException(String message) {
		super(message);
	}

	public LifecycleException(Throwable cause) {
		super(cause);
	}

	public LifecycleException(String message, Throwable cause) {
		super(message, cause);
	}

}
