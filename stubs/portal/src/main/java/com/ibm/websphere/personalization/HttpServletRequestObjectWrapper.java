/* Stand-in for the personalization server's request type over a servlet request (no public artifact):
   the attributes live in the servlet request and its session. Called members only. */
package com.ibm.websphere.personalization;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class HttpServletRequestObjectWrapper implements PznRequestObjectInterface {
    private final HttpServletRequest m_request;

    public HttpServletRequestObjectWrapper(HttpServletRequest request) {
        m_request = request;
    }

    public Object getSessionAttribute(String key) {
        HttpSession session = m_request.getSession(false);
        return session == null ? null : session.getAttribute(key);
    }

    public boolean setSessionAttribute(String key, Object value) {
        HttpSession session = m_request.getSession(true);
        if (session == null) {
            return false;
        }
        session.setAttribute(key, value);
        return true;
    }

    public void removeSessionAttribute(String key) {
        HttpSession session = m_request.getSession(false);
        if (session != null) {
            session.removeAttribute(key);
        }
    }

    public void setRequestAttribute(String key, Object value) {
        m_request.setAttribute(key, value);
    }
}
