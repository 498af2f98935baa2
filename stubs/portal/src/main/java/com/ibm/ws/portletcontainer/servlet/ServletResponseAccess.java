/* Stand-in for the application server's portlet container (no public artifact): a servlet view of a
   portlet response: the portal's HTTP response, which the portlet's output is written to.
   Called members only. */
package com.ibm.ws.portletcontainer.servlet;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class ServletResponseAccess {

    public static HttpServletResponse getServletResponseWrapper(HttpServletResponse httpResponse, PortletRequest portletRequest,
            PortletResponse portletResponse) {
        return new HttpServletResponseWrapper(httpResponse);
    }
}
