/* Stand-in for the portal server's JSR-168 portlet container (no public artifact): a request to a
   portlet. */
package local.build.portal;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.PortalContext;
import javax.portlet.PortletContext;
import javax.portlet.PortletMode;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

/**
 * The HTTP request as both a portlet request (action and render) and a servlet request, as the
 * portal's JSF portlets take it: the portlet's preferences and session, the render parameters an
 * action set, and the portal user of the container's principal at the request attribute
 * {@link LegacyPortletRequest#USER_ATTRIBUTE}.
 */
public class PortletPageRequest extends HttpServletRequestWrapper implements ActionRequest, RenderRequest {
    private final PortletPageServlet.Config config;
    private final Map parameters = new HashMap();

    public PortletPageRequest(HttpServletRequest request, PortletPageServlet.Config config) {
        super(request);
        this.config = config;
        parameters.putAll(request.getParameterMap());
        setAttribute(LegacyPortletRequest.USER_ATTRIBUTE,
                request.getUserPrincipal() != null ? new LegacyPortletRequest.PortalUser(request.getUserPrincipal().getName()) : null);
        setAttribute("javax.portlet.config", config);
        setAttribute("javax.portlet.request", this);
    }

    /** The render parameters that an action set replace the request's. */
    void setRenderParameters(Map renderParameters) {
        parameters.clear();
        parameters.putAll(renderParameters);
    }

    public String getParameter(String name) {
        String[] values = (String[]) parameters.get(name);
        return values == null ? null : values[0];
    }

    public String[] getParameterValues(String name) {
        return (String[]) parameters.get(name);
    }

    public Enumeration getParameterNames() {
        return Collections.enumeration(parameters.keySet());
    }

    public Map getParameterMap() {
        return Collections.unmodifiableMap(parameters);
    }

    /**
     * Every window state counts as allowed here. A JSR-168 portal allows only the states that the
     * portlet and the portal support.
     */
    public boolean isWindowStateAllowed(WindowState state) {
        return true;
    }

    public boolean isPortletModeAllowed(PortletMode mode) {
        return PortletMode.VIEW.equals(mode);
    }

    /**
     * Fixed to VIEW. Nothing in this stub changes the mode, unlike a JSR-168 portal, where an
     * action or a portlet URL can switch it.
     */
    public PortletMode getPortletMode() {
        return PortletMode.VIEW;
    }

    /**
     * Fixed to NORMAL, since the window state setters of the response and of its URLs are ignored.
     */
    public WindowState getWindowState() {
        return WindowState.NORMAL;
    }

    public PortletPreferences getPreferences() {
        return new PortletPageServlet.Preferences(config.preferences);
    }

    public PortletSession getPortletSession() {
        return getPortletSession(true);
    }

    public PortletSession getPortletSession(boolean create) {
        HttpSession session = getSession(create);
        return session == null ? null : new Session(session, config);
    }

    public String getProperty(String name) {
        return getHeader(name);
    }

    public Enumeration getProperties(String name) {
        return getHeaders(name);
    }

    public Enumeration getPropertyNames() {
        return getHeaderNames();
    }

    /**
     * Reports no properties, and only VIEW and NORMAL as supported, whatever the portlet declares.
     */
    public PortalContext getPortalContext() {
        return new PortalContext() {
            public String getProperty(String name) {
                return null;
            }

            public Enumeration getPropertyNames() {
                return Collections.enumeration(Collections.EMPTY_LIST);
            }

            public Enumeration getSupportedPortletModes() {
                return Collections.enumeration(Collections.singletonList(PortletMode.VIEW));
            }

            public Enumeration getSupportedWindowStates() {
                return Collections.enumeration(Collections.singletonList(WindowState.NORMAL));
            }

            public String getPortalInfo() {
                return "local.build.portal/1.0";
            }
        };
    }

    public String getResponseContentType() {
        return "text/html";
    }

    public Enumeration getResponseContentTypes() {
        return Collections.enumeration(Collections.singletonList("text/html"));
    }

    public InputStream getPortletInputStream() throws IOException {
        return getInputStream();
    }

    /** The user's session; attributes in the portlet's scope are kept under a name of the portlet's. */
    static class Session implements PortletSession {
        private final HttpSession session;
        private final PortletPageServlet.Config config;

        Session(HttpSession session, PortletPageServlet.Config config) {
            this.session = session;
            this.config = config;
        }

        private String name(String name, int scope) {
            // Portlet-scope names carry the portlet's name after the javax.portlet.p. prefix.
            // JSR-168 puts a unique portlet window ID there, so two windows of one portlet share
            // attributes here but not in a portal.
            return scope == APPLICATION_SCOPE ? name : "javax.portlet.p." + config.getPortletName() + "?" + name;
        }

        public Object getAttribute(String name) {
            return getAttribute(name, PORTLET_SCOPE);
        }

        public Object getAttribute(String name, int scope) {
            return session.getAttribute(name(name, scope));
        }

        public Enumeration getAttributeNames() {
            return getAttributeNames(PORTLET_SCOPE);
        }

        public Enumeration getAttributeNames(int scope) {
            String prefix = name("", scope);
            java.util.List names = new java.util.ArrayList();
            for (Enumeration e = session.getAttributeNames(); e.hasMoreElements();) {
                String n = (String) e.nextElement();
                if (scope == APPLICATION_SCOPE ? !n.startsWith("javax.portlet.p.") : n.startsWith(prefix)) {
                    names.add(n.substring(prefix.length()));
                }
            }
            return Collections.enumeration(names);
        }

        public long getCreationTime() {
            return session.getCreationTime();
        }

        public String getId() {
            return session.getId();
        }

        public long getLastAccessedTime() {
            return session.getLastAccessedTime();
        }

        public int getMaxInactiveInterval() {
            return session.getMaxInactiveInterval();
        }

        public void invalidate() {
            session.invalidate();
        }

        public boolean isNew() {
            return session.isNew();
        }

        public void removeAttribute(String name) {
            removeAttribute(name, PORTLET_SCOPE);
        }

        public void removeAttribute(String name, int scope) {
            session.removeAttribute(name(name, scope));
        }

        public void setAttribute(String name, Object value) {
            setAttribute(name, value, PORTLET_SCOPE);
        }

        public void setAttribute(String name, Object value, int scope) {
            session.setAttribute(name(name, scope), value);
        }

        public void setMaxInactiveInterval(int interval) {
            session.setMaxInactiveInterval(interval);
        }

        public PortletContext getPortletContext() {
            return config.getPortletContext();
        }
    }
}
