/*
 * A JSP tag that gets a WCM Workspace for the page, first looking for one cached in the HTTP
 * session under a key built from the caller's identity. If none is cached, it creates one from the
 * repository and caches it in both session and page scope. When the request carries a render
 * context, it builds a rendering context from the workspace and stores it as the request attribute
 * "wcmRenderingContext"; that context gets the URL paths, paging state, formatter item and draft
 * or expired flags. The container calls the user, username and password setters before doStartTag.
 * The nested TEI class declares the "wcmWorkspace" and "error" scripting variables that doStartTag
 * fills.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.wcm.app.ui.portlet.PortletContextUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletSession;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.obvelix.connect.Connect;
import com.obvelix.connect.cache.Cache;

import java.security.Principal;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

import org.apache.jetspeed.portlet.PortletSession;

/**
 * WCM_InitTag provides initialization for API access within a JSP.
 */
public class WCM_InitTag extends TagSupport
{
	private static final long serialVersionUID = 1L;
	/**
	 * Principal set by the tag attribute; when a workspace must be created it wins over username
	 * and password, although the session key prefers m_username.
	 */
	private Principal m_user;
	private String    m_username;
	private String    m_password;

	//class name for the purposes of logging
	private static final String THISCLASS = "WCM_InitTag";
	/**
	 * Every log call below first checks isLoggable, so messages are only built at the enabled
	 * level.
	 */
	private static Logger s_log = WCMLogger.getLogger(WCM_InitTag.class);

	/**
	 * Constructor to provide empty arg constructor.
	 */
	public WCM_InitTag()
	{
		super();
	}
	
