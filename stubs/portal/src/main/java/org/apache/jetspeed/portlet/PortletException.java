/* Stand-in for the portal server's legacy portlet API (no public artifact; not Apache Jetspeed): called members only. */
package org.apache.jetspeed.portlet;

import javax.servlet.ServletException;

public class PortletException extends ServletException {
    public PortletException(String message) {
        super(message);
    }

    public PortletException(String message, Throwable cause) {
        super(message, cause);
    }
}
