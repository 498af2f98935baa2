/* Stand-in for the portal server's Struts portlet framework (no public artifact): called members only.
   A view command renders a view by including its URI (the command's name) through the portlet
   application's servlet context, and saves named or typed request attributes for a later render. */
package com.ibm.wps.portlets.struts;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionMapping;

public class WpsStrutsViewJspCommand {
    private final String name;

    public WpsStrutsViewJspCommand(String name, PortletRequest request) {
        this.name = name;
    }

    public String getUri(PortletRequest request) {
        return name;
    }

    public void execute(PortletRequest request, PortletResponse response, ViewCommandExecutionContext context)
            throws PortletException {
        includeURL(getUri(request), request, response, context);
    }

    protected void includeURL(String uri, PortletRequest request, PortletResponse response,
            ViewCommandExecutionContext context) throws PortletException {
        RequestDispatcher rd = context.getServletContext().getRequestDispatcher(uri);
        if (rd == null)
            throw new PortletException("no resource at " + uri);
        try {
            rd.include(request, response);
        } catch (Exception e) {
            throw new PortletException("cannot include " + uri, e);
        }
    }

    /** Saves the form bean of the action that led to the view, which its page shows again at each render. */
    public void saveAttributes(HttpServletRequest request, ViewCommandExecutionContext context) {
        ActionMapping mapping = (ActionMapping) request.getAttribute(Globals.MAPPING_KEY);
        if (mapping != null && mapping.getAttribute() != null && request.getAttribute(mapping.getAttribute()) != null)
            context.getSavedAttributes().put(mapping.getAttribute(), request.getAttribute(mapping.getAttribute()));
    }

    protected void saveAttributes(HttpServletRequest request, ViewCommandExecutionContext context,
            ArrayList names, ArrayList types) {
        synchronized (names) {
            for (int i = 0; i < names.size(); i++) {
                Object value = request.getAttribute((String) names.get(i));
                if (value != null)
                    context.getSavedAttributes().put(names.get(i), value);
            }
        }
        synchronized (types) {
            for (Enumeration e = request.getAttributeNames(); e.hasMoreElements();) {
                String attr = (String) e.nextElement();
                Object value = request.getAttribute(attr);
                for (int i = 0; i < types.size(); i++) {
                    if (((Class) types.get(i)).isInstance(value))
                        context.getSavedAttributes().put(attr, value);
                }
            }
        }
    }

    protected static void addAttribute(Object attr, ArrayList list) {
        if (!list.contains(attr))
            list.add(attr);
    }

    protected static void removeAttribute(Object attr, ArrayList list) {
        list.remove(attr);
    }
}
