package com.selmevio.pluto.content;

import com.selmevio.pluto.event.UpdatedEvent;

/**
 * Event fired when a <code>Content</code> has been updated.
 */
public class ContentUpdatedEvent extends UpdatedEvent
{
	/**
	 * Constructor
	 * 
	 * @param source the source of the event
	 * @param oldItem the original <code>Content</code>
	 * @param newItem the new/changed <code>Content</code>
	 */
	public ContentUpdatedEvent(Object source, Content oldItem, Content newItem)
	{
		// Both the old and new Content go to the superclass; this class adds no fields of its own.
		super(source, oldItem, newItem);
	}
}
