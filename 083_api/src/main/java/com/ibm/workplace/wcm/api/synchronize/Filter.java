package com.ibm.workplace.wcm.api.synchronize;

import com.ibm.workplace.wcm.extensions.events.EventType;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * filter set for supported event types
 *
 */
public class Filter {
	/**
	 * Supported event types
	 */
	private final Set<EventType> m_supportedEvents = new HashSet<EventType>();

	public Filter(EventType ... supportedEvents) {
		// Duplicate event types collapse into one entry. A filter built with no arguments supports
		// no event type.
		Collections.addAll(m_supportedEvents, supportedEvents);
	}
	
	/**
	 * Check if passed EventType is supported
	 */
	public boolean isSupported(EventType event) {
		return m_supportedEvents.contains(event);
	}
}
