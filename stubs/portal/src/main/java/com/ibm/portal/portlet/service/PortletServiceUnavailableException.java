/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.portlet.service;

public class PortletServiceUnavailableException extends Exception {
    public PortletServiceUnavailableException(String message) {
        super(message);
    }
}
