/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.portlet.service;

public interface PortletServiceHome {
    Object getPortletService(Class serviceInterface) throws PortletServiceUnavailableException;
}
