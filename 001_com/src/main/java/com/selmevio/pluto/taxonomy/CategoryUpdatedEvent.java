package com.selmevio.pluto.taxonomy;

import com.selmevio.pluto.event.UpdatedEvent;

/**
 * Event raised when a category changes, carrying its state before and after.
 */
public class CategoryUpdatedEvent extends UpdatedEvent {

	/**
	 * Constructor for CategoryUpdatedEvent.
	 * @param source
	 * @param cmpntBefore
	 * @param cmpntAfter
	 */
	public CategoryUpdatedEvent(
		Object source, Category cmpntBefore, Category cmpntAfter) {
		super(source, cmpntBefore, cmpntAfter);
	}

}
