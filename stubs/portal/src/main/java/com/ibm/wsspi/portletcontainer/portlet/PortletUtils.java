/* Stand-in for the application server's portlet container (no public artifact): the servlet request
   and response behind a portlet request and response. In this container a portlet request or
   response that is itself a servlet request or response provides it; others provide none.
   Called members only. */
package com.ibm.wsspi.portletcontainer.portlet;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PortletUtils {

    /** The servlet request the portlet request provides, or null. */
    public static HttpServletRequest getHttpServletRequest(PortletRequest request) {
        return request instanceof HttpServletRequest ? (HttpServletRequest) request : null;
    }

    /** The servlet request for an include from the portlet request: the one it provides. */
    public static HttpServletRequest createIncludedServletRequest(PortletRequest request) {
        return getHttpServletRequest(request);
    }

    /** The servlet response the portlet response provides, or null. */
    public static HttpServletResponse getHttpServletResponse(PortletResponse response) {
        return response instanceof HttpServletResponse ? (HttpServletResponse) response : null;
    }

    /** The servlet response for an include from the portlet response: the one it provides. */
    public static HttpServletResponse createIncludedServletResponse(PortletRequest request, PortletResponse response) {
        return getHttpServletResponse(response);
    }
}
