/*
 * Subtype of LifecycleException thrown by the template queries, so any handler catching
 * LifecycleException also catches it.
 */
package com.ibm.workplace.interfaces.exception;

public class TemplatableException extends LifecycleException {

	static final long serialVersionUID = 2794612971595728434L;

	public TemplatableException() {
		super();
	}

	public TemplatableException(String message) {
		super(message);
	}

	public TemplatableException(Throwable cause) {
		super(cause);
	}

	public TemplatableException(String message, Throwable cause) {
		super(message, cause);
	}

}
