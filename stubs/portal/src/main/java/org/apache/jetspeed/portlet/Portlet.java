/* Stand-in for the portal server's legacy portlet API (no public artifact; not Apache Jetspeed): called members only. */
package org.apache.jetspeed.portlet;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import local.build.portal.LegacyPortletContainer;

/**
 * Base of the portlets of the legacy API. A portlet is declared as a servlet of its application; the
 * portal (here {@link LegacyPortletContainer}) hands it its config, settings and each request as the
 * legacy objects and calls init, initConcrete, login, actionPerformed and service.
 */
public abstract class Portlet extends HttpServlet {

    /** Which mode the portlet is shown in after the request: the previous, current or requested one. */
    public static class ModeModifier {
        public static final ModeModifier REQUESTED = new ModeModifier("requested");
        public static final ModeModifier CURRENT = new ModeModifier("current");
        public static final ModeModifier PREVIOUS = new ModeModifier("previous");

        private final String name;

        private ModeModifier(String name) {
            this.name = name;
        }

        public String toString() {
            return name;
        }
    }

    /** The mode a portlet is shown in. */
    public static class Mode {
        public static final Mode VIEW = new Mode("view");
        public static final Mode EDIT = new Mode("edit");
        public static final Mode HELP = new Mode("help");
        public static final Mode CONFIGURE = new Mode("configure");

        private final String name;

        private Mode(String name) {
            this.name = name;
        }

        public String toString() {
            return name;
        }
    }

    private PortletConfig portletConfig;

    public PortletConfig getPortletConfig() {
        return portletConfig != null ? portletConfig : (PortletConfig) getServletConfig();
    }

    /** The container's servlet config becomes the portlet's config, then the portlet initializes. */
    public void init(ServletConfig config) throws ServletException {
        PortletConfig portletConfig = LegacyPortletContainer.getPortletConfig(config);
        super.init(portletConfig);
        init(portletConfig);
    }

    public void init(PortletConfig config) throws PortletException {
        portletConfig = config;
    }

    /** Called once with the settings of the concrete portlet. */
    public void initConcrete(PortletSettings settings) throws PortletException {
    }

    /** Called at the first request of a user's session. */
    public void login(PortletRequest request) throws PortletException {
    }

    public abstract void service(PortletRequest request, PortletResponse response) throws PortletException, IOException;

    /** A request to the servlet is a request to the portlet, through the portal. */
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        LegacyPortletContainer.service(this, request, response);
    }
}
