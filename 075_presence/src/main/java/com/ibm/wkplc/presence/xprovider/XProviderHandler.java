package com.ibm.wkplc.presence.xprovider;

import java.util.Collection;

/**
 * An external presence provider as the core sees it: when a presentity is subscribed to for
 * the triggered event, the provider is subscribed to for the notified event.
 */
public interface XProviderHandler {

	public String getName();

	public String getTriggeredPresenceEvent();

	public String getNotifiedPresenceEvent();

	public Collection getAcceptedContentTypes();

	public String getSipAddress();

	/**
	 * @return expiration of the subscriptions to the provider, in seconds
	 */
	public int getSubscriptionExpriration();

	public void doSubscribe(String toPresenceId);

	public void doSubscribeAfterFailover(String toPresenceId);

	public void doUnSubscribe(String toPresenceId);
}
