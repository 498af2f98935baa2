/* Stand-in for the portal server's legacy portlet API (no public artifact; not Apache Jetspeed): called members only. */
package org.apache.jetspeed.portlet.service;

public class PortletServiceNotFoundException extends PortletServiceException {
    public PortletServiceNotFoundException(String message) {
        super(message);
    }
}
