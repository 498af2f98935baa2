/*
 * Holds the two references exactly as the constructor received them, null included. There are no
 * setters, and the getters return the references without copying or checking them.
 */
package com.ibm.wkplc.presence.subscribe;

import com.ibm.workplace.presence.api.datamodel.NotifyListener;
import com.ibm.workplace.presence.api.datamodel.SubscribeData;

/**
 * One watcher's subscription: what was asked for, and where its notifications go.
 */
public class Subscription {

	private SubscribeData _subscribeData;
	private NotifyListener _notifyListener;

	public Subscription(SubscribeData subscribeData, NotifyListener notifyListener) {
		_subscribeData = subscribeData;
		_notifyListener = notifyListener;
	}

	public SubscribeData getSubscribeData() {
		return _subscribeData;
	}

	public NotifyListener getNotifyListener() {
		return _notifyListener;
	}
}
