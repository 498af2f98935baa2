/*
 * Signals that a status provider key is already in the registry; with key cpu the message reads
 * "cpu :status provider has been already registered".
 */
package com.ibm.workplace.elearn.status;

public class StatusProviderAlreadyRegisteredException extends Exception {

	private static final long serialVersionUID = 1L;
	private static final String message = " :status provider has been already registered";

	public StatusProviderAlreadyRegisteredException() {
		super();
	}

	public StatusProviderAlreadyRegisteredException(String name) {
		super(name + message);
	}
}
