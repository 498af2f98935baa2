package com.ibm.workplace.wcm.services.synchronize;

import com.selmevio.children.ChildPosition;
import com.selmevio.identity.Identity;
import com.ibm.workplace.wcm.extensions.events.MoveEvent;

/**
 * Adds a move overload that takes the source identity and the target child position.
 */
public interface MoveEventBuilder extends EventBuilder {
    /**
     * subclasses must override this method if there are parameters to be included in the event.
     * @param sourceID
     * @param childPosition
     * @return MoveEvent
     */
	public MoveEvent buildEvent(final Identity sourceID, final ChildPosition childPosition);
}
