/*
 * Servlet client variant that builds a JSPContext from the request, the response and a query
 * string supplied through setQueryString. Unlike its parent, it never creates a session; it only
 * records the id of a session the session mapper already holds.
 */
package com.obvelix.connect;

import com.obvelix.connect.business.ClientContext;
import com.obvelix.connect.business.JSPContext;

import javax.servlet.http.HttpSession;

public class JSPClient extends ServletClient
{
  private String m_queryString = null;

  public ClientContext assembleContext() throws Exception
  {
    // setQueryString must be called before this, or the context receives a null query string.
    setClientContext(new JSPContext(m_request, m_response, getQueryString()));
    getServletContext().getMessage().setMethod(m_method);
    getServletContext().setInterface(m_interface);

    HttpSession session = Connect.getSessionMapper().getSession();
    if (session != null)
      getServletContext().setSessionID(session.getId());
    else
      getServletContext().setSessionID(null);

    getServletContext().setSource(getSource());

    return m_ur;
  }

  public void setQueryString(String string)
  {
    m_queryString = string;
  }

  public String getQueryString()
  {
    return m_queryString;
  }
}
