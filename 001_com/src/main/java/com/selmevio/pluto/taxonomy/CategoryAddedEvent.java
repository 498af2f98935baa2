package com.selmevio.pluto.taxonomy;

import com.selmevio.pluto.event.AddedEvent;

/**
 * Event raised when a category is added, with the category as its subject.
 */
public class CategoryAddedEvent extends AddedEvent {

	/**
	 * Constructor for CategoryAddedEvent.
	 * @param source
	 * @param doRepresentation
	 */
	public CategoryAddedEvent(Object source, Category doRepresentation) {
		super(source, doRepresentation);
	}

}
