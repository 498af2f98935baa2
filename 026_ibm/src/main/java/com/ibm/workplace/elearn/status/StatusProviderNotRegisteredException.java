/*
 * Signals that no status provider is registered under a key; with key cpu the message reads "can
 * not find StatusProvider with name: cpu".
 */
package com.ibm.workplace.elearn.status;

public class StatusProviderNotRegisteredException extends Exception {

	private static final long serialVersionUID = 1L;
	private static final String message = "can not find StatusProvider with name: ";

	public StatusProviderNotRegisteredException() {
		super();
	}

	public StatusProviderNotRegisteredException(String name) {
		super(message + name);
	}
}
