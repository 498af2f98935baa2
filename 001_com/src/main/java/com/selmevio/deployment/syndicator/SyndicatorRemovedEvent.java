/*
 * Event announcing a syndicator's removal, passing the source and the removed syndicator.
 */
package com.selmevio.deployment.syndicator;

import com.selmevio.pluto.event.RemovedEvent;

public class SyndicatorRemovedEvent extends RemovedEvent {
	public SyndicatorRemovedEvent(Object source, PlutoSyndicatorImpl link) {
		super(source, link);
	}
}
