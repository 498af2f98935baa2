/*
 * Unchecked exception with the four standard constructors, each passing its arguments straight to
 * RuntimeException, so callers need not declare it.
 */
package com.ibm.workplace.wcm.exception;

@SuppressWarnings("serial")
public class InfrastructureException extends RuntimeException {

	
	public InfrastructureException() {
		super();
	}
	public InfrastructureException(String message) {
		super(message);
	}
	public InfrastructureException(String message, Throwable cause) {
		super(message, cause);
	}
	public InfrastructureException(Throwable cause) {
		super(cause);
	}

}
