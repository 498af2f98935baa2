package com.ibm.workplace.ui.widgets.events;

import java.util.Date;

/**
 * Fired to let listeners know that the system date has changed.
 * 
 */
public class SystemDateChangedEvent extends DateChangedEvent {

	/**
	 * Constructor for this event.
	 * 
	 * @param source
	 *            object that generated swt event
	 * @param date
	 *            new date
	 */
	public SystemDateChangedEvent(Object source, Date date) {
		// A separate subtype lets listeners tell system date changes apart from other
		// DateChangedEvents.
		super(source, date);
	}
}
