/* Stand-in for the portal server's legacy portlet API (no public artifact; not Apache Jetspeed): called members only. */
package org.apache.jetspeed.portlet;

import javax.servlet.http.HttpServletRequest;

public interface PortletRequest extends HttpServletRequest {
    PortletSession getPortletSession();

    PortletSettings getPortletSettings();

    User getUser();

    PortletWindow getWindow();

    void setModeModifier(Portlet.ModeModifier modifier) throws AccessDeniedException;

    Portlet.Mode getMode();

    /** The user's data for the portlet, or null when it keeps none. */
    PortletData getData();
}
