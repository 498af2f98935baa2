package com.ibm.workplace.wcm.api;
import com.selmevio.pluto.control.HierarchicalTemplatedControllable;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.services.query.ItemPath;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.JoinPoint;

/**
 * This class implements the RenderingContext interface.
 */
@SuppressWarnings("all")
class WCM_RenderingContext implements RenderingContext,
                                      Serializable,
                                      WCM_WorkspaceRetriever
{
  /**
   * Returns the shared empty array, not null, when there is no render context or a wrapper cannot
   * be created. Only site areas are kept. Portal pages are dropped with a warning, and any other
   * document type is dropped silently.
   */
  static final SiteArea[] getAllSiteAreas_aroundBody42(WCM_RenderingContext p_this, JoinPoint thisJoinPoint) {
    WCM_SiteArea[] result = WCM_RenderingContext.EMPTY_SITE_AREAS;

    RenderContext context = p_this.getRenderContext();
    if (context != null)
    {
      try
      {
        HierarchicalTemplatedControllable[] members = p_this.getRenderContext().getSitePath();
        ArrayList siteAreas = new ArrayList();

        for (int x=0; x<members.length; x++)
        {
          Document document = (Document)p_this.m_workspace.createControllableWrapper(members[x],
                                                                                     false);

          if (document instanceof WCM_SiteArea)
          {
            siteAreas.add((WCM_SiteArea)document);
          }
          else if (document instanceof WCM_PortalPage)
          {
            if (s_log.isLoggable(Level.WARNING))
            {
              s_log.log(Level.WARNING,
                        "Content path contains PortalPages that " +
                          "are not included in the SiteArea array.");
            }
          }
        }

        // The array is sized to the list, so toArray fills it and returns that same array.
        result = new WCM_SiteArea[siteAreas.size()];
        result = (WCM_SiteArea[])siteAreas.toArray(result);
      }
      catch (DocumentCreationException documentCreationException)
      {
        // A failure on any member discards the site areas already collected, so callers get an
        // empty array rather than part of the path.
        if (s_log.isLoggable(Level.WARNING))
        {
          s_log.log(Level.WARNING,
                    documentCreationException.getMessage(),
                    documentCreationException);
        }
      }
    }

    return result;
  }

  static final String getWcmWebAppPath_aroundBody44(WCM_RenderingContext p_this, JoinPoint thisJoinPoint) {
    // An explicitly set path takes precedence. The derived value is not cached, so it is rebuilt
    // from the request on every call.
    if (p_this.m_wcmWebAppPath != null)
    {
      return p_this.m_wcmWebAppPath;
    }

    try
    {
      // The request must be an HttpServletRequest for the context path.
      URL basePath = new URL(p_this.m_request.getScheme(),
                             p_this.m_request.getServerName(),
                             p_this.m_request.getServerPort(),
                             ((HttpServletRequest)p_this.m_request).getContextPath());

      return basePath.toString();
    }
    catch (MalformedURLException mue)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        s_log.log(Level.WARNING,
                  ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.api.api", "ERROR_PROCESSING_REQUEST_1",
                    new Object[]{mue.getMessage()}), mue);
      }
    }
    // On a malformed URL the result is an empty string, never null.
    return "";
  }

  static final String getWcmServletPath_aroundBody46(WCM_RenderingContext p_this, JoinPoint thisJoinPoint) {
    if (p_this.m_wcmServletPath != null)
    {
      return p_this.m_wcmServletPath;
    }

    return ((HttpServletRequest)p_this.m_request).getServletPath();
  }

  static final String getLibraryRelativePath_aroundBody48(WCM_RenderingContext p_this, JoinPoint thisJoinPoint) {
    // The result is cached. Without a render context it stays null and is retried on the next
    // call.
    if (p_this.m_libraryRelativePath == null)
    {
      RenderContext context = p_this.getRenderContext();
      if (context != null)
      {
        ItemPath contentItemPath = context.getItemPath();

        // Copy every path segment except the first one.
        ItemPath contentLibraryRelativePath = new ItemPath();

        // Index 0 is skipped, so the segments [L, S, A, C] become S, A, C joined with
        // URL_PATH_SEP_STR.
        for (int x=1; x<contentItemPath.length(); x++)
        {
          contentLibraryRelativePath.push(contentItemPath.get(x));
        }

        p_this.m_libraryRelativePath = contentLibraryRelativePath.toString(
                    CGIUtils.URL_PATH_SEP_STR, false);
      }
    }

    return p_this.m_libraryRelativePath;
  }

  static final DocumentLibrary getLibrary_aroundBody50(WCM_RenderingContext p_this, JoinPoint thisJoinPoint) {
    // The result is cached and stays null until a render context exists.
    if (p_this.m_library == null)
    {
      RenderContext context = p_this.getRenderContext();
      if (context != null)
      {
        com.ibm.workplace.wcm.services.library.Library contentLibrary = context.getLibrary();
        p_this.m_library = new WCM_DocumentLibrary(contentLibrary, p_this.m_workspace);
      }
    }

    return p_this.m_library;
  }

  static final boolean isGenerateContextualLinks_aroundBody52(WCM_RenderingContext p_this, JoinPoint thisJoinPoint) {
    return p_this.m_generateContextualLinks;
  }

  static final void setGenerateContextualLinks_aroundBody54(WCM_RenderingContext p_this, boolean value, JoinPoint thisJoinPoint) {
    p_this.m_generateContextualLinks = value;
  }
  
  private static final WCM_SiteArea[] EMPTY_SITE_AREAS;

  private static final Logger s_log;

  private WCM_Workspace m_workspace = null;

  private DocumentLibrary m_library = null;

  private String m_libraryRelativePath = null;

  private ServletRequest m_request = null;

  private boolean m_generateContextualLinks = false;

  private String m_wcmServletPath = null;

  private String m_wcmWebAppPath = null;
}
