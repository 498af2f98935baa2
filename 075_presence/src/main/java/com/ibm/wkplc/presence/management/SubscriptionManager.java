package com.ibm.wkplc.presence.management;

import com.ibm.wkplc.presence.subscribe.Subscription;
import com.ibm.workplace.presence.api.datamodel.Presence;
import com.ibm.workplace.presence.api.datamodel.PresenceUriImpl;
import com.ibm.workplace.presence.api.datamodel.SubscribeData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The subscriptions of one event package on this server: the subscribed presentities (as
 * PresentityNodes, keyed by lower-case presence id) and the subscriptions to them, keyed by the
 * subscribed presence id and by the request (SIP session) id of the watcher's dialog.
 */
public class SubscriptionManager {

	public static final int UPDATE_ADD = 0;
	public static final int UPDATE_REMOVE = 1;

	private Map _nodes = new HashMap();

	/**
	 * subscribed presence id -> Collection of Subscription
	 */
	private Map _subscriptions = new HashMap();

	/**
	 * request id -> Subscription
	 */
	private Map _requests = new HashMap();

	SubscriptionManager() {
	}

	public synchronized PresentityNode getPresentityNode(String presenceId) {
		return (PresentityNode) _nodes.get(presenceId);
	}

	/**
	 * @return the subscriptions to the presentity, or null when there are none
	 */
	public synchronized Collection getSubscriptions(String presenceId) {
		Collection subscriptions = (Collection) _subscriptions.get(presenceId);
		return subscriptions == null || subscriptions.isEmpty() ? null : new ArrayList(subscriptions);
	}

	/**
	 * Adds a subscription in place of the one of its request id, whose last RLMI version it
	 * keeps, and a root node for the subscribed presentity when it has none: a group one for a
	 * resource list subscription.
	 * 
	 * @return true when no other watcher is subscribed to the presentity
	 */
	public synchronized boolean addSubscription(Subscription subscription) {
		SubscribeData subscribeData = subscription.getSubscribeData();
		String presenceId = subscribeData.getSubscribedPresenceId();
		Subscription replaced = (Subscription) _requests.get(subscribeData.getRequestId());
		if (replaced != null && !presenceId.equals(replaced.getSubscribeData().getSubscribedPresenceId())) {
			removeSubscription(subscribeData.getRequestId());
			replaced = null;
		}
		if (replaced != null && subscribeData.getLastRlmiVersion() == null) {
			subscribeData.setLastRlmiVersion(replaced.getSubscribeData().getLastRlmiVersion());
		}
		if (getPresentityNode(presenceId.toLowerCase()) == null) {
			int type = subscribeData.getRLSType() > 1 ? Presence.PRESENCE_TYPE_GROUP : Presence.PRESENCE_TYPE_SINGLE;
			_nodes.put(presenceId.toLowerCase(), new PresentityNode(new PresenceUriImpl(presenceId, type)));
		}
		Collection subscriptions = (Collection) _subscriptions.get(presenceId);
		boolean first = subscriptions == null;
		if (first) {
			subscriptions = new ArrayList();
			_subscriptions.put(presenceId, subscriptions);
		}
		subscriptions.remove(replaced);
		subscriptions.add(subscription);
		_requests.put(subscribeData.getRequestId(), subscription);
		return first;
	}

	/**
	 * Removes the subscription of the given request (SIP session) id, and the node of its
	 * presentity with the last one; an unknown id is ignored.
	 * 
	 * @return the subscription removed, null for none
	 */
	public synchronized Subscription removeSubscription(String requestId) {
		Subscription subscription = (Subscription) _requests.remove(requestId);
		if (subscription == null) {
			return null;
		}
		String presenceId = subscription.getSubscribeData().getSubscribedPresenceId();
		Collection subscriptions = (Collection) _subscriptions.get(presenceId);
		if (subscriptions != null) {
			subscriptions.remove(subscription);
			if (subscriptions.isEmpty()) {
				_subscriptions.remove(presenceId);
				if (!hasSubscriptions(presenceId.toLowerCase())) {
					_nodes.remove(presenceId.toLowerCase());
				}
			}
		}
		return subscription;
	}

	private boolean hasSubscriptions(String lowerCaseId) {
		Iterator iter = _subscriptions.keySet().iterator();
		while (iter.hasNext()) {
			if (lowerCaseId.equals(((String) iter.next()).toLowerCase())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sets the presence type (Presence.PRESENCE_TYPE_*) of a subscribed presentity.
	 */
	public synchronized void updatePresentityType(String presenceId, int type) {
		PresentityNode node = getPresentityNode(presenceId);
		if (node != null) {
			node.getPresence().setType(type);
		}
	}

	/**
	 * Adds (UPDATE_ADD) or removes (UPDATE_REMOVE) members of a group presentity. An added group
	 * member gets a node of its own, so its members can be resolved in turn; a removed one loses
	 * it. Either way the group counts as complete afterwards.
	 */
	public synchronized void updatePresentityNodes(String presenceId, Collection members, int operation) {
		PresentityNode node = getPresentityNode(presenceId);
		if (node == null) {
			return;
		}
		if (operation == UPDATE_REMOVE) {
			node.removeChildren(members);
		} else {
			node.addChildren(members);
		}
		Iterator iter = members.iterator();
		while (iter.hasNext()) {
			Presence member = (Presence) iter.next();
			if (!member.isGroup()) {
				continue;
			}
			String memberId = member.getPresenceId().toLowerCase();
			if (operation == UPDATE_REMOVE) {
				_nodes.remove(memberId);
			} else if (!_nodes.containsKey(memberId)) {
				_nodes.put(memberId, new PresentityNode(member));
			}
		}
	}
}
