package com.obvelix.connect.business.module;

import com.obvelix.connect.business.SimpleRequestContext;
import com.obvelix.connect.connector.http.HttpResponse;

/**
 * This interface defines a module that can serve a simple (non-servlet) request.
 * 
 */
public interface SimpleRequestModule extends Module {
  /**
   * Returns the response for the supplied request.
   * 
   * @param context
   *          Context of the simple request.
   */
  public HttpResponse processSimple(SimpleRequestContext context)
      throws ServiceException;
}
