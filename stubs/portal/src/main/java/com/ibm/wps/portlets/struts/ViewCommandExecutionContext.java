/* Stand-in for the portal server's Struts portlet framework (no public artifact): called members only.
   The context a view command runs in: the portlet application's servlet context, and the request
   attributes the command saves for a later render of the same view. */
package com.ibm.wps.portlets.struts;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;

public class ViewCommandExecutionContext {
    private final ServletContext servletContext;
    private final Map savedAttributes = new HashMap();

    public ViewCommandExecutionContext(ServletContext servletContext) {
        this.servletContext = servletContext;
    }

    public ServletContext getServletContext() {
        return servletContext;
    }

    public Map getSavedAttributes() {
        return savedAttributes;
    }
}
