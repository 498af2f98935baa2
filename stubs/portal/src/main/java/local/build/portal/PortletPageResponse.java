/* Stand-in for the portal server's JSR-168 portlet container (no public artifact): the response of a
   portlet. */
package local.build.portal;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.portlet.ActionResponse;
import javax.portlet.PortletMode;
import javax.portlet.PortletURL;
import javax.portlet.RenderResponse;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * The HTTP response as both a portlet response (action and render) and a servlet response. A portlet
 * URL points to the portlet's page with its parameters; an action URL is posted to it.
 */
public class PortletPageResponse extends HttpServletResponseWrapper implements ActionResponse, RenderResponse {
    private final PortletPageRequest request;
    private final Map renderParameters = new HashMap();

    public PortletPageResponse(HttpServletResponse response, PortletPageRequest request) {
        super(response);
        this.request = request;
        request.setAttribute("javax.portlet.response", this);
    }

    public void addProperty(String name, String value) {
        addHeader(name, value);
    }

    public void setProperty(String name, String value) {
        setHeader(name, value);
    }

    public PortletURL createRenderURL() {
        return new URL();
    }

    public PortletURL createActionURL() {
        // Unlike JSR-168, an action URL is built just as a render URL is. Only a POST to the page
        // runs processAction.
        return new URL();
    }

    public String getNamespace() {
        // Always empty, whereas a JSR-168 portal gives a namespace unique to the portlet window on
        // its page.
        return "";
    }

    public void setTitle(String title) {
    }

    public OutputStream getPortletOutputStream() throws IOException {
        return getOutputStream();
    }

    public void setWindowState(WindowState state) {
    }

    public void setPortletMode(PortletMode mode) {
    }

    public void setRenderParameters(Map parameters) {
        renderParameters.clear();
        renderParameters.putAll(parameters);
        request.setRenderParameters(renderParameters);
    }

    public void setRenderParameter(String name, String value) {
        setRenderParameter(name, new String[] { value });
    }

    public void setRenderParameter(String name, String[] values) {
        renderParameters.put(name, values);
        request.setRenderParameters(renderParameters);
    }

    /** The address of the portlet's page with parameters. */
    class URL implements PortletURL {
        private final Map parameters = new HashMap();

        public void setWindowState(WindowState state) {
        }

        public void setPortletMode(PortletMode mode) {
        }

        public void setParameter(String name, String value) {
            parameters.put(name, new String[] { value });
        }

        public void setParameter(String name, String[] values) {
            parameters.put(name, values);
        }

        public void setParameters(Map map) {
            parameters.clear();
            parameters.putAll(map);
        }

        public void setSecure(boolean secure) {
        }

        public String toString() {
            LegacyPortletURI uri = new LegacyPortletURI(request.getRequestURI());
            for (Iterator i = parameters.entrySet().iterator(); i.hasNext();) {
                Map.Entry e = (Map.Entry) i.next();
                String[] values = (String[]) e.getValue();
                for (int j = 0; j < values.length; j++) {
                    uri.addParameter((String) e.getKey(), values[j]);
                }
            }
            return uri.toString();
        }
    }
}
