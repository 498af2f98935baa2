/* Stand-in for the portal server's container of legacy portlets (no public artifact): the part of the
   portal that runs the portlets of the legacy API that an application declares as its servlets. */
package local.build.portal;

import java.io.IOException;
import java.io.InputStream;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.security.auth.Subject;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.service.PortletService;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runs a legacy portlet on a page of its own. Its settings are those of its concrete portlet in
 * {@link #SETTINGS_FILE} (the config-params of the concrete-portlet whose href names the servlet).
 * Each request becomes a {@link LegacyPortletRequest} of the logged-in user; the portal calls
 * initConcrete once, login at the first request of a session, actionPerformed when the request
 * carries an action (the parameter {@link #PORTLET_ACTION_PARAMETER} of a portlet URI, else the
 * Struts URL of the parameter {@link #ACTION_PARAMETER}), then service, both as the user, and puts
 * the portlet's markup in the page.
 */
public class LegacyPortletContainer {
    public static final String SETTINGS_FILE = "/WEB-INF/concrete-portlet.xml";
    public static final String ACTION_PARAMETER = "spf_strutsAction";
    /** The parameter of a portlet URI's action, in the portal's own name (a portlet's parameters keep theirs). */
    public static final String PORTLET_ACTION_PARAMETER = "local.build.portal.action";
    private static final String LOGGED_IN = "local.build.portal.loggedIn.";

    public static PortletConfig getPortletConfig(ServletConfig config) {
        if (config instanceof PortletConfig) {
            return (PortletConfig) config;
        }
        return new Config(config);
    }

    public static void service(Portlet portlet, HttpServletRequest httpRequest, HttpServletResponse httpResponse)
            throws ServletException, IOException {
        Config config = (Config) portlet.getPortletConfig();
        synchronized (config) {
            if (config.settings == null) {
                config.settings = new Settings(readSettings(config.getServletContext(), config.getServletName()));
                portlet.initConcrete(config.settings);
            }
        }
        LegacyPortletRequest request = new LegacyPortletRequest(httpRequest, config.settings, config.getServletName());
        PortletResponse response = new LegacyPortletResponse(httpResponse, request);
        HttpSession session = httpRequest.getSession();
        if (session.getAttribute(LOGGED_IN + config.getServletName()) == null) {
            session.setAttribute(LOGGED_IN + config.getServletName(), Boolean.TRUE);
            portlet.login(request);
        }
        httpResponse.setContentType("text/html; charset=UTF-8");
        httpResponse.getWriter().println("<html><head><title>" + config.getServletName() + "</title></head><body>");
        runAsUser(portlet, httpRequest, request, response);
        httpResponse.getWriter().println("</body></html>");
    }

    /**
     * The portlet's action and markup, run as the portal's user: the login identity (a subject of
     * the request's user principal) is the one the thread runs as, as the application server sets it.
     */
    private static void runAsUser(final Portlet portlet, final HttpServletRequest httpRequest, final LegacyPortletRequest request,
            final PortletResponse response) throws ServletException, IOException {
        PrivilegedExceptionAction run = new PrivilegedExceptionAction() {
            public Object run() throws ServletException, IOException {
                String action = httpRequest.getParameter(PORTLET_ACTION_PARAMETER);
                if (action == null) {
                    action = httpRequest.getParameter(ACTION_PARAMETER);
                }
                if (action != null && portlet instanceof ActionListener) {
                    ((ActionListener) portlet).actionPerformed(new ActionEvent(portlet, action, request));
                }
                portlet.service(request, response);
                return null;
            }
        };
        Subject subject = new Subject();
        if (httpRequest.getUserPrincipal() != null) {
            subject.getPrincipals().add(httpRequest.getUserPrincipal());
        }
        try {
            Subject.doAs(subject, run);
        } catch (PrivilegedActionException e) {
            if (e.getException() instanceof IOException) {
                throw (IOException) e.getException();
            }
            throw (ServletException) e.getException();
        }
    }

    /** The config-params of the concrete portlet of the servlet, in the settings file. */
    private static Map readSettings(ServletContext context, String servletName) throws PortletException {
        Map settings = new HashMap();
        try {
            InputStream in = context.getResourceAsStream(SETTINGS_FILE);
            if (in == null) {
                return settings;
            }
            try {
                NodeList portlets = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                        .getElementsByTagName("concrete-portlet");
                for (int i = 0; i < portlets.getLength(); i++) {
                    Element portlet = (Element) portlets.item(i);
                    if (!portlet.getAttribute("href").equals("#" + servletName)) {
                        continue;
                    }
                    NodeList params = portlet.getElementsByTagName("config-param");
                    for (int j = 0; j < params.getLength(); j++) {
                        Element param = (Element) params.item(j);
                        settings.put(text(param, "param-name"), text(param, "param-value"));
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new PortletException("cannot read " + SETTINGS_FILE, e);
        }
        return settings;
    }

    private static String text(Element parent, String name) {
        return parent.getElementsByTagName(name).item(0).getTextContent().trim();
    }

    /** The portlet's config: the servlet's, with the portlet context. */
    static class Config implements PortletConfig {
        private final ServletConfig config;
        private final PortletContext context;
        Settings settings;

        Config(ServletConfig config) {
            this.config = config;
            this.context = new Context(config.getServletContext());
        }

        public PortletContext getContext() {
            return context;
        }

        public String getServletName() {
            return config.getServletName();
        }

        public ServletContext getServletContext() {
            return config.getServletContext();
        }

        public String getInitParameter(String name) {
            return config.getInitParameter(name);
        }

        public Enumeration getInitParameterNames() {
            return config.getInitParameterNames();
        }
    }

    /** The portlet application's context: its servlet context; the portal offers no portlet services. */
    static class Context implements PortletContext {
        private final ServletContext context;

        Context(ServletContext context) {
            this.context = context;
        }

        public PortletService getService(Class service) throws PortletServiceNotFoundException {
            throw new PortletServiceNotFoundException(service.getName());
        }

        public Object getAttribute(String name) {
            return context.getAttribute(name);
        }

        public void setAttribute(String name, Object value) {
            context.setAttribute(name, value);
        }

        public void include(String path, PortletRequest request, PortletResponse response) throws PortletException, IOException {
            RequestDispatcher dispatcher = context.getRequestDispatcher(path);
            if (dispatcher == null) {
                throw new PortletException("no page at " + path);
            }
            try {
                dispatcher.include(request, response);
            } catch (ServletException e) {
                throw new PortletException("cannot include " + path, e.getRootCause() != null ? e.getRootCause() : e);
            }
        }
    }

    /** The settings of a concrete portlet; what a portlet stores lasts until the portal stops. */
    static class Settings implements PortletSettings {
        private final Map attributes;

        Settings(Map attributes) {
            this.attributes = attributes;
        }

        public synchronized String getAttribute(String name) {
            return (String) attributes.get(name);
        }

        public synchronized void setAttribute(String name, String value) {
            attributes.put(name, value);
        }

        public void store() {
        }
    }
}