        /**
	 * Implement doStartTag.
	 * 
	 * @return int
	 */
	public int doStartTag()
	{
            if (s_log.isLoggable(Level.FINER))
                s_log.entering(THISCLASS,"doStartTag");
            Workspace wc_workspace = null;
            
            String workspaceSessionKeyPrefix;
            // The key prefix takes the username first, then the principal's name, else an empty
            // prefix. For example, username "jdoe" gives the session key "jdoewcmWorkspace", so
            // each identity in one session keeps its own workspace.
            workspaceSessionKeyPrefix=m_username;
            if (workspaceSessionKeyPrefix == null){
                if (m_user != null){
                    workspaceSessionKeyPrefix=m_user.getName();
                }
                else workspaceSessionKeyPrefix="";
            }
            HttpSession session = null;
            try
            {                
                //
                // Always get the session
                //
                session = pageContext.getSession();
                if (session != null)
		{
                    // A legacy portlet session wraps the real HttpSession; it is unwrapped so the
                    // lookup here and the store further down both use the same underlying session.
                    if(session instanceof PortletSession)
                    {
                        PortletSession ps = (PortletSession)session;
                        InternalPortletSession ips = PortletUtils.getInternalSession(ps);
                        session = ips.getHttpSession();
                        if (s_log.isLoggable(Level.FINEST))
                            s_log.finest("looking in legacy portlets httpsession for cached workspace");    
                    }
                    else
			if (s_log.isLoggable(Level.FINEST))
                            s_log.finest("looking in existing httpsession for cached workspace");
                    // The same prefixed key is used when a new workspace is stored, which is what
                    // lets a later request by the same identity find it.
                    wc_workspace=(Workspace) session.getAttribute(workspaceSessionKeyPrefix+"wcmWorkspace");
                }
                // A cached workspace is only republished in page scope; no repository call is made
                // and the session is not written again.
                if (wc_workspace != null)
                {
                    //cache the found workspace on this page
                    pageContext.setAttribute("wcmWorkspace", wc_workspace);
                    if (s_log.isLoggable(Level.FINEST))
                        s_log.finest("found cached workspace");
                }
                else
                {
                    if (s_log.isLoggable(Level.FINEST))
                        s_log.finest("Did not find cached workspace");
                    // The workspace is created from the principal if there is one, else from the
                    // username and password when both are set, else from the repository's
                    // no-argument getWorkspace.
                    if(m_user != null)
                    {
                        //create it                    
                        Repository repositoryId = WCM_API.getRepository();
                        wc_workspace = repositoryId.getWorkspace(m_user);
                    }
                    else if(m_username != null && m_password != null){
			Repository repositoryId = WCM_API.getRepository();
			wc_workspace = repositoryId.getWorkspace(m_username, m_password);
                    }
                    else
                    {
                        Repository repositoryId = WCM_API.getRepository();
                        wc_workspace=repositoryId.getWorkspace();
                    }
                    //make sure we honor the users wc roles
                    wc_workspace.useUserAccess(true);
                    //cache the workspace in the page context
                    pageContext.setAttribute("wcmWorkspace", wc_workspace);
                    
                    //now lets cache the new workspace in the session for future use
                    if ( session != null )
                    {
                        // Cached only when a session exists; without one, a new workspace is
                        // created on every request.
                        session.setAttribute(workspaceSessionKeyPrefix+"wcmWorkspace", wc_workspace);
                    }
                }
                if (wc_workspace != null)
                {
                    ServletRequest servletRequest = pageContext.getRequest();
                    // The render context is only present when a WCM rendering request included
                    // this JSP; without it, only the workspace is published and no rendering
                    // context is built.
                    RenderContext renderContext = (RenderContext)servletRequest.getAttribute("JSP_CMPNT_RENDERCONTEXT");
                    if (renderContext != null)
                    {
			if (s_log.isLoggable(Level.FINEST))
                        {
                            s_log.logp(Level.FINEST, THISCLASS, "doStartTag", "Render context: {0}", renderContext);
                            s_log.logp(Level.FINEST, THISCLASS, "doStartTag", "Connect request: {0}", renderContext.getRequest());
                        }

                        servletRequest=pageContext.getRequest();
                        WCM_RenderingContext rcLocal = null;
                        // A JSR portlet request selects the portlet overload of
                        // createRenderingContext. The servlet request and response are first
                        // stored on the portlet request under the include attributes so they stay
                        // reachable from the portlet side.
                        PortletRequest portletRequest = PortletContextUtils.getJSRPortletRequest(servletRequest);
                        if(portletRequest != null)
                        {
                            portletRequest.setAttribute("include.servletrequest", servletRequest);
                            portletRequest.setAttribute("include.servletresponse", pageContext.getResponse());                            

                            PortletResponse portletResponse = PortletContextUtils.getJSRPortletResponse(servletRequest);
			    rcLocal = (WCM_RenderingContext) wc_workspace.createRenderingContext(portletRequest, portletResponse, renderContext.getParameterMap());
                        }
                        else
                        {
                            rcLocal = (WCM_RenderingContext) wc_workspace.createRenderingContext(servletRequest, pageContext.getResponse(), renderContext.getParameterMap());
                        }
                        
                        // check if we have a current formatter item context into which we should set the current result id
                        IdentityReference currrentFormatterItem = (IdentityReference)renderContext.getFromExtraData("CURRENT_FORMATTER_ITEM");
                        // Only set when the render context's extra data holds a formatter item;
                        // otherwise the rendering context keeps whatever current result id it was
                        // created with.
                        if (currrentFormatterItem != null)
                        {
                        	// we have a formatter item id, so set it as the current result id
                        	Cache.pushReadOnlyFlag(true);
                        	// The identity reference is turned into a document id while the cache
                        	// read-only flag is pushed as true. The flag is popped again once the
                        	// current result id is set, or if resolving fails.
                        	try
                        	{
                        		// The item is resolved at published workflow status. The finally
                        		// block pops the read-only flag even if resolving throws, so
                        		// pushes and pops on the cache stay balanced.
                        		DocumentId rcItemId = APIManager.getWCM_Utils().createObjectIdFromIdentityReference(currrentFormatterItem, WorkflowControl.STATUS_PUBLISHED, (WCM_Workspace)wc_workspace);
                        		rcLocal.setCurrentResultId(rcItemId);
                        	}
                        	finally
                        	{
                        		Cache.popReadOnlyFlag();
                        	}
                        }
                        
                        // The rendered content is the URL's path info. The WCM web app path is the
                        // no-prefix base followed by the no-prefix servlet path, and the prefix is
                        // copied separately.
                        rcLocal.setRenderedContent(renderContext.getWebAppUrl().getPathInfo());
                        rcLocal.setWcmServletPath(renderContext.getWebAppUrl().getNoPrefixCompleteServletPath());
                        rcLocal.setWcmWebAppPath(renderContext.getWebAppUrl().getNoPrefixBase()+renderContext.getWebAppUrl().getNoPrefixCompleteServletPath());
                        rcLocal.setPrefix(renderContext.getWebAppUrl().getPrefix());
                        
                        // The paging state stack is copied only when the render context has a
                        // paging state.
                        if (renderContext.getPagingState() != null)
                        {
                            rcLocal.getRenderContext().copyPagingStateStack(renderContext);
                        }
                        if (s_log.isLoggable(Level.FINEST))
                        {
                            // Maps the rendered item's workflow status to a label for the trace
                            // message only; nothing else reads it.
                            String wfState = "unknown";
                            switch (renderContext.getRenderedItem().getWorkflowStatus()) {
                                case WorkflowControl.STATUS_PUBLISHED:
                                    wfState = "published";
                                    break;
                                case WorkflowControl.STATUS_DRAFT:
                                        wfState = "draft";
                                    break;
                                case WorkflowControl.STATUS_EXPIRED:
                                    wfState = "expired";
                                    break;
                                default:
                                    wfState = "none";
                                    break;
                                }
                            s_log.logp(Level.FINEST, THISCLASS, "doStartTag", "Workflow status of content is: {0}", wfState);    
                        }
                        // The parameter map is read, the string "true" is put under "isdraft" and
                        // "isexpired" when those states hold, and the map is then set back on the
                        // rendering context.
                        Map params = rcLocal.getRequestParameters();
                        if (renderContext.getRenderedItem().isDraft())
                        {
                            params.put("isdraft", String.valueOf(true));
                        }
                        if (renderContext.getRenderedItem().isExpired())
                        {
                            params.put("isexpired", String.valueOf(true));
                        }
                        rcLocal.setRequestParameters(params);
                        // Published in request scope rather than page scope, so other pages and
                        // tags handling the same request can reach it.
                        pageContext.getRequest().setAttribute("wcmRenderingContext", rcLocal);
                        
                    }
                }
            }
		catch(ServiceNotAvailableException snae)
		{
			// Each of the three caught API exceptions is logged, its text is put in the "error"
			// page attribute, and the body is included so the page can show it. The content type
			// line further down is then not reached, and other exceptions are not caught here.
			handleThrowable(snae);
			return EVAL_BODY_INCLUDE;
		}
		catch(OperationFailedException ofe)
		{
			handleThrowable(ofe);
			return EVAL_BODY_INCLUDE;
		}
		catch(AuthorizationException e)
		{
			handleThrowable(e);
			return EVAL_BODY_INCLUDE;
		}

		//set the content type for the response to include the encoding
		pageContext.getResponse().setContentType("text/html; charset=" + Connect.getAppConfig().getString("defaultencoding"));
		
		if (s_log.isLoggable(Level.FINER))
			s_log.exiting(THISCLASS,"doStartTag");

		// On success the tag body is skipped; only the failure paths above evaluate it.
		return SKIP_BODY;
	}
	/**
	 * Logs the throwable with a localized message at WARNING and puts its toString text into the
	 * page attribute that the TEI declares as "error".
	 */
	private void handleThrowable(Throwable t)
	{
		if (s_log.isLoggable(Level.WARNING))
			s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "ERROR_PROCESSING_REQUEST_1", new Object[]{t.getMessage()}),t);
		pageContext.setAttribute("error", t.toString());
	}
        
        /**
         * Attribute setters called by the JSP container before doStartTag; each only stores the
         * value.
         */
        public void setUser(Principal user)
	{
            m_user = user;
	}
        
        public void setUsername(String username)
	{
            m_username = username;
	}
        
        
        public void setPassword(String password)
	{
            m_password = password;
	}
        
        /**
         * Declares the scripting variables for this tag: "wcmWorkspace" is AT_BEGIN, so it is
         * visible from the start tag to the end of the page. "error" is NESTED, so it is only
         * visible inside the body, which is evaluated only on the failure paths.
         */
        public static class TEI extends TagExtraInfo
	{
        	
            public VariableInfo[] getVariableInfo(TagData tagData)
            {
                // Two entries, and both are marked as new declarations (true), so the container
                // generates local variables for them.
                VariableInfo[] returnInfo = new VariableInfo[2];
		returnInfo[0] = new VariableInfo("wcmWorkspace",
                        Workspace.class.getName(),true,VariableInfo.AT_BEGIN);
                returnInfo[1] = new VariableInfo("error",String.class.getName(),true,VariableInfo.NESTED);
                return returnInfo;
            }
        }
}
