package com.ibm.workplace.wcm.api;

import com.selmevio.util.WebAppUrl;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.utils.ConnectRequest;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Rendering context whose getters pass through the workspace aspect's around advice unless a
 * workspace control flow is already active; createServletContext and createBaseURL open that flow
 * themselves.
 */
class WCM_RenderingContext implements RenderingContext, Serializable, WCM_WorkspaceRetriever
{
    private static final Logger s_log;
    private static final String CLASS_NAME;

    /**
     * When null, createServletContext never adds an "id" to the query.
     */
    private Content m_content = null;

    /**
     * One join point per advised getter, from ajc$tjp_17 for getRenderedItem up to ajc$tjp_25 for
     * getLibrary; reordering them mismatches getter and join point.
     */
    private static final JoinPoint.StaticPart ajc$tjp_17;
    private static final JoinPoint.StaticPart ajc$tjp_18;
    private static final JoinPoint.StaticPart ajc$tjp_19;
    private static final JoinPoint.StaticPart ajc$tjp_20;
    private static final JoinPoint.StaticPart ajc$tjp_21;
    private static final JoinPoint.StaticPart ajc$tjp_22;
    private static final JoinPoint.StaticPart ajc$tjp_23;
    private static final JoinPoint.StaticPart ajc$tjp_24;
    private static final JoinPoint.StaticPart ajc$tjp_25;

    private ServletContext createServletContext(
        HttpServletRequest   request,
        HttpServletResponse  response,
        WebAppUrl            p_appUrl,
        String               pageStyleName,
        Map                  requestParameters )
        throws IOException
    {
        // run inside the workspace aspect's control flow so that calls made here skip its advice
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        // The finally block must decrement whatever was incremented, even on IOException, or the
        // counter stays valid and later getters skip the advice.
        try
        {
            Logger log = s_log;
            Level logLevel = Level.FINER;

            // Guarded so the argument array is only built when FINER logging is enabled.
            if (log.isLoggable(logLevel)) {
                log.entering(CLASS_NAME, "createServletContext",
                    new Object[]{request, response, p_appUrl, pageStyleName, requestParameters});
            }


            ServletContext servletContext;
            servletContext = new ServletContext(request, response);

            // -- set the request URI
            String requestUri = p_appUrl.getURL().toExternalForm();
            servletContext.setRequestURIString(requestUri);

            // -- set any path and path info values
            servletContext.setPath(p_appUrl.getServletPath());
            servletContext.setPathInfo(p_appUrl.getPathInfo());

            // -- carry along any standard page attributes, such as 'presentationtemplate'
            ConnectRequest req = servletContext.getRequest();

            // A null page style leaves "presentationtemplate" unset rather than storing null.
            String m_presentationTemplateName = pageStyleName;

            if( m_presentationTemplateName != null )
            {
                req.put("presentationtemplate", m_presentationTemplateName);
            }

            // This runs after the template is stored, so a "presentationtemplate" entry in
            // requestParameters replaces pageStyleName.
            req.putAll(requestParameters);

            // if the content is not published
            if (m_content != null)
            {
              try
              {
                // Published content needs no ID; its URL alone resolves it.
                if (!m_content.isPublished())
                {
                  // getId must return a WCM_DocumentId here, or the cast throws
                  // ClassCastException, which the catch below does not handle.
                  WCM_DocumentId id = (WCM_DocumentId)m_content.getId();
                  String contentId = id.getIdentityReference().getID();

                  // then add the ID onto the query to preserve the document
                  req.putString("id", contentId);

                }

              }
              catch (PropertyRetrievalException e)
              {
                // the published state could not be read; the ID is left off the query
              }
            }

            return servletContext;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    // outside the workspace aspect's control flow, each getter runs its body through the aspect's around advice
    public TemplatedDocument getRenderedItem()
    {
        // The join point is built on both paths, because the direct body call below also takes it.
        JoinPoint point = Factory.makeJP(ajc$tjp_17, this, this);
        // Either counter being valid means a workspace control flow is already active, so the
        // advice is not applied a second time.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (TemplatedDocument) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure35(state), point);
        }
        // Inside an active control flow the body runs directly, with no workspace advice around
        // it.
        return getRenderedItem_aroundBody34(this, point);
    }

    public Content getContent() 
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_18, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (Content) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure37(state), point);
        }
        return getContent_aroundBody36(this, point);
    }

    public Site getSite()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_19, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (Site) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure39(state), point);
        }
        return getSite_aroundBody38(this, point);
    }

    public SiteArea[] getSiteAreas()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_20, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (SiteArea[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure41(state), point);
        }
        return getSiteAreas_aroundBody40(this, point);
    }

	public SiteArea[] getAllSiteAreas()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_21, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (SiteArea[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure43(state), point);
        }
        return getAllSiteAreas_aroundBody42(this, point);
	}
    
    public String getWcmWebAppPath()  
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_22, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure45(state), point);
        }
        return getWcmWebAppPath_aroundBody44(this, point);
    }

    public String getWcmServletPath() 
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_23, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure47(state), point);
        }
        return getWcmServletPath_aroundBody46(this, point);
    }

    public String getLibraryRelativePath()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_24, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure49(state), point);
        }
        return getLibraryRelativePath_aroundBody48(this, point);
    }

    public DocumentLibrary getLibrary()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_25, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[] { this, point };
            return (DocumentLibrary) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_RenderingContext$AjcClosure51(state), point);
        }
        return getLibrary_aroundBody50(this, point);
    }

    private String createBaseURL()
    {
        String baseURL = "";
        // run inside the workspace aspect's control flow so that the getters called here skip its advice
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Because the counter is already incremented, this and getWcmServletPath run their
            // bodies directly instead of through the advice.
            String baseString = getWcmWebAppPath();
            baseURL = String.valueOf(baseString);

             // Plain concatenation with no separator added: "/wps/wcm" and "/connect" give
             // "/wps/wcm/connect", so the servlet path must carry its own leading slash.
             baseURL = new StringBuilder(baseURL)
            
             .append( getWcmServletPath() )
             .toString();
        }
        finally
        {
            // Decremented in finally so an exception from either getter cannot leave the workspace
            // control flow marked as active.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        
        return baseURL;
    }

}
