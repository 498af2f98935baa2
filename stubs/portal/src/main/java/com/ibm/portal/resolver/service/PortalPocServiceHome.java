/* Stand-in for the portal server's piece-of-content service home (no public artifact), bound in the
   portal's naming service. Called members only. */
package com.ibm.portal.resolver.service;

import com.ibm.portal.state.exceptions.StateManagerException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface PortalPocServiceHome {
    PocService getPortalPocService(HttpServletRequest request, HttpServletResponse response) throws StateManagerException;
}
