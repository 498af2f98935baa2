/*
 * Defines the event type for a removed portal page. The constructor passes the source and the
 * removed PortalPage to RemovedEvent, which keeps them for whoever handles the event.
 */
package com.selmevio.pluto.site.portal.events;

import com.selmevio.pluto.event.RemovedEvent;
import com.selmevio.pluto.site.portal.PortalPage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

public class PortalPageRemovedEvent extends RemovedEvent {

	private static final long serialVersionUID = 1L;

	private static final Logger s_log = WCMLogger.getLogger(PortalPageRemovedEvent.class);

	public PortalPageRemovedEvent(Object source, PortalPage doRepresentation) {
		super(source, doRepresentation);
	}

}
