/* Stand-in for the portal server's legacy portlet API (no public artifact; not Apache Jetspeed): called members only. */
package org.apache.jetspeed.portlet;

import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceException;

public interface PortletContext {
    PortletService getService(Class service) throws PortletServiceException;
}
