package com.ibm.wkplc.presence.notify;

import com.ibm.wkplc.presence.management.PresentityNode;
import com.ibm.wkplc.presence.management.SubscriptionManager;
import com.ibm.wkplc.presence.management.SubscriptionManagersMap;
import com.ibm.wkplc.presence.subscribe.Subscription;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.api.datamodel.NotifyData;
import com.ibm.workplace.presence.api.datamodel.Presence;
import com.ibm.workplace.presence.api.datamodel.SubscribeData;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

/**
 * Tells the watchers of a group that its content changed. Each watcher gets a partial-state RLMI
 * document (RFC 4662) naming the updated members as active and the removed ones as terminated,
 * its version one above the last version that watcher was sent.
 */
public class GroupContentUpdateNotify {

	private static final String CLASS_NAME = GroupContentUpdateNotify.class.getName();

	public static final String RLMI_CONTENT_TYPE = "application/rlmi+xml";

	private PresentityNode _node;
	private String _event;
	private Collection _updatedMembers;
	private Map _removedMembers;

	/**
	 * @param node the group
	 * @param event the event package of the group's subscriptions
	 * @param updatedMembers added members, and groups whose content changed (Presence each)
	 * @param removedMembers group presence id -> Collection of the Presences removed from it
	 */
	public GroupContentUpdateNotify(PresentityNode node, String event, Collection updatedMembers, Map removedMembers) {
		_node = node;
		_event = event;
		_updatedMembers = updatedMembers;
		_removedMembers = removedMembers;
	}

	/**
	 * @return the number of watchers notified
	 */
	public int execute() {
		String presenceId = _node.getPresence().getPresenceId();
		SubscriptionManager subMgr = SubscriptionManagersMap.instance().getSubscriptionManager(_event);
		Collection subscriptions = subMgr.getSubscriptions(presenceId.toLowerCase());
		if (subscriptions == null) {
			PresenceLogging.log(Level.FINER, CLASS_NAME, "No watchers of group {0} to notify", presenceId);
			return 0;
		}
		int count = 0;
		Iterator iter = subscriptions.iterator();
		while (iter.hasNext()) {
			Subscription subscription = (Subscription) iter.next();
			SubscribeData subscribeData = subscription.getSubscribeData();
			Long lastVersion = subscribeData.getLastRlmiVersion();
			Long version = new Long(lastVersion == null ? 1 : lastVersion.longValue() + 1);
			subscribeData.setLastRlmiVersion(version);
			NotifyData notifyData = new NotifyData(presenceId, _event, RLMI_CONTENT_TYPE,
					createRlmiDocument(presenceId, version.longValue()), subscribeData.getRequestId(),
					SubscribeData.SUBSCRIPTION_ACTIVE, null, version);
			try {
				if (subscription.getNotifyListener().onNotify(notifyData)) {
					count++;
				}
			} catch (Exception e) {
				PresenceLogging.log(Level.WARNING, CLASS_NAME, "warning.failed.to.notify", new Object[] { subscribeData.getRequestId() });
			}
		}
		return count;
	}

	String createRlmiDocument(String presenceId, long version) {
		StringBuffer doc = new StringBuffer(200);
		doc.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		doc.append("<list xmlns=\"urn:ietf:params:xml:ns:rlmi\" uri=\"").append(escape(toUri(presenceId)));
		doc.append("\" version=\"").append(version).append("\" fullState=\"false\">");
		Set written = new HashSet();
		// the list element names the group; its own node among the updated members is no resource of it
		written.add(presenceId);
		Iterator iter = _updatedMembers.iterator();
		while (iter.hasNext()) {
			Presence member = (Presence) iter.next();
			if (written.add(member.getPresenceId())) {
				appendResource(doc, member, "state=\"active\"");
			}
		}
		iter = _removedMembers.values().iterator();
		while (iter.hasNext()) {
			Iterator removed = ((Collection) iter.next()).iterator();
			while (removed.hasNext()) {
				Presence member = (Presence) removed.next();
				if (written.add(member.getPresenceId())) {
					appendResource(doc, member, "state=\"terminated\" reason=\"deactivated\"");
				}
			}
		}
		doc.append("</list>");
		return doc.toString();
	}

	private static void appendResource(StringBuffer doc, Presence member, String state) {
		doc.append("<resource uri=\"").append(escape(toUri(member.getPresenceId()))).append("\">");
		if (member.getDisplayName() != null) {
			doc.append("<name>").append(escape(member.getDisplayName())).append("</name>");
		}
		doc.append("<instance id=\"").append(Integer.toHexString(member.getPresenceId().hashCode()));
		doc.append("\" ").append(state).append("/></resource>");
	}

	/**
	 * Presence ids are user@host; the RLMI uri gets the sip scheme unless it has one.
	 */
	private static String toUri(String presenceId) {
		return presenceId.indexOf(':') >= 0 ? presenceId : "sip:" + presenceId;
	}

	private static String escape(String value) {
		return value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
}
