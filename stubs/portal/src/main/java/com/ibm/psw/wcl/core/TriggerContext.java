/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core;
import javax.servlet.jsp.PageContext;
import javax.servlet.ServletContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** The context in which a request triggers components: commands, validation, model updates. */
public class TriggerContext extends AContext {
    public TriggerContext(HttpServletRequest request) {
        super(request);
    }

    private PageContext pageContext;

    /** A context of the request in the web application; response, page and facade ids may be null. */
    public TriggerContext(HttpServletRequest request, ServletContext servletContext, HttpServletResponse response,
            PageContext pageContext, String facadeId, String pageName) {
        super(request, response);
        setServletContext(servletContext);
        this.pageContext = pageContext;
    }

    public Object getAttribute(String name) {
        return getRequest().getAttribute(name);
    }
}
