/* Stand-in for the portal server's internal state API (no public artifact), a portlet service: hands out
   the mapper of pages to their public parameter scopes for a portlet request. Called members only. */
package com.ibm.wps.state.services.parameters;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

public interface PortletSharedStateMapperProvider {
    SharedStateMapper getSharedStateMapper(PortletRequest request, PortletResponse response);
}
