package com.selmevio.pluto.taxonomy;

import com.selmevio.pluto.event.RemovedEvent;

/**
 * Event raised when a taxonomy is removed, with the taxonomy as its subject.
 */
public class TaxonomyRemovedEvent extends RemovedEvent {

	/**
	 * Constructor for TaxonomyRemovedEvent.
	 * @param source
	 * @param doRepresentation
	 */
	public TaxonomyRemovedEvent(Object source, Taxonomy doRepresentation) {
		super(source, doRepresentation);
	}
}
