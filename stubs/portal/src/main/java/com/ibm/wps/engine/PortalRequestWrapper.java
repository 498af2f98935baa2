/* Stand-in for the portal server's internal API (no public artifact): the wrapper the portal puts
   around each request it serves. */
package com.ibm.wps.engine;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class PortalRequestWrapper extends HttpServletRequestWrapper {
    public PortalRequestWrapper(HttpServletRequest request) {
        super(request);
    }
}
