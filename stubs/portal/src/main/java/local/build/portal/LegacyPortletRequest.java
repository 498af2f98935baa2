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
 * The HTTP request as the legacy portlet API sees it: the session of the user, the settings of the
 * concrete portlet, its window, and the portal user of the container's principal, also at the
 * request attribute {@link #USER_ATTRIBUTE}. The parameters of a Struts URL that the action
 * parameter carries are parameters of the request.
 */
public class LegacyPortletRequest extends HttpServletRequestWrapper implements PortletRequest {
    public static final String USER_ATTRIBUTE = "com.ibm.portal.puma.request-user";

    private final PortletSettings settings;
    private final PortalUser user;
    private final Map parameters = new HashMap();
    private final PortletWindow window = new PortletWindow() {
        public void setWindowState(State state) {
        }
    };

    public LegacyPortletRequest(HttpServletRequest request, PortletSettings settings) {
        super(request);
        this.settings = settings;
        this.user = request.getUserPrincipal() != null ? new PortalUser(request.getUserPrincipal().getName()) : null;
        setAttribute(USER_ATTRIBUTE, user);
        parameters.putAll(request.getParameterMap());
        String action = request.getParameter(LegacyPortletContainer.ACTION_PARAMETER);
        int query = action != null ? action.indexOf('?') : -1;
        if (query >= 0) {
            String[] pairs = action.substring(query + 1).split("&");
            for (int i = 0; i < pairs.length; i++) {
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
            System.arraycopy(old, 0, values, 0, old.length);
        }
        values[values.length - 1] = value;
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
        return new Session(((HttpServletRequest) getRequest()).getSession());
    }

    public HttpSession getSession() {
        return getPortletSession();
    }

    public HttpSession getSession(boolean create) {
        HttpSession session = ((HttpServletRequest) getRequest()).getSession(create);
        return session == null ? null : new Session(session);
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

    public Portlet.Mode getMode() {
        return Portlet.Mode.VIEW;
    }

    public PortletData getData() {
        return null;
    }

    /** The portal user of a login name. */
    public static class PortalUser extends com.ibm.wps.puma.User implements User {
        public PortalUser(String uid) {
            setAttribute("uid", uid);
        }
    }

    /** The user's session, as the portlet's session. */
    static class Session implements PortletSession {
        private final HttpSession session;

        Session(HttpSession session) {
            this.session = session;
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
            return session.getAttribute(name);
        }

        public Object getValue(String name) {
            return session.getAttribute(name);
        }

        public Enumeration getAttributeNames() {
            return session.getAttributeNames();
        }

        public String[] getValueNames() {
            return session.getValueNames();
        }

        public void setAttribute(String name, Object value) {
            session.setAttribute(name, value);
        }

        public void putValue(String name, Object value) {
            session.setAttribute(name, value);
        }

        public void removeAttribute(String name) {
            session.removeAttribute(name);
        }

        public void removeValue(String name) {
            session.removeAttribute(name);
        }

        public void invalidate() {
            session.invalidate();
        }

        public boolean isNew() {
            return session.isNew();
        }
    }
}
