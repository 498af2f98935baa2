/* Stand-in for the portal server's JSR-168 portlet container (no public artifact): the page of one
   portlet of the application's portlet.xml. */
package local.build.portal;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The portal's page of the portlet of /WEB-INF/portlet.xml that has the servlet's name: the portlet
 * is made from its portlet-class and initialized with its init-params, resource bundle and
 * preferences. A POST to the page is an action (processAction, then render), any other request a
 * render; each gets a {@link PortletPageRequest} of the logged-in user.
 */
public class PortletPageServlet extends HttpServlet {
    private GenericPortlet portlet;
    private Config config;

    public void init() throws ServletException {
        try {
            InputStream in = getServletContext().getResourceAsStream("/WEB-INF/portlet.xml");
            NodeList portlets;
            try {
                portlets = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("portlet");
            } finally {
                in.close();
            }
            for (int i = 0; i < portlets.getLength(); i++) {
                Element p = (Element) portlets.item(i);
                if (text(p, "portlet-name").equals(getServletName())) {
                    config = new Config(p, new Context(getServletContext()));
                    portlet = (GenericPortlet) Thread.currentThread().getContextClassLoader()
                            .loadClass(text(p, "portlet-class")).getDeclaredConstructor().newInstance();
                }
            }
            if (portlet == null) {
                throw new ServletException("no portlet " + getServletName() + " in portlet.xml");
            }
            portlet.init(config);
        } catch (ServletException e) {
            throw e;
        } catch (Exception e) {
            throw new ServletException("cannot start the portlet " + getServletName(), e);
        }
    }

    public void destroy() {
        portlet.destroy();
    }

