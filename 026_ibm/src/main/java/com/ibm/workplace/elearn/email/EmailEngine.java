package com.ibm.workplace.elearn.email;

import com.ibm.workplace.elearn.permissions.MethodCheckException;

/**
 * Defines the interface that classes that will send email must implement
 */
public interface EmailEngine {

	/**
	 * Sends message using the appropriate method for message
	 * 
	 * @param message An implementation of EmailMessage that contains message to send
	 */
	public void send(EmailMessage message) throws MethodCheckException,
			EmailEngineException;

}; // End of interface
