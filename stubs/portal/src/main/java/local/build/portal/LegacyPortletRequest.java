/* Stand-in for the portal server's container of legacy portlets (no public artifact): a request to a
   legacy portlet. */
package local.build.portal;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.jetspeed.portlet.User;

/**
 * The HTTP request as the legacy portlet API sees it: the portlet's session of the user, the settings of the
 * concrete portlet, its window, and the portal user of the container's principal, also at the
 * request attribute {@link #USER_ATTRIBUTE}. The parameters of a Struts URL that the action
 * parameter carries are parameters of the request.
 */
public class LegacyPortletRequest extends HttpServletRequestWrapper implements PortletRequest {
    public static final String USER_ATTRIBUTE = "com.ibm.portal.puma.request-user";

    private final PortletSettings settings;
    private final String portlet;
    private final PortalUser user;
    private final Map parameters = new HashMap();
    private final PortletWindow window = new PortletWindow() {
        public void setWindowState(State state) {
        }
    };

    public LegacyPortletRequest(HttpServletRequest request, PortletSettings settings, String portlet) {
        super(request);
        this.settings = settings;
        this.portlet = portlet;
        this.user = request.getUserPrincipal() != null ? new PortalUser(request.getUserPrincipal().getName()) : null;
        setAttribute(USER_ATTRIBUTE, user);
        parameters.putAll(request.getParameterMap());
        String action = request.getParameter(LegacyPortletContainer.ACTION_PARAMETER);
        if (action != null) {
            addParameters(action);
        }
    }

    /**
     * Adds the parameters of the query of a URL, as a forward to it does: before the values that a
     * parameter of the same name already has.
     */
    public void addParameters(String url) {
        int query = url.indexOf('?');
        if (query >= 0) {
            String[] pairs = url.substring(query + 1).split("&");
            for (int i = pairs.length - 1; i >= 0; i--) {
                int eq = pairs[i].indexOf('=');
                if (eq > 0) {
                    addParameter(decode(pairs[i].substring(0, eq)), decode(pairs[i].substring(eq + 1)));
                }
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void addParameter(String name, String value) {
        String[] old = (String[]) parameters.get(name);
        String[] values = new String[old == null ? 1 : old.length + 1];
        if (old != null) {
            System.arraycopy(old, 0, values, 1, old.length);
        }
        values[0] = value;
        parameters.put(name, values);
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

    public PortletSession getPortletSession() {
        return new Session(((HttpServletRequest) getRequest()).getSession(), portlet);
    }

    public HttpSession getSession() {
        return getPortletSession();
    }

    public HttpSession getSession(boolean create) {
        HttpSession session = ((HttpServletRequest) getRequest()).getSession(create);
        return session == null ? null : new Session(session, portlet);
    }

    public PortletSettings getPortletSettings() {
        return settings;
    }

    public User getUser() {
        return user;
    }

    public PortletWindow getWindow() {
        return window;
    }

    public void setModeModifier(Portlet.ModeModifier modifier) {
    }

    /**
     * Always VIEW, whatever the request asks for, whereas the portal reports the portlet's current
     * mode, such as edit or help.
     */
    public Portlet.Mode getMode() {
        return Portlet.Mode.VIEW;
    }

    /**
     * Always null here, while the portal gives the data of the concrete portlet instance.
     */
    public PortletData getData() {
        return null;
    }

    /** The portal user of a login name. */
    public static class PortalUser extends com.ibm.wps.puma.User implements User {
        public PortalUser(String uid) {
            setAttribute("uid", uid);
        }
    }

    /** The portlet's session: the user's session, in which the portlet's attributes are its own (named under the portlet's name). */
    static class Session implements PortletSession {
        private final HttpSession session;
        private final String prefix;

        Session(HttpSession session, String portlet) {
            this.session = session;
            this.prefix = portlet + ".";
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

        public ServletContext getServletContext() {
            return session.getServletContext();
        }

        public void setMaxInactiveInterval(int interval) {
            session.setMaxInactiveInterval(interval);
        }

        public int getMaxInactiveInterval() {
            return session.getMaxInactiveInterval();
        }

        public HttpSessionContext getSessionContext() {
            return session.getSessionContext();
        }

        public Object getAttribute(String name) {
            return session.getAttribute(prefix + name);
        }

        public Object getValue(String name) {
            return getAttribute(name);
        }

        public Enumeration getAttributeNames() {
            java.util.List names = new java.util.ArrayList();
            for (Enumeration e = session.getAttributeNames(); e.hasMoreElements();) {
                String name = (String) e.nextElement();
                if (name.startsWith(prefix)) {
                    names.add(name.substring(prefix.length()));
                }
            }
            return Collections.enumeration(names);
        }

        public String[] getValueNames() {
            return (String[]) Collections.list(getAttributeNames()).toArray(new String[0]);
        }

        public void setAttribute(String name, Object value) {
            session.setAttribute(prefix + name, value);
        }

        public void putValue(String name, Object value) {
            setAttribute(name, value);
        }

        public void removeAttribute(String name) {
            session.removeAttribute(prefix + name);
        }

        public void removeValue(String name) {
            removeAttribute(name);
        }

        public void invalidate() {
            session.invalidate();
        }

        public boolean isNew() {
            return session.isNew();
        }
    }
}
