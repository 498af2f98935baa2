package com.selmevio.pluto.content;

import com.selmevio.pluto.event.RemovedEvent;

/**
 * Event fired when a <code>Content</code> has been removed.
 */
public class ContentRemovedEvent extends RemovedEvent
{
	/**
	 * Constructor
	 * 
	 * @param source the source of the event
	 * @param removedItem the <code>Content</code> that was removed
	 */
	public ContentRemovedEvent(Object source, Content removedItem)
	{
		// Passes the removed Content to the superclass as the event's item; no extra state is
		// kept.
		super(source, removedItem);
	}
}
