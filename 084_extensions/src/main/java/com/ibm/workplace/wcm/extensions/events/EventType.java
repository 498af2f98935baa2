package com.ibm.workplace.wcm.extensions.events;

/**
 * Indicates the type of event.
 *
 */
public enum EventType {
    /**
     * Event.getEventType returns one of these to name the change.
     */
    PUBLISH, UPDATE, REMOVE, CREATE, MOVE, RESTORE, VERSION, MARK_FOR_DELETION, CANCEL_DELETION
}
