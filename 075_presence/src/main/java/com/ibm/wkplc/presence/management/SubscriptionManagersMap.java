/*
 * Keeps one SubscriptionManager per event package string for the whole process; the first request
 * for an event creates its manager, and later requests return that same one.
 */
package com.ibm.wkplc.presence.management;

import java.util.HashMap;
import java.util.Map;

/**
 * One SubscriptionManager per event package, made on first use.
 */
public class SubscriptionManagersMap {

	private static final SubscriptionManagersMap _instance = new SubscriptionManagersMap();

	private Map _managers = new HashMap();

	private SubscriptionManagersMap() {
	}

	public static SubscriptionManagersMap instance() {
		return _instance;
	}

	/**
	 * Synchronized, so two threads asking for a new event still share one manager.
	 */
	public synchronized SubscriptionManager getSubscriptionManager(String event) {
		SubscriptionManager manager = (SubscriptionManager) _managers.get(event);
		if (manager == null) {
			manager = new SubscriptionManager();
			_managers.put(event, manager);
		}
		return manager;
	}
}
