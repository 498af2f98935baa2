package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.services.query.ItemPath;
import java.io.Serializable;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Rendering context backed by the Pluto renderer.
 *
 * The public accessors hand their bodies to the workspace aspect unless the call is
 * already inside the aspect's control flow, in which case the body runs directly.
 */
class WCM_RenderingContext implements RenderingContext, Serializable, WCM_WorkspaceRetriever {
  /** The logger instance. */
  private static final Logger s_log;
  
  /** The Pluto renderer RenderContext object */
  private RenderContext m_renderContext = null;
  
  /** The item path */
  private String m_path = null;
  
  /** The current Site Area. */
  private SiteArea m_siteArea = null;

  /** The current Site. */
  private Site m_site = null;
  
  /** The current Content. */
  private Content m_content = null;
  
  /** The current workspace */
  private WCM_Workspace m_workspace = null;
  
  /** The current request */
  private ServletRequest m_request = null;

  /** The current response */
  private ServletResponse m_response = null;
  
  /** Map of request parameters */
  private Map<String, Object> m_requestParameters = null;
  
  /** The path prefix */
  private String m_prefix = null;
  
  /** The current library. */
  private DocumentLibrary m_library = null;
  
  /** The library relative path */
  private String m_libraryRelativePath  = null;
  
  /** The current result item id */
  private DocumentId m_currentResultId = null;

  /** Join point descriptions for the public accessors */
  private static final JoinPoint.StaticPart ajc$tjp_7;
  private static final JoinPoint.StaticPart ajc$tjp_8;
  private static final JoinPoint.StaticPart ajc$tjp_9;
  private static final JoinPoint.StaticPart ajc$tjp_10;
  private static final JoinPoint.StaticPart ajc$tjp_11;
  private static final JoinPoint.StaticPart ajc$tjp_12;
  private static final JoinPoint.StaticPart ajc$tjp_13;
  private static final JoinPoint.StaticPart ajc$tjp_14;
  private static final JoinPoint.StaticPart ajc$tjp_15;
  private static final JoinPoint.StaticPart ajc$tjp_16;

  /**
   * Clears only the data derived from the current item, so getRenderContext builds it again.
   * Workspace, request, response, parameters, prefix and result id are kept.
   */
  private void clearRenderingData(){
    this.m_renderContext = null;
    this.m_content = null;
    this.m_siteArea = null;
    this.m_site = null;
    this.m_path = null;
    this.m_library = null;
    this.m_libraryRelativePath = null;
  }
  
