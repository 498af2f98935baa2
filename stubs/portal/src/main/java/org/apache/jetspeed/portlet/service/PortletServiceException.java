/* Stand-in for the portal server's legacy portlet API (no public artifact; not Apache Jetspeed): called members only. */
package org.apache.jetspeed.portlet.service;

public class PortletServiceException extends Exception {
    public PortletServiceException(String message) {
        super(message);
    }
}
