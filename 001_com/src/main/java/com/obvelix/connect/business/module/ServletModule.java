package com.obvelix.connect.business.module;

import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.connector.http.HttpResponse;

/**
 * This interface defines a module that is used to directly serve the response
 * to an HTTP client (using the Java servlet API).
 * 
 */
public interface ServletModule extends Module {
  /**
   * Returns the servlet response for the supplied request.
   * 
   * @param scontext
   *          Servlet context contains the request and the session.
   */
  public HttpResponse process(ServletContext scontext) throws ServiceException;
}
