/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.pe.pc.std.core;

import javax.servlet.http.HttpServletRequest;

/** The container's side of a JSR portlet request: the portal request it was made for. */
public interface InternalPortletRequest {
    HttpServletRequest getHttpServletRequest();
}
