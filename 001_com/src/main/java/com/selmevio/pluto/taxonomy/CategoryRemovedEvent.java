package com.selmevio.pluto.taxonomy;

import com.selmevio.pluto.event.RemovedEvent;

/**
 * Event raised when a category is removed, with the category as its subject.
 */
public class CategoryRemovedEvent extends RemovedEvent {

	/**
	 * Constructor for CategoryRemovedEvent.
	 * @param source
	 * @param doRepresentation
	 */
	public CategoryRemovedEvent(Object source, Category doRepresentation) {
		super(source, doRepresentation);
	}
}
