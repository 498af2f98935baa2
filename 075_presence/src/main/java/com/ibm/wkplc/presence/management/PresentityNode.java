package com.ibm.wkplc.presence.management;

import com.ibm.workplace.presence.api.datamodel.Presence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A subscribed presentity. For a group (resource list) it holds the member presences; it is
 * complete once its members were resolved, even when the list turned out empty.
 */
public class PresentityNode {

	private Presence _presence;
	private Collection _children = new ArrayList();
	private boolean _complete = false;

	public PresentityNode(Presence presence) {
		_presence = presence;
	}

	public Presence getPresence() {
		return _presence;
	}

	/**
	 * @return a copy of the members, so the caller may keep it while the node changes
	 */
	public synchronized Collection getChildrenCopy() {
		return new ArrayList(_children);
	}

	public synchronized boolean isComplete() {
		return _complete;
	}

	synchronized void addChildren(Collection members) {
		Iterator iter = members.iterator();
		while (iter.hasNext()) {
			Presence member = (Presence) iter.next();
			if (findChild(member.getPresenceId()) == null) {
				_children.add(member);
			}
		}
		_complete = true;
	}

	synchronized void removeChildren(Collection members) {
		Iterator iter = members.iterator();
		while (iter.hasNext()) {
			Presence child = findChild(((Presence) iter.next()).getPresenceId());
			if (child != null) {
				_children.remove(child);
			}
		}
		_complete = true;
	}

	private Presence findChild(String presenceId) {
		Iterator iter = _children.iterator();
		while (iter.hasNext()) {
			Presence child = (Presence) iter.next();
			if (child.getPresenceId().equals(presenceId)) {
				return child;
			}
		}
		return null;
	}
}
