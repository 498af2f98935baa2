/* Stand-in for the personalization server's request context (no public artifact): the application
   objects and user attributes of a request, kept as request attributes under their paths. */
package com.ibm.websphere.personalization.context;

import javax.servlet.http.HttpServletRequest;

public class PersonalizationContext {

    private static final String ATTRIBUTE = PersonalizationContext.class.getName();

    private final HttpServletRequest m_request;

    private PersonalizationContext(HttpServletRequest request) {
        m_request = request;
    }

    public static PersonalizationContext getRequestContext(HttpServletRequest request) {
        PersonalizationContext context = (PersonalizationContext) request.getAttribute(ATTRIBUTE);
        if (context == null) {
            context = new PersonalizationContext(request);
            request.setAttribute(ATTRIBUTE, context);
        }
        return context;
    }

    public Object getApplicationObjectByPath(String path) {
        return m_request.getAttribute(path);
    }

    /** The application object under the path, if it is of the named class. */
    public Object getApplicationObject(String path, String className) {
        Object result = m_request.getAttribute(path);
        if (result != null && className != null) {
            try {
                if (!Class.forName(className).isInstance(result)) {
                    return null;
                }
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        return result;
    }

    public Object get(String path) {
        return m_request.getAttribute(path);
    }
}
