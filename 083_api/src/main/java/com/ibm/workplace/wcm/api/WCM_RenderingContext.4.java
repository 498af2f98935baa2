package com.ibm.workplace.wcm.api;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.security.UserRetrievalException;
import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.business.ServletContext;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.aspectj.lang.JoinPoint;

class WCM_RenderingContext implements RenderingContext, Serializable, WCM_WorkspaceRetriever
{
    private static final Logger s_log;
    private RenderContext m_renderContext = null;
    private SiteArea m_siteArea = null;
    private Content m_content = null;
    private ServletRequest m_request = null;
    private ServletResponse m_response = null;
    private Map<String, Object> m_requestParameters = null;
    private DocumentLibrary m_library = null;

    /*
     * Body of setRenderedContent(SiteArea).
     */
    static final void setRenderedContent_aroundBody6(WCM_RenderingContext context, SiteArea siteArea, JoinPoint point)
    {
        // Runs before any field is assigned, so whatever it resets cannot overwrite the values set
        // below.
        context.clearRenderingData();
        
        // siteArea must not be null. Its containing library becomes the context library.
        context.m_library = siteArea.getId().getContainingLibrary();
        
        context.m_siteArea = siteArea;
    }

    /*
     * Body of setRenderedContent(Content, SiteArea).
     */
    static final void setRenderedContent_aroundBody8(WCM_RenderingContext context, Content content, SiteArea siteArea,
            JoinPoint point)
    {
        context.clearRenderingData();
        
        //use the site area library only when content and site area share the same library.
        DocumentLibrary areaLibrary = siteArea.getId().getContainingLibrary();
        // Libraries are compared by reference, not with equals, so two distinct but equal library
        // objects count as different and m_library stays unset.
        if ( areaLibrary == content.getId().getContainingLibrary() )
        {
            context.m_library = siteArea.getId().getContainingLibrary();
        }
        else
        {
            //content and sitearea refer to different libraries.  Leave m_library unset.
            if (s_log.isLoggable(Level.FINEST)) 
            {
                // Guarded by isLoggable so the message string is only built when FINEST is
                // enabled.
                s_log.finest("setRenderedContent(Content, SiteArea): siteArea library: " + siteArea.getId().getContainingLibrary() + " and content library:  "+ content.getId().getContainingLibrary() + " do not match.");
            }
        }
        context.m_content = content;
        context.m_siteArea = siteArea;
    }

    /*
     * Body of setRequestParameters(Map).
     */
    static final void setRequestParameters_aroundBody10(WCM_RenderingContext context, Map requestParameters,
            JoinPoint point)
        {
            // The render context is rebuilt only when one exists. The request parameters are
            // replaced further down in every case, even when the rebuild fails. m_request and
            // m_response must be HTTP objects, or the casts below throw ClassCastException.
            if (context.m_renderContext != null )
            {   
                try{
                    // copy the existing rendering context with a servlet context for the new parameters.
                    ServletContext servletContext = context.createServletContext((HttpServletRequest)context.m_request, (HttpServletResponse)context.m_response, context.m_renderContext.getWebAppUrl(), context.getPresTemplateOverride(), requestParameters);
                    // Copies the existing render context with the new servlet context and keeps
                    // its web app URL.
                    RenderContext rc = new RenderContext(context.m_renderContext, servletContext, context.m_renderContext.getWebAppUrl());
                    // The field is replaced only after both steps succeed.
                    context.m_renderContext =  rc; 
                } catch(IOException ioe) {
                  // On failure the render context is dropped rather than kept, so later calls skip
                  // the rebuild until a new one is set.
                  context.m_renderContext = null;
                  if (s_log.isLoggable(Level.FINER) )
                  {
                      s_log.log(Level.FINER, "Unable to copy the existing rendering context.", ioe); 
                  }
                  if ( s_log.isLoggable(Level.WARNING) )
                  {
                      s_log.log
                      (
                          Level.WARNING,
                          ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_PROCESSING_REQUEST_1", new Object[]{ioe.getMessage()}),
                          ioe
                      );
                  }
                  
                }
                catch(UserRetrievalException ure) 
                {
                   context.m_renderContext = null;
                   if (s_log.isLoggable(Level.FINER) )
                   {
                       s_log.log(Level.FINER, "Unable to copy the existing rendering context.", ure); 
                   }
                   if ( s_log.isLoggable(Level.WARNING) )
                   {
                       s_log.log
                       (
                           Level.WARNING,
                           ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_PROCESSING_REQUEST_1", new Object[]{ure.getMessage()}),
                           ure
                       );
                   }                   
                }
            }
            //clear existing paramters and set new ones
            context.m_requestParameters = new HashMap<String,Object>(requestParameters);
        }
}
