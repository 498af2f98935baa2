/*
 * Builds synchronization events by wrapping the event type, project identity and full-update flag
 * in a new WcmEventInfo, so each call returns a fresh event.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.extensions.events.Event;
import com.ibm.workplace.wcm.extensions.events.EventType;
import com.ibm.workplace.wcm.services.synchronize.EventBuilder;
import com.ibm.workplace.wcm.services.synchronize.WcmEventInfo;

public class WCM_EventBuilder implements EventBuilder {
	public Event buildEvent(EventType p_eventType, com.selmevio.identity.Identity p_projectId, boolean p_isFullUpdateRequired) {
		return new WcmEventInfo(p_eventType, p_projectId, p_isFullUpdateRequired);
	}
}