  /**
   * Sets the WCM web application path.
   * @param wcmWebAppPath the web application path
   */
  public void setWcmWebAppPath( final String wcmWebAppPath ) {
    // The join point is built on every call, even when the aspect is bypassed, because the body
    // method also takes it.
    JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, wcmWebAppPath);
    // The around advice runs only when neither counter is valid. Once a call is already inside the
    // aspect's control flow, the body runs directly so the advice is not applied a second time.
    if ( !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid() ) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      // The state array carries the receiver, the argument and the join point, so the closure can
      // run the same body when the aspect proceeds.
      Object[] state = new Object[] { this, wcmWebAppPath, point };
      aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure15(state), point);
      // Return here, or the body would run a second time after the advice has already run it.
      return;
    }
    setWcmWebAppPath_aroundBody14(this, wcmWebAppPath, point);
  }
  
  /**
   * Sets the WCM servlet path.
   * @param wcmServletPath the servlet path
   */
  public void setWcmServletPath( final String wcmServletPath ) {
    JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this, wcmServletPath);
    if ( !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid() ) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, wcmServletPath, point };
      aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure17(state), point);
      return;
    }
    setWcmServletPath_aroundBody16(this, wcmServletPath, point);
  }
  
  
  /**
   * @return the id of the current result item
   */
  public DocumentId getCurrentResultId() {
    JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this);
    if ( !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid() ) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, point };
      return (DocumentId) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure19(state), point);
    }
    return getCurrentResultId_aroundBody18(this, point);
  }
  
  /**
   * Sets the id of the current result item.
   * @param p_currentResultlId the current result item id
   */
  void setCurrentResultId( final DocumentId p_currentResultlId ) {
      // This setter is package-private and assigns directly, with no join point or aspect
      // dispatch.
      this.m_currentResultId = p_currentResultlId;
  }
  
  /**
   * Obtain the underlying Pluto-based rendering context
   * @return RenderContext The Pluto rendering context
   */
  RenderContext getRenderContext() {
    // Calls made while building the context run inside the workspace aspect's control flow.
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    // Every inc has a matching dec in the finally block, so the counter is restored on return and
    // on any exception. A leftover count would make later public calls skip the aspect.
    try {
      // The context is built lazily, once. If building fails, the field stays null, null is
      // returned, and the next call tries again.
      if ( m_renderContext == null ) {
        String path = getPathInfo();
        // Both casts assume an HTTP request and response. A ClassCastException is not caught here.
        HttpServletRequest request = (HttpServletRequest) this.m_request;
        try {
          HttpServletResponse response = (HttpServletResponse) this.m_response;
          Map requestParameters = this.m_requestParameters;
          // getPresTemplateOverride is called while the counter is raised, so it runs its body
          // directly rather than through the aspect.
          m_renderContext = createRenderContext(request, response, path, requestParameters, getPresTemplateOverride(), this.m_prefix);
        }
        catch ( OperationFailedException e ) {
          if ( s_log.isLoggable(Level.WARNING) ) {
            s_log.log(Level.WARNING,ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
                                                                                 "ERROR_PROCESSING_REQUEST_1",
                                                                                 new Object[] { e.getMessage() }),
                e);
          }
        }
        catch ( AuthorizationException e ) {
          // An authorization failure is logged only at FINE, while other failures are logged as
          // warnings. Either way no context is cached.
          if ( s_log.isLoggable(Level.FINE) ) {
            s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
                    "ERROR_PROCESSING_REQUEST_1",
                    new Object[] { e.getMessage() }), e);
          }
        }
      }
      return this.m_renderContext;
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }
  
  /**
   * @return the item's URL
   */
  public String getURL(){
    JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this);
    if ( !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid() ) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, point };
      return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure21(state), point);
    }
    return getURL_aroundBody20(this, point);
  }
  
  /**
   * @param includeLib whether the library part is included
   * @return the item's path
   */
  public String getPath( final boolean includeLib )
  {
    // The boolean is boxed so it can go into the join point arguments and the state array.
    JoinPoint point = Factory.makeJP(ajc$tjp_11, (Object) this, (Object) this, (Object) Conversions.booleanObject(includeLib));
    if ( !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid() ) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, Conversions.booleanObject(includeLib), point };
      return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure23(state), point);
    }
    return getPath_aroundBody22(this, includeLib, point);
  }
  
  /**
   * @return the item's path
   */
  public String getPath()
  {
    JoinPoint point = Factory.makeJP(ajc$tjp_12, this, this);
    if ( !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid() ) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, point };
      return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure25(state), point);
    }
    return getPath_aroundBody24(this, point);
  }
  
  public boolean isPresentationOverride() {
    JoinPoint point = Factory.makeJP(ajc$tjp_13, this, this);
    if ( !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid() ) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, point };
      // The advice returns an Object, so the result is unboxed back to a boolean.
      return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure27(state), point));
    }
    return isPresentationOverride_aroundBody26(this, point);
  }

  public String getPresTemplateOverride() {
    JoinPoint point = Factory.makeJP(ajc$tjp_14, this, this);
    if ( !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid() ) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, point };
      return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure29(state), point);
    }
    return getPresTemplateOverride_aroundBody28(this, point);
  }
  
  public void setPrefix( final String prefix ) {
    JoinPoint point = Factory.makeJP(ajc$tjp_15, this, this, prefix);
    if ( !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid() ) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, prefix, point };
      aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure31(state), point);
      return;
    }
    setPrefix_aroundBody30(this, prefix, point);
  }

  public String getPrefix() {
    JoinPoint point = Factory.makeJP(ajc$tjp_16, this, this);
    if ( !WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid() ) {
      WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
      Object[] state = new Object[] { this, point };
      return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_RenderingContext$AjcClosure33(state), point);
    }
    return getPrefix_aroundBody32(this, point);
  }
  
  /**
   * Builds the *logical* path to an item using its ID.
   * 
   * @param identityReference Item to get path for.
   * @return path, or an empty string if the item has no path.
   */
  private String getPathToObject( IdentityReference identityReference )
  {
    // Raised for the same reason as in getRenderContext: calls made while looking up the path stay
    // inside the aspect's control flow.
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try {
      String path = "";
      
      WCM_APIContentService service = APIManager.getWCM_APIContentService();
      ItemPath[] paths = service.getItemPaths(identityReference, m_workspace);
      // An item with no paths yields the empty string. When there are several paths, only the
      // first is used.
      if ( paths.length > 0 ) {
        ItemPath itemPath = paths[0];
        // Path segments are joined with CGIUtils.URL_PATH_SEP_STR.
        path = itemPath.toString(CGIUtils.URL_PATH_SEP_STR,false);
      }
      
      return path;
    } finally {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }
  
}
