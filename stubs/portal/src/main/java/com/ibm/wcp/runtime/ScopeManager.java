/* Stand-in for the personalization runtime's scope manager (no public artifact): the application scope
   (the set of rules and campaigns) a request is personalized in, kept as an attribute of the request.
   Called members only. */
package com.ibm.wcp.runtime;

import javax.servlet.http.HttpServletRequest;

public class ScopeManager {
    private static final String SCOPE = ScopeManager.class.getName() + ".applicationScope";

    public static void setApplicationScope(String scopeId, HttpServletRequest request) {
        request.setAttribute(SCOPE, scopeId);
    }
}
