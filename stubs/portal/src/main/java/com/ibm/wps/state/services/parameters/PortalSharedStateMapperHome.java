/* Stand-in for the portal server's internal state API (no public artifact), bound in the portal's naming
   service: hands out the mapper of pages to their public parameter scopes. Called members only. */
package com.ibm.wps.state.services.parameters;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface PortalSharedStateMapperHome {
    SharedStateMapper getSharedStateMapper(HttpServletRequest request, HttpServletResponse response);
}
