package com.selmevio.syndication.util;

import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.util.Queue;
import com.selmevio.util.ResourceBundleUtils;

/**
 * An internal queue object to store subscription update info objects used by the syndicator for syndication.
 */

public class SubscriptionUpdateQueue extends Queue {





	/**
	 * Only SubscriptionUpdateInfo is accepted; any other type throws. An equal item is never
	 * queued twice. Returns true when the item is appended, or when a full update replaces a
	 * non-full one.
	 */
	public synchronized boolean add(Object object) {
		boolean added = false;
		if (object instanceof SubscriptionUpdateInfo) {
			int idx = m_queue.indexOf(object);
			if (idx == -1) {
				m_queue.add(object);
				added = true;
			} else {
				// If the item already exists make sure that we keep the "full"
				// action (if present) in there.
				Object old = m_queue.get(idx);
				SubscriptionUpdateInfo sui = (SubscriptionUpdateInfo) old;
				if ((((SubscriptionUpdateInfo) object).isFullUpdate()) && (!sui.isFullUpdate())) {
					// Replaces the entry in place, so the item keeps its position in the queue.
					m_queue.set(idx, object);
					added = true;
				}
			}
			return added;
		}
		throw new IllegalArgumentException(ResourceBundleUtils.getFormattedString("com.selmevio.syndication.syndication", "SYND_INVALID_OBJECT_TYPE_1",
				new Object[] { SubscriptionUpdateInfo.class.getName() }));
	}
}
