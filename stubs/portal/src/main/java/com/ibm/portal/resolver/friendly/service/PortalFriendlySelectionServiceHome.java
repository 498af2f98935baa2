/* Stand-in for the portal server's friendly URL support (no public artifact), bound in the portal's
   naming service. Called members only. */
package com.ibm.portal.resolver.friendly.service;

import com.ibm.portal.ModelException;
import com.ibm.portal.state.exceptions.StateException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface PortalFriendlySelectionServiceHome {
    FriendlySelectionService getPortalFriendlySelectionService(HttpServletRequest request, HttpServletResponse response)
            throws StateException, ModelException;
}
