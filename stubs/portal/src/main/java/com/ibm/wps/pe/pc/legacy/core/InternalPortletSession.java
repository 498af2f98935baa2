/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.pe.pc.legacy.core;

import javax.servlet.http.HttpSession;

public interface InternalPortletSession {
    HttpSession getHttpSession();
}
