/* Stand-in for the portal server's legacy portlet API (no public artifact; not Apache Jetspeed): called members only. */
package org.apache.jetspeed.portlet;

import javax.servlet.http.HttpServlet;

/** Base of the portlets of the legacy API. */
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

    public PortletConfig getPortletConfig() {
        return (PortletConfig) getServletConfig();
    }
}
