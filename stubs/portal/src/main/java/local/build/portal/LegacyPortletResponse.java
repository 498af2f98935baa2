/* Stand-in for the portal server's container of legacy portlets (no public artifact): the response of
   a legacy portlet. */
package local.build.portal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;

/** The HTTP response; a portlet URI points to the portlet's page, the only portlet on it. */
public class LegacyPortletResponse extends HttpServletResponseWrapper implements PortletResponse {
    private final HttpServletRequest request;

    public LegacyPortletResponse(HttpServletResponse response, HttpServletRequest request) {
        super(response);
        this.request = request;
    }

    public PortletURI createURI() {
        return new LegacyPortletURI(request.getRequestURI());
    }

    public String encodeNamespace(String name) {
        return name;
    }
}
