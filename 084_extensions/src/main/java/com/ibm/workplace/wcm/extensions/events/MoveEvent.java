package com.ibm.workplace.wcm.extensions.events;

/**
 *
 * Interface that extends <code>Event</code> for move events.
 */
public interface MoveEvent extends Event {

    /**
     * Returns the move information for this event.
     */
    MoveInfo getMoveInfo();

}
