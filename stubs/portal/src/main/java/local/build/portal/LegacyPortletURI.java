/* Stand-in for the portal server's container of legacy portlets (no public artifact): a URI to a
   portlet. */
package local.build.portal;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.apache.jetspeed.portlet.PortletURI;

/** The portlet's address with the parameters added; an action is the parameter of the portal's name for it. */
public class LegacyPortletURI implements PortletURI {
    private final StringBuffer uri;
    private char separator = '?';

    public LegacyPortletURI(String base) {
        uri = new StringBuffer(base);
    }

    public void addAction(String actionName) {
        addParameter(LegacyPortletContainer.PORTLET_ACTION_PARAMETER, actionName);
    }

    public void addParameter(String name, String value) {
        uri.append(separator).append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(value, StandardCharsets.UTF_8));
        separator = '&';
    }

    public String toString() {
        return uri.toString();
    }
}
