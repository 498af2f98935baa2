/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.state.service;

import com.ibm.portal.state.exceptions.StateManagerException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface PortalStateManagerServiceHome {
    /** The state manager of the request; the response may be null. */
    PortalStateManagerService getPortalStateManagerService(HttpServletRequest request, HttpServletResponse response)
            throws StateManagerException;
}
