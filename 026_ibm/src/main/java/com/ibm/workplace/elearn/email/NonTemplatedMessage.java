package com.ibm.workplace.elearn.email;

/**
 * Messages whose bodies are supplied directly as EmailBody objects.
 */
public interface NonTemplatedMessage {
	/**
	 * Add a body element, for an NonTemplatedEmailMessage a body element is
	 * composed of an EmailBody.
	 * 
	 * @param anEmailBody
	 */
	public void addBody(EmailBody anEmailBody);

	/**
	 * Returns an EmailBodyVector.
	 * 
	 * @return
	 */
	public EmailBodyVector getBodies();
}
