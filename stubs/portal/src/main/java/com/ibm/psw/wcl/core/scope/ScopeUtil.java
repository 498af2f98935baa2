/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.scope;

import com.ibm.psw.wcl.core.AContext;

import javax.servlet.ServletContext;

/** Keeps objects in the request, session or application scope of a context. */
public class ScopeUtil {
    public static void setAttribute(AContext context, String id, Object value, String scope) {
        if (ScopeConstants.APPLICATION.equals(scope)) {
            ServletContext servletContext = context.getServletContext();
            servletContext.setAttribute(id, value);
        } else if (ScopeConstants.SESSION.equals(scope)) {
            context.getRequest().getSession().setAttribute(id, value);
        } else {
            context.getRequest().setAttribute(id, value);
        }
    }

    public static Object getAttribute(AContext context, String id, String scope) {
        if (ScopeConstants.APPLICATION.equals(scope)) {
            return context.getServletContext().getAttribute(id);
        } else if (ScopeConstants.SESSION.equals(scope)) {
            return context.getRequest().getSession().getAttribute(id);
        }
        return context.getRequest().getAttribute(id);
    }
}
