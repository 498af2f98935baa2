package com.ibm.workplace.wcm.app.ui.portlet;

import com.ibm.ws.portletcontainer.servlet.ServletResponseAccess;
import com.ibm.wsspi.portletcontainer.portlet.PortletUtils;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Servlet view of a portlet response, created by the container's included-response factory or by
 * the container's access wrapper over the portal HTTP response.
 */
public class PortletServletResponseWrapper extends HttpServletResponseWrapper {
    /**
     * Create wrapper
     * 
     * @param request the portlet request
     * @param response the portlet response
     */
    public PortletServletResponseWrapper(PortletRequest request, PortletResponse response) {
        // The helper picks the response to wrap because nothing can run before this(...).
        this(getHttpServletResponseWrapper(request, response));
    }

    /**
     * Create wrapper
     * 
     * @param response the servlet response
     */
    public PortletServletResponseWrapper(HttpServletResponse response) {
        super(response);
    }

    private static HttpServletResponse getHttpServletResponseWrapper(final PortletRequest request, final PortletResponse response) {
        HttpServletResponse servletResponse = null;

        // if the response already is or provides a servlet response, let the container create the included response
        if ((response instanceof HttpServletResponse) || (PortletUtils.getHttpServletResponse(response) != null)) {
            servletResponse = PortletUtils.createIncludedServletResponse(request, response);
        }
        else {
            // The portal core PortletUtils, not the imported container class, supplies the
            // underlying HTTP response here.
            servletResponse = ServletResponseAccess.getServletResponseWrapper(
                                                                              com.ibm.wps.pe.pc.std.core.PortletUtils.getInternalResponse(response).getHttpServletResponse(),
                                                                              request, response);
        }

        return servletResponse;
    }

    public String toString() {
        return this.getClass().getName() + " wrapping " + this.getResponse().toString();
    }
}
