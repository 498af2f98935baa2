/*
 * Works out, for the current request, the web content page context path and the content mapping
 * path. The constructor looks for a JSR portlet request and response behind the servlet request.
 * When it finds both, it keeps them and uses the portlet helper; otherwise it uses the portal
 * helper with the servlet request and response. It also decides once whether the request is plain
 * servlet rendering and stores that flag. Both public lookups turn an optional RenderContext into
 * a path string, throw InvalidLocationForServletRenderException for servlet rendering, then ask
 * the chosen helper; helper failures are logged and yield null.
 */
package com.ibm.workplace.wcm.resolver;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.util.CGIUtils;
import com.ibm.portal.ModelException;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.services.contentmapping.exceptions.ContentMappingDataBackendException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.workplace.wcm.app.ui.portlet.PortletContextUtils;
import com.ibm.workplace.wcm.context.PageContextPortalHelper;
import com.ibm.workplace.wcm.context.PageContextPortletHelper;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.wps.engine.PortalRequestWrapper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;

import javax.naming.NamingException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WCMContextResolver implements Serializable {

    private static final long serialVersionUID = 317867816L;

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(WCMContextResolver.class);

    private final HttpServletRequest servletRequest;

    private final HttpServletResponse servletResponse;

    /**
     * Set together with portletResponse, and only when both JSR objects are found; otherwise both
     * stay null.
     */
    private PortletRequest portletRequest;

    private PortletResponse portletResponse;

    /**
     * The constructor sets exactly one of portletHelper and portalHelper: portletHelper when
     * portletRequest is non-null, portalHelper otherwise. This matches the branches in the two
     * lookup methods.
     */
    private PageContextPortletHelper portletHelper;

    private PageContextPortalHelper portalHelper;

    /**
     * Cached result of the servlet-rendering check. It is still null while the constructor runs
     * the first check, which is why that check computes the answer instead of reading the cache.
     */
    private final Boolean isWcmServletRendering;

    public WCMContextResolver(HttpServletRequest servletRequest, 
                               HttpServletResponse servletResponse) throws PortletServiceUnavailableException, NamingException {

        // Trace level 112 is read once, so entry and exit logging within this call are either both
        // written or both skipped.
        final boolean isTraceEnabled = LOGGER.isLogging(112);
        
        if (isTraceEnabled) {
            LOGGER.entry(112, "<init>", new Object[]{servletRequest, servletResponse});
        }
        
        this.servletRequest = servletRequest;
        this.servletResponse = servletResponse;
        
        final PortletRequest jsrRequest = PortletContextUtils.getJSRPortletRequest(servletRequest);
        
        if (jsrRequest != null) {
            
            final PortletResponse jsrResponse = PortletContextUtils.getJSRPortletResponse(servletRequest);
            
            // A JSR request without a matching response is ignored, and the portal helper is then
            // used.
            if (jsrResponse != null) {
                this.portletRequest = jsrRequest;
                this.portletResponse = jsrResponse;
            }
        }
        
        // if the servlet is rendering for portlets, then use the portlet incarnation of the helper, else use the portal incarnation
        if (portletRequest != null) {
            this.portletHelper = PageContextPortletHelper.getInstance();
        } else {
            this.portalHelper = PageContextPortalHelper.getInstance();
        }
        
        // Must run after portletRequest is assigned, because a non-null portletRequest alone makes
        // the result false.
        this.isWcmServletRendering = isWcmServletRendering();
        
        if (isTraceEnabled) {
            // The exit trace records which helper was chosen; true means the portlet helper.
            LOGGER.exit(112, "<init>", (this.portletHelper != null) ? true : false);
        }
    }

    /**
     * 
     * Method for calculating the default wcm context.
     * 
     * 
     */
    public String getWcmPageContext() throws InvalidLocationForServletRenderException {
        // With a null context, getCurrentContextPath returns null and the helper receives no
        // portlet context path.
        return getWcmPageContext(null);
    }

    /**
     * 
     * Method for calculating the current wcm context.
     * 
     * 
     */
    public String getWcmPageContext(RenderContext context) throws InvalidLocationForServletRenderException {
        
        final boolean isTraceEnabled = LOGGER.isLogging(112);
        if (isTraceEnabled) {
            LOGGER.entry(112, "getWcmPageContext");
        }
        
        // Resolved before the servlet check, so the RenderContext is read even when the call then
        // throws.
        final String portletContextPath = getCurrentContextPath(context);
        
        String contextPath = null;
        
        // Reads the flag cached by the constructor; a plain servlet request gets an exception
        // instead of a page context.
        if (isWcmServletRendering()) {
            throw new InvalidLocationForServletRenderException();
        }
        try {
            // Same test the constructor used to pick a helper, so the helper called on either
            // branch is the one that was set.
            if (portletRequest != null) {
                contextPath = portletHelper.getPageContextPath(this.portletRequest, this.portletResponse, portletContextPath);
            } else {
                contextPath = portalHelper.getPageContextPath(this.servletRequest, this.servletResponse, portletContextPath);
            }
        } catch (StateException se) {
            // with this exception there is no other choice than to use the wcm default context, an so
            // the page context will be null.
        } catch (ContentMappingDataBackendException e) {
            // These failures are only logged at level 101. contextPath stays null, so callers
            // receive null rather than an exception.
            if (LOGGER.isLogging(101)) {
                LOGGER.text(101, "getWcmPageContext", "", e); 
            }
        } catch (ItemNotFoundException e) {
            if (LOGGER.isLogging(101))  {
                LOGGER.text(101, "getWcmPageContext", "", e); 
            }
        } catch (RepositoryException e) {
            if (LOGGER.isLogging(101))  {
                LOGGER.text(101, "getWcmPageContext", "", e); 
            }
        } catch (com.ibm.portal.ModelException e) {
            if (LOGGER.isLogging(101))  {
                LOGGER.text(101, "getWcmPageContext", "", e); 
            }
        }
        
        if (isTraceEnabled) {
            LOGGER.exit(112, "getWcmPageContext", contextPath);
        }
        
        // Null when no path was found or a helper call failed.
        return contextPath;
    }

    /**
     * Method for calculating the default portal mapping path, aka the wcm default page context.
     * 
     * 
     */
    public String getWcmPageDefaultContext() throws InvalidLocationForServletRenderException {
        // Delegates to the content mapping lookup with a null context, so the helper gets no
        // portlet context path.
        return getWcmPagePortalMappingPath(null);
    }

    /**
     * Method for calculating the current wcm page context i.e. default context relative to a portlet, as determined by
     * the content mapping service contentmapping Path is the page name, i.e. /content1 for example of a page with URL
     * http://localhost:9080/wps/myportal/content1
     * 
     */
    public String getWcmPagePortalMappingPath(RenderContext context) throws InvalidLocationForServletRenderException {
        final boolean isTraceEnabled = LOGGER.isLogging(112);
        
        if (isTraceEnabled) {
            LOGGER.entry(112, "getWcmPageDefaultPortalMappingPath");
        }
        
        final String portletContextPath = getCurrentContextPath(context);
        
        String contentMappingPath = null;
        
        // Same servlet-rendering guard as getWcmPageContext, also applied after the context path
        // is resolved.
        if (isWcmServletRendering()) {
            throw new InvalidLocationForServletRenderException();
        }

        try {
            if (portletRequest != null) {
                contentMappingPath = portletHelper.getCurrentPageContentMappingPath(this.portletRequest, this.portletResponse, portletContextPath);
            } else {
                contentMappingPath = portalHelper.getCurrentPageContentMappingPath(this.servletRequest, this.servletResponse, portletContextPath);
            }
        } catch (ContentMappingDataBackendException e) {
            // As in getWcmPageContext, failures are logged at level 101 and contentMappingPath
            // stays null.
            if (LOGGER.isLogging(101)) {
                LOGGER.text(101, "getWcmPageDefaultContext", "", e); 
            }
        } catch (ItemNotFoundException e) {
            if (LOGGER.isLogging(101))  {
                LOGGER.text(101, "getWcmPageDefaultContext", "", e); 
            }
        } catch (RepositoryException e) {
            if (LOGGER.isLogging(101))  {
                LOGGER.text(101, "getWcmPageDefaultContext", "", e); 
            }
        } catch (com.ibm.portal.ModelException e) {
            if (LOGGER.isLogging(101))  {
                LOGGER.text(101, "getWcmPageDefaultContext", "", e); 
            }
        }
        
        if (isTraceEnabled) {
            LOGGER.exit(112, "getWcmPageDefaultPortalMappingPath", contentMappingPath);
        }
        
        return contentMappingPath;
    }

    /**
     * Decides whether the request is plain servlet rendering, assuming so until it finds a portal
     * or portlet request. After construction it only returns the cached value.
     */
    private boolean isWcmServletRendering() {
        
        final boolean isTraceEnabled = LOGGER.isLogging(112);
        
        if (isTraceEnabled) {
            LOGGER.entry(112, "isWcmServletRendering");
        }
        
        boolean result = true;
        
        //start by assuming a servlet call
        if (this.isWcmServletRendering != null) {
            result = this.isWcmServletRendering;
        } else {
            // if we were passed in a portletRequest then we're not a servlet
            if (this.portletRequest != null) {
                result = false;
            } else if ((this.servletRequest != null)
                       && ((servletRequest instanceof PortalRequestWrapper) 
                           || (servletRequest instanceof PortletRequest)
                           || (servletRequest instanceof org.apache.jetspeed.portlet.PortletRequest)
                           || (servletRequest.getAttribute("portletRequest") != null))) {
                // The request itself is a portal wrapper, a JSR or Jetspeed portlet request, or
                // carries a "portletRequest" attribute.
                result = false;
            } else { //check to see if request is a wrapped servlet request
                // Only one layer of wrapping is removed; a request wrapped twice keeps the servlet
                // result unless the checks on the outer request matched.
                if (servletRequest instanceof ServletRequestWrapper) {
                    
                    final ServletRequest request = ((ServletRequestWrapper)servletRequest).getRequest();
                    
                    // On the unwrapped request, a JSR portlet request lookup through
                    // PortletContextUtils is added to the type and attribute checks.
                    if ((request instanceof PortalRequestWrapper) 
                        || (request instanceof PortletRequest)
                        || (PortletContextUtils.getJSRPortletRequest(request)) != null
                        || (request instanceof org.apache.jetspeed.portlet.PortletRequest)
                        || (request.getAttribute("portletRequest") != null)) {
                        result = false;
                    }
                }
            }  
            
        }

        if (isTraceEnabled) {
            LOGGER.exit(112, "isWcmServletRendering", result);
        }
        
        // Example: a bare HttpServletRequest with no wrapper, no "portletRequest" attribute and no
        // JSR objects yields true, so both public lookups throw.
        return result;
    }

    /**
     * Get the current context path, as determined by the RenderContext
     * 
     * @param context - the render context
     * @return - the item path, else the portlet context path, else null
     */
    private String getCurrentContextPath(RenderContext context) {
    
        // The item path wins over the portlet context path, and a null context or two null paths
        // give null. Example: a context with both paths set returns the item path, joined with
        // CGIUtils.URL_PATH_SEP_STR.
        String portletContextPath = null;
        
        if ((context != null) && (context.getItemPath() != null)) {
            portletContextPath = context.getItemPath().toString(CGIUtils.URL_PATH_SEP_STR, false);
        } else if ((context != null) && (context.getPortletContextPath() !=  null)) {
            portletContextPath = context.getPortletContextPath().toString(CGIUtils.URL_PATH_SEP_STR, false);
        }
        
        return portletContextPath;
    }

}
