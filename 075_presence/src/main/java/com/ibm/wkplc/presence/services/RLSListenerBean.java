package com.ibm.wkplc.presence.services;

import com.ibm.wkplc.presence.management.PresentityNode;
import com.ibm.wkplc.presence.management.SubscriptionManager;
import com.ibm.wkplc.presence.management.SubscriptionManagersMap;
import com.ibm.wkplc.presence.notify.GroupContentUpdateNotify;
import com.ibm.wkplc.presence.notify.SubscribeEventNotify;
import com.ibm.wkplc.presence.rls.RLSManager;
import com.ibm.wkplc.presence.subscribe.Subscription;
import com.ibm.workplace.presence.api.datamodel.Presence;
import com.ibm.workplace.presence.api.rls.RLSListener;
import com.ibm.workplace.presence.api.rls.RLSListenerLocal;
import com.ibm.workplace.presence.api.rls.RLSServiceSubscribeData;
import com.ibm.workplace.presence.api.rls.RlsErrorCodes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * What an RLS provider tells the presence engine about a group it was asked for: the group's
 * members, each time they change, or that it can't give them.
 */
public class RLSListenerBean extends EngineBean implements RLSListenerLocal, RLSListener {

	public RLSListener getEjbObject() {
		return this;
	}

	/**
	 * A group that the provider can't resolve counts as a single presentity: its watchers get
	 * its own state.
	 */
	public void onRequestCompleted(RLSServiceSubscribeData subscribeData, int responseCode) {
		if (responseCode == RlsErrorCodes.RLS_SUBSCRIBED) {
			return;
		}
		String presenceId = subscribeData.getPresenceId().toLowerCase();
		SubscriptionManager subMgr = SubscriptionManagersMap.instance().getSubscriptionManager(subscribeData.getPresenceEvent());
		PresentityNode node = subMgr.getPresentityNode(presenceId);
		if (node == null || node.isComplete()) {
			return;
		}
		subMgr.updatePresentityType(presenceId, Presence.PRESENCE_TYPE_SINGLE);
		Collection subscriptions = subMgr.getSubscriptions(node.getPresence().getPresenceId());
		Iterator iter = subscriptions == null ? new ArrayList().iterator() : subscriptions.iterator();
		while (iter.hasNext()) {
			new SubscribeEventNotify((Subscription) iter.next(), true).execute();
		}
	}

	public void onNotify(RLSServiceSubscribeData presenceId, Collection presences) {
		onNotify(presenceId, presences, null);
	}

	/**
	 * The group's members now: its node gains the new and loses the gone ones, and its watchers
	 * are told which.
	 * 
	 * @param presences the members, Presence each
	 * @param presenceAttributes not used
	 */
	public void onNotify(RLSServiceSubscribeData presenceId, Collection presences, Collection presenceAttributes) {
		String groupId = presenceId.getPresenceId().toLowerCase();
		SubscriptionManager subMgr = SubscriptionManagersMap.instance().getSubscriptionManager(presenceId.getPresenceEvent());
		PresentityNode node = subMgr.getPresentityNode(groupId);
		if (node == null) {
			return;
		}
		Collection added = new ArrayList();
		Collection removed = new ArrayList();
		RLSManager.calculateGroupContentUpdates(node.getChildrenCopy(), presences == null ? new ArrayList() : presences, added, removed);
		subMgr.updatePresentityNodes(groupId, added, SubscriptionManager.UPDATE_ADD);
		Map removedMembers = new HashMap();
		if (!removed.isEmpty()) {
			subMgr.updatePresentityNodes(groupId, removed, SubscriptionManager.UPDATE_REMOVE);
			removedMembers.put(groupId, removed);
		}
		new GroupContentUpdateNotify(node, presenceId.getPresenceEvent(), added, removedMembers).execute();
	}
}
