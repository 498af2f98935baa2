package com.obvelix.connect;

import com.obvelix.connect.dispatcher.SelmevioEvent;

/**
 * Basic event for notification of an application configuration change. This acts as a marker so that
 * application specific event can be generated and to ensure consistency in applications.
 *
 */
public class ApplicationConfigReinitEvent extends SelmevioEvent
{

    /**
     * The basic constructor for events.
     *
     * @param source the source of the event
     */
    public ApplicationConfigReinitEvent(Object source)
    {
        // Only passes the source up. The class adds no data and serves as a marker type for
        // configuration changes.
        super(source);
    }
}
