/* Stand-in for the portal server's resolution framework (no public artifact): the context of a
   resolution that runs in a servlet request. Called members only. */
package com.ibm.portal.resolver;

import com.ibm.content.operations.registry.api.Context;
import javax.servlet.http.HttpServletRequest;

public interface ServletContext extends Context {
    HttpServletRequest getRequest();
}
