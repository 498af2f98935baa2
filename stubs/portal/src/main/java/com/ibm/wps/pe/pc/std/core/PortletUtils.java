/* Stand-in for the portal server's internal API (no public artifact): called members only.
   The portlet container's own request and response objects are its internal ones. */
package com.ibm.wps.pe.pc.std.core;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

public class PortletUtils {
    public static InternalPortletRequest getInternalRequest(PortletRequest request) {
        if (request instanceof InternalPortletRequest) {
            return (InternalPortletRequest) request;
        }
        throw new IllegalArgumentException("Not a request of the portal's portlet container: " + request);
    }

    public static InternalPortletResponse getInternalResponse(PortletResponse response) {
        if (response instanceof InternalPortletResponse) {
            return (InternalPortletResponse) response;
        }
        throw new IllegalArgumentException("Not a response of the portal's portlet container: " + response);
    }
}
