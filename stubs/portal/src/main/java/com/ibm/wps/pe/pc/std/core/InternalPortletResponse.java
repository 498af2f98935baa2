/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.pe.pc.std.core;

import javax.servlet.http.HttpServletResponse;

/** The container's side of a JSR portlet response: the portal response it writes to. */
public interface InternalPortletResponse {
    HttpServletResponse getHttpServletResponse();
}
