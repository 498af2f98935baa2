/*
 * Event announcing that a syndicator was added, carrying its source and syndicator.
 */
package com.selmevio.deployment.syndicator;

import com.selmevio.pluto.event.AddedEvent;

public class SyndicatorAddedEvent extends AddedEvent {
	public SyndicatorAddedEvent(Object source, PlutoSyndicatorImpl syn) {
		super(source, syn);
	}
}
