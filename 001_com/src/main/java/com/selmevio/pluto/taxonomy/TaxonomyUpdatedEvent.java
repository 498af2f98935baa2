package com.selmevio.pluto.taxonomy;

import com.selmevio.pluto.event.UpdatedEvent;

/**
 * Event raised when a taxonomy changes, carrying its state before and after.
 */
public class TaxonomyUpdatedEvent extends UpdatedEvent {

	/**
	 * Constructor for TaxonomyUpdatedEvent.
	 * @param source
	 * @param cmpntBefore
	 * @param cmpntAfter
	 */
	public TaxonomyUpdatedEvent(
		Object source, Taxonomy cmpntBefore, Taxonomy cmpntAfter) {
		super(source, cmpntBefore, cmpntAfter);
	}

}