    private static String text(Element parent, String name) {
        NodeList nodes = parent.getElementsByTagName(name);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    protected void service(HttpServletRequest httpRequest, HttpServletResponse httpResponse) throws ServletException, IOException {
        PortletPageRequest request = new PortletPageRequest(httpRequest, config);
        PortletPageResponse response = new PortletPageResponse(httpResponse, request);
        try {
            if (httpRequest.getMethod().equals("POST")) {
                portlet.processAction(request, response);
            }
            response.setContentType("text/html; charset=UTF-8");
            response.getWriter().println("<html><head><title>" + getServletName() + "</title></head><body>");
            portlet.render(request, response);
            response.getWriter().println("</body></html>");
        } catch (PortletException e) {
            throw new ServletException(e.getMessage(), e.getCause() != null ? e.getCause() : e);
        }
    }

    /** The portlet's init-params, resource bundle and preferences. */
    static class Config implements PortletConfig {
        private final String name;
        private final String bundle;
        private final Map parameters = new HashMap();
        final Map preferences = new HashMap();
        final PortletContext context;

        Config(Element portlet, PortletContext context) {
            this.context = context;
            name = text(portlet, "portlet-name");
            bundle = text(portlet, "resource-bundle");
            NodeList params = portlet.getElementsByTagName("init-param");
            for (int i = 0; i < params.getLength(); i++) {
                parameters.put(text((Element) params.item(i), "name"), text((Element) params.item(i), "value"));
            }
            NodeList prefs = portlet.getElementsByTagName("preference");
            for (int i = 0; i < prefs.getLength(); i++) {
                Element pref = (Element) prefs.item(i);
                NodeList values = pref.getElementsByTagName("value");
                String[] v = new String[values.getLength()];
                for (int j = 0; j < v.length; j++) {
                    v[j] = values.item(j).getTextContent().trim();
                }
                preferences.put(text(pref, "name"), v);
            }
        }

        public String getPortletName() {
            return name;
        }

        public PortletContext getPortletContext() {
            return context;
        }

        public ResourceBundle getResourceBundle(Locale locale) {
            return ResourceBundle.getBundle(bundle, locale, Thread.currentThread().getContextClassLoader());
        }

        public String getInitParameter(String name) {
            return (String) parameters.get(name);
        }

        public Enumeration getInitParameterNames() {
            return Collections.enumeration(parameters.keySet());
        }
    }

    /** The portlet application: the web application; a page is included with the portlet's request and response. */
    static class Context implements PortletContext {
        final ServletContext context;

        Context(ServletContext context) {
            this.context = context;
        }

        public String getServerInfo() {
            return "local.build.portal/1.0";
        }

        public PortletRequestDispatcher getRequestDispatcher(String path) {
            final RequestDispatcher dispatcher = context.getRequestDispatcher(path);
            return dispatcher == null ? null : new PortletRequestDispatcher() {
                public void include(RenderRequest request, RenderResponse response) throws PortletException, IOException {
                    try {
                        dispatcher.include((HttpServletRequest) request, (HttpServletResponse) response);
                    } catch (ServletException e) {
                        throw new PortletException(e.getMessage(), e.getRootCause() != null ? e.getRootCause() : e);
                    }
                }
            };
        }

        public PortletRequestDispatcher getNamedDispatcher(String name) {
            // Always null, where a JSR-168 portal gives a dispatcher for the servlet of that name.
            return null;
        }

        public InputStream getResourceAsStream(String path) {
            return context.getResourceAsStream(path);
        }

        public int getMajorVersion() {
            return 1;
        }

        public int getMinorVersion() {
            return 0;
        }

        public String getMimeType(String file) {
            return context.getMimeType(file);
        }

        public String getRealPath(String path) {
            return context.getRealPath(path);
        }

        public Set getResourcePaths(String path) {
            return context.getResourcePaths(path);
        }

        public URL getResource(String path) throws MalformedURLException {
            return context.getResource(path);
        }

        public Object getAttribute(String name) {
            return context.getAttribute(name);
        }

        public Enumeration getAttributeNames() {
            return context.getAttributeNames();
        }

        public String getInitParameter(String name) {
            return context.getInitParameter(name);
        }

        public Enumeration getInitParameterNames() {
            return context.getInitParameterNames();
        }

        public void log(String message) {
            context.log(message);
        }

        public void log(String message, Throwable t) {
            context.log(message, t);
        }

        public void removeAttribute(String name) {
            context.removeAttribute(name);
        }

        public void setAttribute(String name, Object value) {
            context.setAttribute(name, value);
        }

        public String getPortletContextName() {
            return context.getServletContextName();
        }
    }

    /** The portlet's preferences, as portlet.xml gives them; what is stored lasts until the portal stops. */
    static class Preferences implements PortletPreferences {
        private final Map values;

        /**
         * Wraps the config's own map, so setValue and reset take effect at once for every later
         * request, even without store. In JSR-168, changes that are not stored are dropped when
         * processAction ends.
         */
        Preferences(Map values) {
            this.values = values;
        }

        /**
         * Every preference is writable here. JSR-168 makes a preference read-only when portlet.xml
         * marks it read-only true.
         */
        public boolean isReadOnly(String key) {
            return false;
        }

        public String getValue(String key, String def) {
            String[] v = (String[]) values.get(key);
            return v == null || v.length == 0 ? def : v[0];
        }

        public String[] getValues(String key, String[] def) {
            String[] v = (String[]) values.get(key);
            return v == null ? def : v;
        }

        public void setValue(String key, String value) {
            values.put(key, new String[] { value });
        }

        public void setValues(String key, String[] v) {
            values.put(key, v);
        }

        public Enumeration getNames() {
            return Collections.enumeration(values.keySet());
        }

        public Map getMap() {
            return Collections.unmodifiableMap(values);
        }

        /**
         * Removes the key outright. JSR-168 reset restores the default from portlet.xml, but the
         * map here is the config's own, so the default is gone until the servlet is initialized
         * again.
         */
        public void reset(String key) {
            values.remove(key);
        }

        /**
         * Empty: no validator runs and nothing is persisted, where a JSR-168 store validates the
         * preferences and saves them.
         */
        public void store() {
        }
    }
}
