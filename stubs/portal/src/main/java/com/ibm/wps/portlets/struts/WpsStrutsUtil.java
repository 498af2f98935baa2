/* Stand-in for the portal server's Struts portlet framework (no public artifact): called members only. */
package com.ibm.wps.portlets.struts;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;

import org.apache.struts.Globals;
import org.apache.struts.action.RequestProcessor;
import org.apache.struts.config.ModuleConfig;
import org.apache.struts.util.MessageResources;

public class WpsStrutsUtil {

    /** The framework's own messages (bundle com.ibm.wps.portlets.struts.SPFResources). */
    public static MessageResources getSPFDefaultMessageResources() {
        return MessageResources.getMessageResources("com.ibm.wps.portlets.struts.SPFResources");
    }

    /** The request processor of the request's module, as Struts keeps it in the servlet context. */
    public static RequestProcessor getRequestProcessor(ServletRequest request, ServletContext context) {
        ModuleConfig config = (ModuleConfig) request.getAttribute(Globals.MODULE_KEY);
        String prefix = config != null ? config.getPrefix() : "";
        return (RequestProcessor) context.getAttribute(Globals.REQUEST_PROCESSOR_KEY + prefix);
    }
}
