/*
 * Defines the event type for an added portal page. The constructor passes the event source and the
 * PortalPage straight to AddedEvent, which holds them for listeners.
 */
package com.selmevio.pluto.site.portal.events;

import com.selmevio.pluto.event.AddedEvent;
import com.selmevio.pluto.site.portal.PortalPage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

public class PortalPageAddedEvent extends AddedEvent {

	private static final long serialVersionUID = 1L;

	private static final Logger s_log = WCMLogger.getLogger(PortalPageAddedEvent.class);

	public PortalPageAddedEvent(Object source, PortalPage doRepresentation) {
		super(source, doRepresentation);
	}

}
