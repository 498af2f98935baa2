package com.ibm.wkplc.presence.xprovider;

/**
 * The SIP side of the external providers: it makes and ends the SIP application sessions that
 * carry the subscriptions to them. Sessions are passed as Object so the core needs no SIP types.
 */
public interface SipXProvider {

	public Object createXProviderApplicationSession(String presenceId, String presenceEvent, boolean isManaginServer);

	/**
	 * Lets the session end in deltaMin minutes.
	 */
	public void setXProviderApplicationSessionExpiration(Object appSession, int deltaMin);

	public void invalidateXProviderApplicationSession(Object appSession);
}
