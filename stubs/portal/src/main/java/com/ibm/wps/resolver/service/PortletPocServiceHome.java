/* Stand-in for the portal server's piece-of-content service home for legacy portlets (no public
   artifact). Called members only. */
package com.ibm.wps.resolver.service;

import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.state.exceptions.StateManagerException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public interface PortletPocServiceHome {
    PocService getPortletPocService(PortletRequest request, PortletResponse response) throws StateManagerException;
}
