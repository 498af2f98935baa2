/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.portletserviceregistry;

import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

public interface PortletServiceRegistryService {
    PortletService getPortletService(Class service) throws PortletServiceNotFoundException, PortletServiceUnavailableException;
}
