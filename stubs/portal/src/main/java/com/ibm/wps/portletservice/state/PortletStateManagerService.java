/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.portletservice.state;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.service.PortletService;

import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.exceptions.StateManagerException;

public interface PortletStateManagerService extends PortletService {
    PortletStateManager getPortletStateManager(PortletRequest request, PortletResponse response) throws StateManagerException;
}
