/* Stand-in for the portal server's widget library extensions and services (no public artifact): called members only. */
package com.ibm.wps.portlets.struts;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.event.ActionEvent;

import java.io.IOException;

/**
 * The portal's Struts portlet: an action of the portlet is a Struts path, and each mode shows the
 * page of the last path taken in it, else the mode's first page (the init parameters
 * "struts-view-page", "struts-edit-page", "struts-help-page", "struts-configure-page").
 * Running the Struts actions themselves is the portal's request processor's work.
 */
public class WpsStrutsPortlet extends Portlet {
    private static final String PAGE_ATTRIBUTE = "com.ibm.wps.portlets.struts.page.";

    public void initConcrete(PortletSettings settings) throws PortletException {
    }

    public void login(PortletRequest request) throws PortletException {
    }

    public void service(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        Portlet.Mode mode = request.getMode();
        if (mode == Portlet.Mode.EDIT) {
            doEdit(request, response);
        } else if (mode == Portlet.Mode.HELP) {
            doHelp(request, response);
        } else if (mode == Portlet.Mode.CONFIGURE) {
            doConfigure(request, response);
        } else {
            doView(request, response);
        }
    }

    public void actionPerformed(ActionEvent event) throws PortletException {
        processAction(event.getRequest(), event.getActionString());
    }

    /** Takes the Struts path: the page of the request's mode is now its page. */
    protected void processAction(PortletRequest request, String path) {
        request.getPortletSession().setAttribute(PAGE_ATTRIBUTE + request.getMode(), path);
    }

    public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        include(request, response, "struts-view-page");
    }

    public void doEdit(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        include(request, response, "struts-edit-page");
    }

    public void doHelp(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        include(request, response, "struts-help-page");
    }

    public void doConfigure(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        include(request, response, "struts-configure-page");
    }

    private void include(PortletRequest request, PortletResponse response, String firstPageParameter)
            throws PortletException, IOException {
        String page = (String) request.getPortletSession().getAttribute(PAGE_ATTRIBUTE + request.getMode());
        if (page == null) {
            page = getPortletConfig().getInitParameter(firstPageParameter);
        }
        if (page == null) {
            throw new PortletException("no page for the mode " + request.getMode());
        }
        getPortletConfig().getContext().include(page, request, response);
    }
}
