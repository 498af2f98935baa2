/* Stand-in for the portal server's legacy portlet API (no public artifact; not Apache Jetspeed): called members only. */
package org.apache.jetspeed.portlet;

import javax.servlet.http.HttpServletResponse;

public interface PortletResponse extends HttpServletResponse {
    /** A URI that points to the portlet. */
    PortletURI createURI();

    /** The name prefixed with the namespace of the portlet, unique on the page. */
    String encodeNamespace(String name);
}
