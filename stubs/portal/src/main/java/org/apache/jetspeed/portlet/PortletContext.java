/* Stand-in for the portal server's legacy portlet API (no public artifact; not Apache Jetspeed): called members only. */
package org.apache.jetspeed.portlet;

import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

public interface PortletContext {
    PortletService getService(Class service) throws PortletServiceUnavailableException, PortletServiceNotFoundException;

    Object getAttribute(String name);

    void setAttribute(String name, Object value);

    /** Includes the page (a JSP of the portlet's application) in the portlet's markup. */
    void include(String path, PortletRequest request, PortletResponse response) throws PortletException, java.io.IOException;
}
