package com.ibm.workplace.wcm.extensions.events;

import com.ibm.workplace.wcm.api.Identity;

/**
 * This interface represents a description of a single change on a single <code>Document</code>.
 */
public interface Event {

    /**
     * Getter.
     *
     * Indicates whether a full update of the document associated with this Event is required.
     **/
    boolean fullUpdateRequired();

    /**
     * Getter
     *
     * Returns the type of event that occurred. 
     **/
    EventType getEventType();


    /**
     * Indicates whether this event is in a project
     * 
     * @return true if this event is in a project
     */
    boolean inProject();

    /**
     * Returns the identity of the project this event belongs to.
     */
    Identity getProjectId();

    /**
     * 
     * @return true if we are inside the syndication framework.
     */
    boolean isSyndicationExecuting();

}
