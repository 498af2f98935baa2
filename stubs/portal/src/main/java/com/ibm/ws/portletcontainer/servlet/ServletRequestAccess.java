/* Stand-in for the application server's portlet container (no public artifact): a servlet view of a
   portlet request: the portal's HTTP request, with the portlet request's parameters and attributes.
   Called members only. */
package com.ibm.ws.portletcontainer.servlet;

import java.util.Enumeration;
import java.util.Map;

import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class ServletRequestAccess {

    public static HttpServletRequest getServletRequestWrapper(HttpServletRequest httpRequest, final PortletRequest portletRequest) {
        return new HttpServletRequestWrapper(httpRequest) {
            public String getParameter(String name) {
                return portletRequest.getParameter(name);
            }

            public Map getParameterMap() {
                return portletRequest.getParameterMap();
            }

            public Enumeration getParameterNames() {
                return portletRequest.getParameterNames();
            }

            public String[] getParameterValues(String name) {
                return portletRequest.getParameterValues(name);
            }

            public Object getAttribute(String name) {
                return portletRequest.getAttribute(name);
            }

            public void setAttribute(String name, Object value) {
                portletRequest.setAttribute(name, value);
            }

            public void removeAttribute(String name) {
                portletRequest.removeAttribute(name);
            }

            public Enumeration getAttributeNames() {
                return portletRequest.getAttributeNames();
            }
        };
    }
}
