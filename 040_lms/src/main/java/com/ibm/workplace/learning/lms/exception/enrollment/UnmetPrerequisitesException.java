/*
 * Exception that can carry an array of identifiers alongside its message, which a catcher reads
 * through getOids and can replace through setOids; the superclass gets at most a message.
 */
package com.ibm.workplace.learning.lms.exception.enrollment;

import com.ibm.workplace.learning.lms.exception.LmsServiceException;

public class UnmetPrerequisitesException extends LmsServiceException {
	/**
	 * Stays null unless an oids-taking constructor or setOids assigns it; the array reference is
	 * stored and returned as is, not copied.
	 */
	private String[] oids;
	 
	private static final long serialVersionUID = 1L;

	public UnmetPrerequisitesException() {
	}
	
	public UnmetPrerequisitesException(String message, Throwable cause) {
		super(message);
	}

	public UnmetPrerequisitesException(String message, String[] oids) {
		super(message);
		this.oids = oids;
	}
	
	public UnmetPrerequisitesException(String message, Throwable cause, String[] oids){
		super(message);
		this.oids = oids;
	}
	
	public UnmetPrerequisitesException(Throwable cause) {
		super(cause.getMessage());
	}
	
	public UnmetPrerequisitesException(String message) {
		super(message);
	}

	public UnmetPrerequisitesException(String[] oids) {
		this.oids = oids;
	}

	public String[] getOids() {
		return oids;
	}

	public void setOids(String[] oids) {
		this.oids = oids;
	}
}
