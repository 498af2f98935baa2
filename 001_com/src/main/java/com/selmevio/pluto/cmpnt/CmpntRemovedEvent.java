package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.event.RemovedEvent;

/**
 * CmpntRemovedEvent
 */
public class CmpntRemovedEvent extends RemovedEvent {

    /**
     * Constructor.
     *
     * @param source  The source of the event.
     * @param removed The component that is being removed, a.k.a the original
     *                component.
     */
    public CmpntRemovedEvent(Object source, Cmpnt removed) {
        // The removed component is passed as the event's subject; no replacement accompanies it.
        super(source, removed);
    }

}
