/*
 * Declares a factory that turns an event type, a project identity and a full-update flag into an
 * event.
 */
package com.ibm.workplace.wcm.services.synchronize;

import com.selmevio.identity.Identity;
import com.ibm.workplace.wcm.extensions.events.Event;
import com.ibm.workplace.wcm.extensions.events.EventType;

public interface EventBuilder {
    public Event buildEvent(final EventType event, Identity project, final boolean fullUpdateRequired);
}
