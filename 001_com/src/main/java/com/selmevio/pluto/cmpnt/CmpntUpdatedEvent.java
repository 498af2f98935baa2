package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.event.UpdatedEvent;

/**
 * This class describe the update event for Cmpnt
 */
public class CmpntUpdatedEvent extends UpdatedEvent {

    /**
     * Constructor.
     *
     * @param source  The source of the event.
     * @param orig    The original component.
     * @param updated The updated component.
     */
    public CmpntUpdatedEvent(Object source, Cmpnt orig, Cmpnt updated) {
        // Both states are kept so listeners can compare the component before and after the update.
        super(source, orig, updated);
    }

}
