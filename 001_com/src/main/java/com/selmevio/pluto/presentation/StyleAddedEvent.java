/*
 * Added event carrying a Style, created by Style.createAddedEvent.
 */
package com.selmevio.pluto.presentation;

import com.selmevio.pluto.event.AddedEvent;

/**
 * Added event for Styles.
 */
public class StyleAddedEvent extends AddedEvent {
	
    public StyleAddedEvent( Object source, Style style ) {
        super(source, style);
    }	

}
