/*
 * Removed event carrying a Style, created by Style.createRemovedEvent.
 */
package com.selmevio.pluto.presentation;

import com.selmevio.pluto.event.RemovedEvent;

/**
 * Removed event for Styles.
 */
public class StyleRemovedEvent extends RemovedEvent {
	
    public StyleRemovedEvent( Object source, Style style ) {
        super( source, style );        
    }

}
