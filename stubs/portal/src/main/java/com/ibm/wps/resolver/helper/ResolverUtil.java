/* Stand-in for the portal server's resolver framework (no public artifact): reads the servlet request
   out of the context of a content operation. Called members only. */
package com.ibm.wps.resolver.helper;

import com.ibm.content.operations.registry.api.Context;
import javax.servlet.http.HttpServletRequest;

public class ResolverUtil {
    /** The name a context holds the servlet request of its operation under. */
    public static final String HTTP_SERVLET_REQUEST = HttpServletRequest.class.getName();

    /** The servlet request the operation runs for, or null when it runs outside one. */
    public static HttpServletRequest getHttpServletRequest(Context context) {
        return (HttpServletRequest) context.get(HTTP_SERVLET_REQUEST);
    }
}
