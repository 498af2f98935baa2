/*
 * Defines the event type for an updated portal page. It carries the earlier state as any
 * Controllable and the new state as a PortalPage, and passes both unchanged to UpdatedEvent.
 */
package com.selmevio.pluto.site.portal.events;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.event.UpdatedEvent;
import com.selmevio.pluto.site.portal.PortalPage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

public class PortalPageUpdatedEvent extends UpdatedEvent {

	private static final long serialVersionUID = 1L;

	private static final Logger s_log = WCMLogger.getLogger(PortalPageUpdatedEvent.class);

	public PortalPageUpdatedEvent(Object source, Controllable cmpntBefore, PortalPage cmpntAfter) {
		super(source, cmpntBefore, cmpntAfter);
	}
}
