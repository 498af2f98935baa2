/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.pe.pc.legacy.core;

import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletSession;

public class PortletUtils {
    /** The legacy portlet session of this stand-in is the container's session itself. */
    public static InternalPortletSession getInternalSession(final PortletSession session) {
        return new InternalPortletSession() {
            public HttpSession getHttpSession() {
                return session;
            }
        };
    }

    /** The legacy portlet request of this stand-in is the container's request itself. */
    public static InternalPortletRequest getInternalRequest(final org.apache.jetspeed.portlet.PortletRequest request) {
        return new InternalPortletRequest() {
            public javax.servlet.http.HttpServletRequest getHttpServletRequest() {
                return request;
            }
        };
    }
}
