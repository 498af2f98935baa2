package com.ibm.learning.catalog;

import javax.faces.application.FacesMessage;

/**
 * The outcome of an enrollment as shown to the user: the message, its severity, the titles of
 * unmet prerequisites, and whether it is an error.
 */
public class EnrolmentResultMessage {
	private String message;
	private FacesMessage.Severity severity = FacesMessage.SEVERITY_INFO;
	private String prereqs;
	private boolean error;

	public EnrolmentResultMessage() {
	}

	public EnrolmentResultMessage(String message, FacesMessage.Severity severity) {
		this.message = message;
		this.severity = severity;
	}

	public String getMessage() {
		return message;
	}

	public FacesMessage.Severity getSeverity() {
		return severity;
	}

	public String getPrereqs() {
		return prereqs;
	}

	public void setPrereqs(String prereqs) {
		this.prereqs = prereqs;
	}

	public boolean isError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}
}
