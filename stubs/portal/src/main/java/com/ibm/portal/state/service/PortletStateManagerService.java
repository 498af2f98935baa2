/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.state.service;

import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.exceptions.StateManagerException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

public interface PortletStateManagerService {
    PortletStateManager getPortletStateManager(PortletRequest request, PortletResponse response) throws StateManagerException;
}
