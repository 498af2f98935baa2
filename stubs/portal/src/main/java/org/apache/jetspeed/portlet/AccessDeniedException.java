/* Stand-in for the portal server's legacy portlet API (no public artifact; not Apache Jetspeed): called members only. */
package org.apache.jetspeed.portlet;

/** The portlet may not do what it asked for. */
public class AccessDeniedException extends PortletException {
    public AccessDeniedException(String message) {
        super(message);
    }
}
