package com.ibm.wkplc.presence.configuration;

import java.util.ArrayList;
import java.util.Collection;

/**
 * One external SIP presence provider: where to subscribe, for which event, and which content
 * types its notifications may carry. Subscriptions to it are made for the notified event when a
 * presentity is subscribed to for the triggered event.
 */
public class SipXProviderData {

	private String _name;
	private String _sipAddress;
	private String _triggeredPresenceEvent;
	private String _notifiedPresenceEvent;
	private int _subscriptionExpirationTime = 3600;
	private Collection _acceptedContentTypes = new ArrayList();

	public SipXProviderData(String name, String sipAddress, String triggeredPresenceEvent, String notifiedPresenceEvent) {
		_name = name;
		_sipAddress = sipAddress;
		_triggeredPresenceEvent = triggeredPresenceEvent;
		_notifiedPresenceEvent = notifiedPresenceEvent;
	}

	public String getName() {
		return _name;
	}

	public String getSipAddress() {
		return _sipAddress;
	}

	public String getTriggeredPresenceEvent() {
		return _triggeredPresenceEvent;
	}

	public String getNotifiedPresenceEvent() {
		return _notifiedPresenceEvent;
	}

	/**
	 * @return the expiration of subscriptions to the provider, in seconds
	 */
	public int getSubscriptionExpirationTime() {
		return _subscriptionExpirationTime;
	}

	public void setSubscriptionExpirationTime(int subscriptionExpirationTime) {
		_subscriptionExpirationTime = subscriptionExpirationTime;
	}

	public Collection getAcceptedContentTypes() {
		return _acceptedContentTypes;
	}

	public void addAcceptedContentTypes(String contentType) {
		_acceptedContentTypes.add(contentType);
	}
}
