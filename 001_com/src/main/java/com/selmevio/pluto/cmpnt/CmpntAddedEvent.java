package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.event.AddedEvent;

/**
 * This event indicates that a component has been added.
 * 
 */
public class CmpntAddedEvent extends AddedEvent {

	/**
	 * Construct a new event.
	 * 
	 * @param source
	 *            the source of the event
	 * @param addedElement
	 *            The component that was added
	 */

	public CmpntAddedEvent(Object source, Cmpnt addedElement) {
		// The component is handed to AddedEvent as the added element, together with the event
		// source.
		super(source, addedElement);
	}
}
