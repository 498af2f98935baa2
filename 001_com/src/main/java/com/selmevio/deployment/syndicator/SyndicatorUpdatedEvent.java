/*
 * Event announcing a syndicator update, passing the source plus the old and new syndicator values.
 */
package com.selmevio.deployment.syndicator;

import com.selmevio.pluto.event.UpdatedEvent;

public class SyndicatorUpdatedEvent extends UpdatedEvent {
	public SyndicatorUpdatedEvent(Object source, PlutoSyndicatorImpl oldValue, PlutoSyndicatorImpl newValue) {
		super(source, oldValue, newValue);
	}
}
