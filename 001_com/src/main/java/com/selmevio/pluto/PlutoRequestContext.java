package com.selmevio.pluto;

import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.SecurityUtils;
import com.selmevio.pluto.security.UserRetrievalException;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.WebAppUrl;
import com.ibm.workplace.wcm.context.AbstractContext;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.utils.ConnectRequest;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.net.MalformedURLException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * The context of a Pluto request
 *
 */
public class PlutoRequestContext<T extends PlutoRequestContext<T>>
    extends AbstractContext<T>
{
    private static final Logger s_log = WCMLogger.getLogger(PlutoRequestContext.class);
    private static final String CLASS_NAME = PlutoRequestContext.class.getName();
    /**
     * An instance built with the no-argument constructor keeps every field null, including the
     * request parameters used by getParameter and removeParameter.
     */
    private HttpSession m_session = null;
    private ServletContext m_servletContext = null;
    private ConnectRequest m_requestParameters = null;
    private WebAppUrl m_webAppUrl = null;
    private PortletResponse m_portletResponse = null;
    private PortletRequest m_portletRequest = null;
    
    /**
     * Create a new default instance, as used by the context factory.
     */
    public PlutoRequestContext()
    {
        // No internal state
    }
    
    /**
     * Create a new instance from the servlet context.
     * @param servletContext the servlet context
     */
    public PlutoRequestContext(ServletContext servletContext)
        throws UserRetrievalException
    {
        // The session comes from the Connect session mapper, not from the servlet context.
        m_session = Connect.getSessionMapper().getSession();
        try
        {
            // The URL is built from the request URI, path and path info. A malformed URI surfaces
            // as IllegalArgumentException with a localized message.
            m_webAppUrl = new WebAppUrl(servletContext.getRequestURIString(), servletContext.getPath(), servletContext.getPathInfo());
        }
        catch (MalformedURLException e)
        {
            // RequestURI String cannot be converted to a URL, so its format is not correct.
            final String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "SERV_CANNOT_CONVERT_URI_TO_URL_1", new Object[] { servletContext.getRequestURIString() });
            throw new IllegalArgumentException(msg);
        }
        
        constructRequestContext(servletContext);
    }
    
    /**
     * Create a new instance of Pluto Request Context.
     * @param servletContext the servlet context
     * @param webAppUrl URL info about the web application
     */
    public PlutoRequestContext(ServletContext servletContext,
                           WebAppUrl webAppUrl)
        throws UserRetrievalException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(CLASS_NAME, "PlutoRequestContext", new Object[] { servletContext, webAppUrl });
            s_log.finer("webAppUrl prefix is: " + webAppUrl.getPrefix());
        }
        
        m_webAppUrl = webAppUrl;
        m_session = Connect.getSessionMapper().getSession();
        constructRequestContext(servletContext);
    }

    /**
     * Create a new instance of Pluto Request Context.
     * @param servletContext the servlet context
     * @param webAppUrl URL info about the web application
     * @param session session of the request
     */
    public PlutoRequestContext(ServletContext servletContext,
                           WebAppUrl webAppUrl,
                           HttpSession session)
        throws UserRetrievalException
    {
        // The caller supplies the session, so the session mapper is not consulted.
        m_webAppUrl = webAppUrl;
        m_session = session;
        constructRequestContext(servletContext);
    }
    
    /**
     * Used to perform construction of the PlutoRequestContext.
     * @param servletContext the servlet context
     */
    private void constructRequestContext(ServletContext servletContext)
    {
        final boolean debug = s_log.isLoggable(Level.FINEST);
        if (debug)
        {
            s_log.log(Level.FINEST, "constructRequestContext: called.");
        }
        
        m_servletContext = servletContext;
        m_requestParameters = servletContext.getRequest();
        
        // Both portlet fields start null and stay null unless one of the checks below finds them.
        m_portletResponse = null;
        m_portletRequest = null;
        final ServletRequest servletRequest = servletContext.getHttpServletRequest();
		// Without an HttpServletRequest, neither portlet lookup nor project registration happens.
		if (servletRequest != null)
        {
            final HttpServletResponse servletResponse = servletContext.getHttpServletResponse();
            // Direct use requires both the request and the response to implement the portlet
            // types; otherwise the request attributes are searched.
            if ((servletResponse != null)
                && (PortletRequest.class.isAssignableFrom(servletRequest.getClass())
                    && (PortletResponse.class.isAssignableFrom(servletResponse.getClass()))))
            {
                // This HttpServletRequest is inside a portlet context.
                m_portletResponse = (PortletResponse)servletResponse;
                m_portletRequest = (PortletRequest)servletRequest;
                if (debug)
                {
                    s_log.log(Level.FINEST, "constructRequestContext: servletContext is in a portlet.");
                }
            }
            else
            {
                // Sometimes the PortletContext can be deduced by looking for the request, response as attributes.
                // Checking just the attribute allows this method to be used safely. It will also work outside a
                // portal context.
                Object respAttr = servletRequest.getAttribute("portletResponse");
                Object reqAttr = servletRequest.getAttribute("portletRequest");
                // The javax.portlet names are tried only when "portletResponse" is absent. Then
                // reqAttr is also replaced, even if "portletRequest" was set.
                if (null == respAttr)
                {
                    // Fall back to the javax.portlet attribute names.
                    respAttr = servletRequest.getAttribute("javax.portlet.response");
                    reqAttr = servletRequest.getAttribute("javax.portlet.request");
                }
                
                // Attributes of another type are ignored. The request and response are found
                // independently, so one may be set without the other.
                if (null != respAttr && PortletResponse.class.isAssignableFrom(respAttr.getClass()))
                {
                    m_portletResponse = (PortletResponse)respAttr;
                    if (debug)
                    {
                        s_log.log(Level.FINEST, "constructRequestContext: found PortletResponse as a ServletRequest attribute.");
                    }
                }
                
                if (null != reqAttr && PortletRequest.class.isAssignableFrom(reqAttr.getClass()))
                {
                    m_portletRequest = (PortletRequest)reqAttr;
                    if (debug)
                    {
                        s_log.log(Level.FINEST, "constructRequestContext: found PortletRequest as a ServletRequest attribute.");
                    }
                }
            }
            
            //  The projectid is taken from the request parameters if present.
            final String projectid = servletRequest.getParameter("projectid");
            String projectIDStr = projectid;

            // The request parameter wins. Only a null value falls back, so an empty "projectid" is
            // still used.
            if (null == projectid)
            {
                // Fall back to the UUID of the active Portal project; null means no active project exists.
                projectIDStr = WPSWCMServiceManager.getProjectIdentificationService().getProjectUUID();
                
                if (debug) s_log.log(Level.FINER, "The UUID of the current active project of Portal (null means no active project exists): {0}", projectIDStr);
            }
            
            // With no project ID, nothing is registered with the render service.
            if (null != projectIDStr)
            {
                if (debug) s_log.log(Level.FINEST, "Project ID = " + projectIDStr);
                final RenderService renderService = WCMServiceManager.getService(RenderService.class);
                // Registration runs on every construction that has an HttpServletRequest and a
                // project ID.
                renderService.registerProject(projectIDStr);
            }
            
            if (debug)
            {
                s_log.log(Level.FINEST, "constructRequestContext: m_portletRequest[" + m_portletRequest + "], m_portletResponse[" + m_portletResponse + "]");
            }
        }
    } 
    
    /**
     * @return the URL information about the web application
     */
    public WebAppUrl getWebAppUrl()
    {
        return m_webAppUrl;
    }
    
    /**
     * Call this function to get the information about the user making the request
     * @return A valid PrincipalInformation object
     * 
     * @see PrincipalInformation
     */
    public PrincipalInformation getUser()
    {
        // The service is looked up on each call; nothing is cached in this context.
        final UserManagementService mgmtSvc = WCMServiceManager.getService(UserManagementService.class);
        return mgmtSvc.getCurrentPrincipalInfo();
    }
    
    /**
     * Call this method to determine if a portlet response has been
     * stored in this request context..
     * @return
     * true if a portlet response has been stored in this request
     * context, else false
     */
    public boolean hasPortletResponse()
    {
        // Only the response is checked; the portlet request may be null either way.
        return (m_portletResponse != null);
    }

    
    /**
     * Gets the portlet request for this request context
     * 
     * @return
     * the portlet request for the current request context; this
     * may be null if PlutoRequestContext not constructed in the current portlet context.
     */
    public PortletRequest getPortletRequest()
    {
        return m_portletRequest;
    }    

    /**
     * Gets the portlet response for this request context
     * 
     * @return
     * the portlet response for the current request context; this
     * may be null if PlutoRequestContext not constructed in the current portlet context.
     */
    public PortletResponse getPortletResponse()
    {
        return m_portletResponse;
    }    
    
    /**
     * Accessor method for parameterMap
     * @return Returns the parameterMap.
     */
    public Map getParameterMap()
    {
        // This returns the same ConnectRequest as getRequest, viewed as a Map.
        return m_requestParameters;
    }
    
    /**
     * Accessor method for parameters
     * @param key  parameter key
     * @param defaultValue default parameter value
     * @return Returns the value of parameter.
     */
    public String getParameter(String key, String defaultValue)
    {
        return m_requestParameters.getString(key, defaultValue);
    }
    
    /**
     * Remove parameters
     * @param key  parameter key
     */
    public void removeParameter(String key)
    {
        // This removes from the shared ConnectRequest, so getParameter and getRequest no longer
        // see the key.
        m_requestParameters.remove(key);
    }
    
    /**
     * Accessor method for the parameter list
     * @return Returns the m_requestParameters.
     */
    public ConnectRequest getRequest()
    {
        return m_requestParameters;
    }
    
    /**
     * Accessor method for the the http session
     * @return Returns the session.
     */
    public HttpSession getSession()
    {
        return m_session;
    }
    
    /**
     * Accessor method for the the servlet context
     * @return Returns the servletContext.
     */
    public ServletContext getServletContext()
    {
        return m_servletContext;
    }
    
    /**
     * Gets an access context from the resource ID
     * @param resID resource id used by the access context cache
     * @return access context
     */
    public AccessContext getAccessContext(int resID)
    {
    	// The cache belongs to SecurityUtils; this context only passes the resource ID through.
    	return SecurityUtils.getCachedAccessContext( resID );
    }
    
    /**
     * Return the HttpServletResponse for this request
     * 
     * Note that the response can be embedded in the HttpServletRequest as an attribute
     * "javax.portlet.response" when in the portlet environment.
     * 
     * @return HttpServletResponse object

     */
    public HttpServletResponse getHttpServletResponse()
    {
        HttpServletResponse servletResponse = null;
        final HttpServletRequest servletRequest = m_servletContext.getHttpServletRequest();
        if (servletRequest != null)
        {
        	// The portlet attribute takes precedence. It must be an HttpServletResponse, or the
        	// cast throws ClassCastException.
        	servletResponse = ((HttpServletResponse)servletRequest.getAttribute("javax.portlet.response"));
        }
        if (servletResponse == null)
        {
        	// This is used when there is no request or the attribute is absent.
        	servletResponse = m_servletContext.getHttpServletResponse();
        }
        return servletResponse;
    }
    
    /** {@inheritDoc} */
    @Override
    public T createContext()
    {
        // Return a PlutoRequestContext rather than an AbstractContext
        return (T)new PlutoRequestContext();
    }

}
