/* Stand-in for the portal server's Struts portlet framework (no public artifact): called members only. */
package com.ibm.wps.struts.common;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletURI;

import local.build.portal.LegacyPortletURI;

/**
 * Portlet API helpers of the Struts portlet framework. A Struts URL becomes a portlet URI that
 * carries it as the parameter "spf_strutsAction"; the portlet's namespace is empty, as the portlet
 * is the only one on its page.
 */
public class PortletApiUtils {
    private static final PortletApiUtils INSTANCE = new PortletApiUtils();

    public static PortletApiUtils getInstance() {
        return INSTANCE;
    }

    public Object getPortletRequest(HttpServletRequest request) {
        if (request instanceof PortletRequest)
            return request;
        return request.getAttribute("org.apache.jetspeed.portlet.PortletRequest");
    }

    public String encodeNamespace(String name, HttpServletRequest request) {
        return name;
    }

    public PortletURI createPortletURIWithStrutsURL(HttpServletRequest request, String url) {
        return createPortletURIWithStrutsURL(request, url, null);
    }

    public PortletURI createPortletURIWithStrutsURL(HttpServletRequest request, String url,
            PortletURIAttributes attributes) {
        PortletURI portletURI = new LegacyPortletURI(request.getRequestURI());
        portletURI.addParameter("spf_strutsAction", url);
        if (attributes != null && attributes.getWindowState() != null)
            portletURI.addParameter("spf_windowState", attributes.getWindowState());
        if (attributes != null && attributes.getUriType() != null)
            portletURI.addParameter("spf_uriType", attributes.getUriType());
        return portletURI;
    }
}
