/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.resolver.service;

import com.ibm.portal.state.exceptions.StateManagerException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

public interface PortletPocServiceHome {
    PocService getPortletPocService(PortletRequest request, PortletResponse response) throws StateManagerException;

    String JNDI_NAME = "portletservice/com.ibm.portal.resolver.service.PortletPocServiceHome";
}
