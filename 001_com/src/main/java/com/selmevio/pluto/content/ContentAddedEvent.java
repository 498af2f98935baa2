package com.selmevio.pluto.content;

import com.selmevio.pluto.event.AddedEvent;

/**
 * Event fired when a <code>Content</code> has been added.
 */
public class ContentAddedEvent extends AddedEvent
{
	/**
	 * Constructor
	 * 
	 * @param source the source of the event
	 * @param addedItem the <code>Content</code> that was added
	 */
	public ContentAddedEvent(Object source, Content addedItem)
	{
		// Passes the added Content to the superclass as the event's item; no extra state is kept.
		super(source, addedItem);
	}
}
