/*
 * Checked exception carrying only a message for failed provider subscription requests.
 */
package com.ibm.workplace.presence.provider;

public class ProviderSubscribeRequestException extends Exception {
	
	public ProviderSubscribeRequestException(String message) {
		super(message);
	}

}
