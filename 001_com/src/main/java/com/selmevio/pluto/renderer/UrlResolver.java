/*
 * Contract for writing the resolved form of a resource URI to a writer; URLResolvingWriter takes
 * one from the request attribute "UrlResolver" or uses a default.
 */
package com.selmevio.pluto.renderer;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public abstract interface UrlResolver {
  /**
   * Portlet variant, chosen when a JSR portlet request is available; dialogProperties may be null.
   */
  public void resolveURL(Writer p_out, RenderContext p_context, PortletRequest portletRequest, PortletResponse portletResponse, String resourceURI, Map<String, String[]> dialogProperties) throws IOException;
  public void resolveURL(Writer p_out, RenderContext p_context, ServletRequest servletRequest, ServletResponse servletResponse, String resourceURI, Map<String, String[]> dialogProperties) throws IOException;
}
