/*
 * Defines the added event for a Taxonomy, passing the source and taxonomy straight to AddedEvent.
 */
package com.selmevio.pluto.taxonomy;

import com.selmevio.pluto.event.AddedEvent;

public class TaxonomyAddedEvent extends AddedEvent {

	/**
	 * Constructor for TaxonomyAddedEvent.
	 * 
	 */
	public TaxonomyAddedEvent(Object source, Taxonomy doRepresentation) {
		super(source, doRepresentation);
	}

}
