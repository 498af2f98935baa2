/*
 * Updated event carrying the previous and the new Style, created by Style.createUpdatedEvent.
 */
package com.selmevio.pluto.presentation;

import com.selmevio.pluto.event.UpdatedEvent;

/**
 * Updated event for Styles.
 */
public class StyleUpdatedEvent extends UpdatedEvent {
	
    public StyleUpdatedEvent( Object source, Style oldStyle, Style style ) {
        super( source, oldStyle, style );
    }

}
