package com.obvelix.connect;

import com.obvelix.connect.dispatcher.SelmevioEvent;

/**
 * @see Connect
 */
public class ConnectDestroyedEvent extends SelmevioEvent
{
    /**
     * Required constructor, chains to super.
     * @param o The Object which originated this event.
     */
    public ConnectDestroyedEvent( Object o )
    {
        super(o);
    }

}
