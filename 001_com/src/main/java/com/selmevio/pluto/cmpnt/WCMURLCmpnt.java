/*
 * Builds the URL that a reference component renders for a WCM item, returned as an ArrayCmpnt of
 * text fragments. getTargetCmpnt chooses a remote-rendering shell when the request's WCMUrlPrefix
 * parameter equals the [WCM_RP] token, and local resolution otherwise. resolveLocally maps the
 * mode string (the render context's override, or m_mode) to one of six integer modes, then
 * assembles a POC, static, Atom, REST, portal or standalone URL. The static block reads context
 * and servlet paths from configuration once and registers a factory with ObjectBuilderFactory. The
 * setter-backed fields steer which branch runs and which query parameters are added, and
 * getContentId and getContentPath locate the item by source type.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.renderer.UrlResolver;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.HTMLCodec;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.selmevio.util.URLUtils;
import com.selmevio.util.WebAppUrl;
import com.ibm.workplace.wcm.app.ui.portlet.PortletContextUtils;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.addressability.PocException;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.config.Config;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;

/**
 * Component that renders a URL to a WCM item according to the selected URL mode.
 */
public class WCMURLCmpnt extends BaseReferenceCmpnt
{
	private static final long   serialVersionUID             = 1L;

	/** The log. */
	private static Logger       s_log                        = WCMLogger
																 .getLogger(WCMURLCmpnt.class);

	/** The application context. */
	private static final String s_portalApplicationContext;

	/** The servlet path. */
	private static final String s_portalPublicServletPath;
	private static final String s_portalProtectedServletPath;

	/**
	 * Read from wcm.context.path (default "/wps/wcm") and used only to find where the servlet part
	 * starts inside the two full WCM URL prefixes.
	 */
	private static final String s_wcmApplicationContext;

	  /** The atom publishing application context */
	  private static final String s_atomApplicationContext;
	  /**
	   * The REST URL is built in this order: this context, s_restLibrary, a library id, then
	   * s_restDocument and an item id for content and auto types, and finally s_restFeed.
	   */
	  private static final String s_restApplicationContext;
	
	private static final String s_restLibrary="/library/";
	private static final String s_restDocument="/document/";
	private static final String s_restFeed="/feed";
	
	/** The servlet path. */

	private static final String s_wcmPublicServletPath;
	/**
	 * Like s_wcmPublicServletPath, this holds the tail of its full URL prefix starting at the WCM
	 * context, or the whole prefix when the context does not occur in it.
	 */
	private static final String s_wcmProtectedServletPath;

	/**
	 * Initialised before the static block because it comes earlier in textual order, so the block
	 * can search it. Unlike the other paths, it gets no slash normalisation. With wcm.context.path
	 * "/wps/wcm" and no defaultservletpath set, it is "/wps/wcm/connect".
	 */
	private static final String s_wcmPublicURLPrefix = WCMConfig.getString(
			"wcm.context.path", "/${WCM_CONTEXT_ROOT}")
			+ WCMConfig.getString("connect.defaultservletpath", "/connect");
	/**
	 * Protected counterpart of the public prefix, built the same way but with
	 * connect.secureservletpath (default "/myconnect").
	 */
	private static final String s_wcmProtectedURLPrefix = WCMConfig.getString(
			"wcm.context.path", "/${WCM_CONTEXT_ROOT}")
			+ WCMConfig.getString("connect.secureservletpath", "/myconnect");
	
	  /** The WCM servlet path. */
	  private static final String s_wcmServletPath;
	  /**
	   * Atom servlet paths: the protected one is chosen for non-anonymous principals, the public
	   * one for anonymous ones.
	   */
	  private static final String s_atomPublicServletPath;
	  private static final String s_atomProtectedServletPath;
	
	/**
	 * Mode codes set by resolveLocally. They are only compared with one another, so they just need
	 * to be distinct.
	 */
	private static final int STANDALONE_MODE = 0;
	private static final int PORTAL_MODE = 1;
	private static final int POC_MODE = 2;
	private static final int ATOM_MODE = 3;
	private static final int REST_MODE=4;
	private static final int STATIC_MODE=5;
	/**
	 * Compared case-sensitively with the WCMUrlPrefix request parameter to select the
	 * remote-rendering shell.
	 */
	private static final String WCM_REMOTE_RENDERING_PORTLET_TOKEN = "[WCM_RP]";
	/**
	 * Matched case-insensitively. "current" picks portal mode inside a portlet and standalone mode
	 * outside one, and null gets the same treatment locally.
	 */
	private String              m_mode                       = "current";
	/**
	 * A portal page path. When it is non-empty in portal mode, the link goes to that page; in
	 * remote rendering it selects the local-portal shell.
	 */
	private String              m_portalTarget               = null;
	/**
	 * Null means URL_ENCODE_DEFAULT decides whether the URL is HTML-encoded. The JSR resolver
	 * receives it only when it is non-null.
	 */
	private Boolean             m_htmlEncode                 = null;
	/**
	 * Added as "pagedesign" in portal-target links and as "presentationtemplate" in portlet and
	 * standalone links, URL-encoded there; the JSR branch passes it unencoded.
	 */
	private String            m_pageDesign                 = null;
	/**
	 * Read only in the JSR content viewer branch, where it is passed as "urlContext".
	 */
	private String 				m_usedIn;
    /**
     * Read only in the JSR content viewer branch, and passed as "current" only when it is TRUE.
     */
    private Boolean             m_targetCurrentPortalPage    = null;
   
	/**
	 * Runs once when the class loads. Each configured path gains a leading slash if it lacks one,
	 * so a setting of "connect" becomes "/connect".
	 */
	static
	{
		String servletPath;
		
		//Getting portal publicURI info
		servletPath = Config.URI_SERVLET_PATH_PUBLIC;
		if (!servletPath.startsWith(CGIUtils.URL_PATH_SEP_STR)) {
            servletPath = '/' + servletPath;
        }
		s_portalPublicServletPath = servletPath;
		
		//Getting portal protectedURI info
		servletPath = Config.URI_SERVLET_PATH_PROTECTED;
		if (!servletPath.startsWith(CGIUtils.URL_PATH_SEP_STR)) {
            servletPath = '/' + servletPath;
        }
		s_portalProtectedServletPath = servletPath;
		
		//Getting portal context info
		servletPath = Config.URI_CONTEXT_PATH;
		if (!servletPath.startsWith(CGIUtils.URL_PATH_SEP_STR))
		{
			servletPath = '/' + servletPath;
		}
		s_portalApplicationContext = servletPath;
		
		//Getting wcm servlet path info
		servletPath = WCMConfig.getString("wcm.servlet.path", "/connect");
		if (!servletPath.startsWith(CGIUtils.URL_PATH_SEP_STR))
		{
			servletPath = '/' + servletPath;
		}
		s_wcmServletPath= servletPath;
		
		//Getting WCM context info
		servletPath = WCMConfig.getString("wcm.context.path", "/wps/wcm");
		if (!servletPath.startsWith(CGIUtils.URL_PATH_SEP_STR))
		{
			servletPath = '/' + servletPath;
		}
		s_wcmApplicationContext = servletPath;
		
		
		//Deriving WCM public servlet path info
		int wcmServletPos;
		// Example: prefix "/wps/wcm/connect" with context "/wps/wcm" gives index 0, so the path is
		// the whole prefix. If the context is absent, indexOf returns -1, which is reset to 0 so
		// substring still returns the full prefix.
		wcmServletPos = s_wcmPublicURLPrefix.indexOf(s_wcmApplicationContext);
		if (wcmServletPos == -1)
		{
			wcmServletPos = 0;
		}
		
		s_wcmPublicServletPath = s_wcmPublicURLPrefix.substring(wcmServletPos);
		
		//Deriving WCM protected servlet path info
		wcmServletPos = s_wcmProtectedURLPrefix.indexOf(s_wcmApplicationContext);
		if (wcmServletPos == -1)
		{
			wcmServletPos = 0;
		}
		
		s_wcmProtectedServletPath = s_wcmProtectedURLPrefix.substring(wcmServletPos);

		//Getting ATOM publishing context path info
		servletPath = WCMConfig.getString("wcm.atompublishing.context.path", "/quickr/wcmatom");
		if (!servletPath.startsWith(CGIUtils.URL_PATH_SEP_STR))
		{
			servletPath = '/' + servletPath;
		}
		s_atomApplicationContext = servletPath;
		
		//Getting REST context path info
		servletPath = WCMConfig.getString("wcm.restapi.context.path", "/webcontent/rest");
		if (!servletPath.startsWith(CGIUtils.URL_PATH_SEP_STR))
	    {
			servletPath = '/' + servletPath;
		}
	    s_restApplicationContext = servletPath;
		
		//Getting ATOM publishing public servlet path info
			servletPath = WCMConfig.getString(
				"wcm.atompublishing.public.servlet.path", "/atom");
		if (!servletPath.startsWith(CGIUtils.URL_PATH_SEP_STR))
		{
			servletPath = '/' + servletPath;
		}
		s_atomPublicServletPath = servletPath;
		
		//Getting ATOM publishing protected servlet path info
		servletPath = WCMConfig.getString(
				"wcm.atompublishing.protected.servlet.path", "/myatom");
		if (!servletPath.startsWith(CGIUtils.URL_PATH_SEP_STR))
		{
			servletPath = '/' + servletPath;
		}
		s_atomProtectedServletPath = servletPath;

		if (s_log.isLoggable(Level.FINER))
		{
			s_log.log(Level.FINER, "Resolved Portal Application context: " + s_portalApplicationContext);
			s_log.log(Level.FINER, "Resolved Portal Public Servlet path: " + s_portalPublicServletPath);
			s_log.log(Level.FINER, "Resolved Portal Protected Servlet path: " + s_portalProtectedServletPath);
			s_log.log(Level.FINER, "Resolved WCM Application context: " + s_wcmApplicationContext);
			s_log.log(Level.FINER, "Resolved WCM Servlet path: " + s_wcmServletPath);
			s_log.log(Level.FINER, "Resolved WCM Public Servlet path: " + s_wcmPublicServletPath);
			s_log.log(Level.FINER, "Resolved WCM Protected Servlet path: " + s_wcmProtectedServletPath);
			s_log.log(Level.FINER, "Resolved WCM atom publishing Application context: " + s_atomApplicationContext);
			s_log.log(Level.FINER, "Resolved WCM atom publishing Public Servlet path: " + s_atomPublicServletPath);
			s_log.log(Level.FINER, "Resolved WCM atom publishing Protected Servlet path: " + s_atomProtectedServletPath);
			s_log.log(Level.FINER, "Resolved WCM full Public URL prefix: " + s_wcmPublicURLPrefix);
			s_log.log(Level.FINER, "Resolved WCM full Protected URL prefix: " + s_wcmProtectedURLPrefix);
		}

		// Register this component.
		ObjectBuilderFactory.getInstance()
				.registerClass(WCMURLCmpnt.class, new ObjectCreator()
				{
					// Lets the persistence layer create instances through the no-argument
					// constructor; each call returns a new object.
					public Object createObject()
					{
						return new WCMURLCmpnt();
					}
				});
	}

	public WCMURLCmpnt()
	{
		super();
	}

	/**
	 * Constructor for the persistence layer; all handling of the argument is left to the base
	 * class.
	 */
	public WCMURLCmpnt(PersistencyConstructorArgument pca)
	{
		super(pca);
	}

	/**
	 * Wraps ItemNotFoundException in RenderException because this override does not declare it. A
	 * missing HTTP request leaves portlet null, so local resolution runs.
	 */
	@Override
	protected Cmpnt getTargetCmpnt(RenderContext renderContext)
			throws AuthorisationException, RepositoryException,
			RenderException
	{
		HttpServletRequest httpRequest = renderContext.getServletContext().getHttpServletRequest();

		String portlet = null;
		if (httpRequest != null)
		{
			portlet = httpRequest.getParameter("WCMUrlPrefix");
		}

		ArrayCmpnt returnCmpnt;
       
		returnCmpnt = null;
		try
		{
			// Only an exact match of the token switches to the remote shell; any other value, or
			// none, resolves locally.
			if (portlet != null
					&& portlet.equals(WCM_REMOTE_RENDERING_PORTLET_TOKEN))
			{
				returnCmpnt = resolveRemotePortletURL(renderContext);
			}
			else
			{
				returnCmpnt = resolveLocally(renderContext);
				
			}
		}
		catch (ItemNotFoundException infe)
		{
			throw new RenderException(infe.getMessage(), infe);
		}
		
		return returnCmpnt;

	}

	private ArrayCmpnt resolveLocally(RenderContext renderContext)
			throws AuthorisationException, RepositoryException,
			RenderException, ItemNotFoundException
	{
		TextCmpnt tempCmpnt;
		int urlMode;
		ArrayCmpnt targetUrl = new ArrayCmpnt();
		boolean appearsInPortlet;
		       
		       
		// A request from the JSR content viewer counts as being inside a portlet even without a
		// portlet response, which matters for the "current" and "poc" modes.
		appearsInPortlet = renderContext.hasPortletResponse();
		boolean jsrContentViewerPortlet = PortletContextUtils.isJSRContentViewerPortlet(renderContext.getServletContext().getHttpServletRequest());
		
		appearsInPortlet = (appearsInPortlet || jsrContentViewerPortlet);
		
		// If there is a mode override.  If there is no mode override, then it means
		// to look at the mode properties for this component.
		String modeOverride = renderContext.getURLModeOverride();
		// The render context's override wins over the configured mode; m_mode can also be null
		// after setMode, which the next test covers.
		if (modeOverride == null)
		{
			modeOverride = m_mode;
		}
		
		// Pick a target for the URL.  In other words, should it index to a standalone
		// page or to a portal page.
		if ((modeOverride == null) || modeOverride.equalsIgnoreCase("current"))
		{
			if (appearsInPortlet)
			{
				urlMode = PORTAL_MODE;
			}
			else
			{
				urlMode = STANDALONE_MODE;
			}
		}
		else
		{
			// Any unrecognised string falls back like "current". For example, "Poc" outside a
			// portlet becomes STATIC_MODE, while "storable" gives POC_MODE even outside a portlet.
			if (modeOverride.equalsIgnoreCase("portal"))
				urlMode = PORTAL_MODE;
			else if (modeOverride.equalsIgnoreCase("standalone"))
				urlMode = STANDALONE_MODE;
			else if (modeOverride.equalsIgnoreCase("poc"))
			{
				// Outside a portlet the POC address is not available, so a static URL is used.
				if (appearsInPortlet)
				{
					urlMode = POC_MODE;
				}
				else
				{
					urlMode = STATIC_MODE;
				}
			}
			else if (modeOverride.equalsIgnoreCase("storable"))
				urlMode = POC_MODE;
			else if (modeOverride.equalsIgnoreCase("atom"))
				urlMode = ATOM_MODE;
			else if (modeOverride.equalsIgnoreCase("rest"))
				urlMode = REST_MODE;
			else if (modeOverride.equalsIgnoreCase("static"))
				urlMode = STATIC_MODE;
			else if (appearsInPortlet)
				urlMode = PORTAL_MODE;
			else
				urlMode = STANDALONE_MODE;
		}

		WebAppUrl wau = renderContext.getWebAppUrl();
		String contextPath = wau.getServletPath();

		// If the context path ends with a "/", remove it and then form the URL.
		if (contextPath.endsWith(CGIUtils.URL_PATH_SEP_STR))
		{
			contextPath = contextPath.substring(0, contextPath.length() - 1);
		}
		// True unless the current principal is the anonymous user.
		boolean bLoggedOut = true;
		// The user-management service is looked up twice: once to get the current principal and
		// once to test it. Anonymous principals get the public paths below and everyone else the
		// protected ones.
		if (WCMServiceManager
				.getService(UserManagementService.class)
				.isAnonymousUser(WCMServiceManager
						.getService(UserManagementService.class)
						.getCurrentPrincipalInfo()))
		 
		{
			bLoggedOut= false;
		}
	
		// Only portal mode with no target is downgraded here. The content path is resolved solely
		// to fill in the warning text.
		if (!appearsInPortlet && urlMode == PORTAL_MODE
				&& m_portalTarget == null)
		{
			// If this component doesn't appear in a portlet, but you are trying
			// to
			// link to a portal page, you'll get an exception that's confusing.
			// The
			// resolveCmpnt shouldn't die, since it can result in confusing
			// error
			// messages for the end user. Instead, just use a standalone link
			// which
			// will take you to the full page.
			String contentPathValue = resolveCmpntAsString(renderContext,
					getContentPath(renderContext));
			String errMsg = ResourceBundleUtils
					.getFormattedString(
							"com.selmevio.pluto.cmpnt.cmpnt",
							"SERV_WCMURL_ERROR_UNABLE_TO_GENERATE_URL_1",
							new Object[] { contentPathValue });
			s_log.log(Level.WARNING, errMsg);
			urlMode = STANDALONE_MODE;
		}

		// This resolves the content path an extra time, but only when FINER logging is enabled.
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.log(Level.FINER, "Generating a link for Portal with mode: " + urlMode);
			s_log.log(Level.FINER, "  Target is " + m_portalTarget);
			String contentPathValue = resolveCmpntAsString(renderContext,
					getContentPath(renderContext));
			s_log.log(Level.FINER, "  ContentPath " + contentPathValue);
		}

		// With no content id, nothing is added and an empty ArrayCmpnt is returned. The encoding
		// flag is handed to the site utilities rather than applied here.
		if (urlMode == POC_MODE)
		{
			if (getContentId(renderContext) != null)
			{
				try
				{
					String pocUrl = DomainLayerManager.getSiteUtils().getPocUrl(renderContext, getContentId(renderContext).getID(),
							m_htmlEncode != null ? m_htmlEncode.booleanValue() : URL_ENCODE_DEFAULT);
					targetUrl.add(new TextCmpnt(pocUrl));
				}
				catch (PocException pe)
				{
					throw new RenderException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_WCMURL_CMPNT_CANT_FIND_TARGET_1", new Object[] { getSourceType() }), pe);
				}
			}
		}
	        else if (urlMode == STATIC_MODE)
	        {
	            // Same flow as POC mode but asks the site utilities for a static URL; a missing id
	            // again yields an empty result.
	            Identity id = getContentId(renderContext);
	            if (id != null)
	            {
	                try
	                {
	                    String staticUrl = DomainLayerManager.getSiteUtils().getStaticUrl(renderContext, id.getID(), m_htmlEncode != null ? m_htmlEncode.booleanValue() : URL_ENCODE_DEFAULT);
	                    targetUrl.add(new TextCmpnt(staticUrl));
	                }
	                catch (PocException pe)
	                {
	                    throw new RenderException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_WCMURL_CMPNT_CANT_FIND_TARGET_1", new Object[] { getSourceType() }), pe);
	                }
	            }
	        }
		else if (urlMode == ATOM_MODE)
		{
			Identity id = getContentId(renderContext);
			verifyId(id);
			String idValue = id.getID();
			HttpServletRequest httpRequest = renderContext.getServletContext().getHttpServletRequest();

			StringBuilder sb = new StringBuilder();

			sb.append(httpRequest.getScheme()).append("://");
			sb.append(httpRequest.getServerName());
			if (httpRequest.getServerPort() != 80)
			{
				sb.append(':').append(httpRequest.getServerPort());
			}
			sb.append(s_atomApplicationContext);
			sb.append(
					(bLoggedOut) ? s_atomProtectedServletPath	: s_atomPublicServletPath		).append('/');
	
			// Top, site area and content types get the segments "top", "sitearea" and "content";
			// other types get no segment.
			String type = getSourceType();
			if (isTypeTop(type))
			{
				sb.append("top");
			}
			else if (isTypeSiteArea(type))
			{
				sb.append("sitearea");
			}
			else if (isTypeContent(type))
			{
				sb.append("content");
			}
			sb.append('/').append(idValue);
			String temp = sb.toString();
			// HTML encoding is applied to the finished URL as a whole.
			if (m_htmlEncode != null ? m_htmlEncode.booleanValue()
					: URL_ENCODE_DEFAULT)
			{
				temp = HTMLCodec.encode(temp);
			}
			targetUrl.add(new TextCmpnt(temp));

			if (s_log.isLoggable(Level.FINER))
			{
				s_log.log(Level.FINER, "Created ATOM publishing url for url cmpnt: " + temp);
			}
		}
		else if (urlMode == REST_MODE)
		{
			HttpServletRequest httpRequest = renderContext.getServletContext().getHttpServletRequest();

			StringBuilder sb = new StringBuilder();

			sb.append(httpRequest.getScheme()).append("://");
			sb.append(httpRequest.getServerName());
			if (httpRequest.getServerPort() != 80)
			{
				sb.append(':').append(httpRequest.getServerPort());
			}
			sb.append(s_restApplicationContext);
			sb.append(s_restLibrary);
			
	    	
			String type = getSourceType();
			// Site area and parent types use only the target site area's library. Content and auto
			// types both use the current item, differing only in the boolean passed to
			// getTargetCurrentItem.
			if (isTypeSiteArea(type)||isTypeParent(type))
			{
				sb.append(getTargetSiteAreaItem(renderContext).getLibrary().getId());
			}
			 else if (isTypeContent(type))
			    {
				Controllable siteAreaItem = getTargetCurrentItem(renderContext, true);
			    	sb.append(siteAreaItem.getLibrary().getId());
			    	sb.append(s_restDocument);	
			    	sb.append(siteAreaItem.extractReference().getID());
			        
			    }
			 else if (isTypeAuto(type))
			    {
				Controllable siteAreaItem = getTargetCurrentItem(renderContext, false);
			    	sb.append(siteAreaItem.getLibrary().getId());
			    	sb.append(s_restDocument);	
			    	sb.append(siteAreaItem.extractReference().getID());
			        
			    }
			sb.append(s_restFeed);
			String temp = sb.toString();
			if (m_htmlEncode != null ? m_htmlEncode.booleanValue()
					: URL_ENCODE_DEFAULT)
			{
				temp = HTMLCodec.encode(temp);
			}
			targetUrl.add(new TextCmpnt(temp));

			if (s_log.isLoggable(Level.FINER))
			{
				s_log.log(Level.FINER, "Created REST url for url cmpnt: " + temp);
			}
		}
		else if (urlMode == PORTAL_MODE)
		{
			tempCmpnt = null;
			// The JSR content viewer delegates URL building to its resolver in the else branch;
			// the other portlet contexts build the URL here.
			if (!jsrContentViewerPortlet)
			{
				
			// Example: portal context "/wps", protected path "/myportal", target "home", content
			// path "/lib/sa/item" give
			// "/wps/myportal/home?current=true&urile=wcm%3apath%3a/lib/sa/item&WCM_GLOBAL_CONTEXT=",
			// followed by the path again as a separate fragment. "%3a" is an encoded colon.
			if (m_portalTarget != null && m_portalTarget.length() > 0)
			{
				StringBuilder sb = new StringBuilder();

				sb.append(s_portalApplicationContext);
				sb.append(
						(bLoggedOut) ? s_portalProtectedServletPath	: s_portalPublicServletPath);
				if (m_portalTarget.charAt(0) != '/')
				{
					sb.append('/');
				}
				sb.append(m_portalTarget);
		    	sb.append('?').append("current");
				sb.append('=').append(Boolean.TRUE.toString());
				sb.append('&').append("urile");
				sb.append('=').append("wcm").append("%3a").append("path").append("%3a");

				// getContentPath returns a TextCmpnt whenever the id is non-null, which verifyId
				// has just ensured, so the cast holds. This branch does not consult m_htmlEncode.
				verifyId(getContentId(renderContext));
				tempCmpnt = (TextCmpnt) getContentPath(renderContext);
				sb.append(tempCmpnt.getText());
				if (m_pageDesign != null)
				{
					sb.append('&').append(
							"pagedesign");
					sb.append('=');
					sb.append(URLUtils.encode(m_pageDesign, URLUtils.ENCODING));
				}

				sb.append('&');
				sb.append("WCM_GLOBAL_CONTEXT");
				sb.append('=');
                
					String temp = sb.toString();
				targetUrl.add(new TextCmpnt(temp));

					// Reuses the path already resolved for the query instead of looking it up
					// again.
					addContentPath(targetUrl, tempCmpnt);

			} 
			else if (appearsInPortlet) // Don't want to get into trouble with the Portlet URL 
			{
				// The portlet URI carries the WCM_UPDATE_CONTEXT action. Any fragment after '#' is
				// cut off so the query string appended below is not placed after it.
				PortletResponse portletResponse = (PortletResponse) renderContext.getServletContext()
						.getHttpServletResponse();

				PortletURI portletURL = null;

				portletURL = portletResponse.createURI();
				portletURL.addAction("WCM_UPDATE_CONTEXT");

				String temp = portletURL.toString();
				int anchorPos = temp.indexOf('#');
				if (anchorPos > 0)
				{
					temp = temp.substring(0, anchorPos);
				}

				StringBuilder sb = new StringBuilder(temp);
				sb.append('?').append("WCM_PORTLET");
				sb.append('=').append(
						portletResponse
								.encodeNamespace("WCM"));

				if (m_pageDesign != null)
				{
					sb.append('&').append(
							"presentationtemplate");
					sb.append('=').append(
							URLUtils.encode(m_pageDesign, URLUtils.ENCODING));
				}

				sb.append('&');
				sb.append("WCM_GLOBAL_CONTEXT");
				sb.append('=');
				// WCM_GLOBAL_CONTEXT is given the WCM servlet path, and the content path fragment
				// added after encoding completes the value.
				sb.append(
						(bLoggedOut) ? s_wcmProtectedServletPath
								: s_wcmPublicServletPath);
		        
				temp = sb.toString();
				if (m_htmlEncode != null ? m_htmlEncode.booleanValue()
						: URL_ENCODE_DEFAULT)
				{
					// Only this prefix is HTML-encoded; the content path fragment added next is
					// appended unchanged.
					temp = HTMLCodec.encode(temp);
				}
				targetUrl.add(new TextCmpnt(temp));

				addContentPath(targetUrl, renderContext);
			}
		}
        else // JSRPortlet Content Viewer.
        {
        	//If we are in jsr content viewer, we get the resolver and render.
        	HttpServletResponse r= renderContext.getServletContext().getHttpServletResponse();
        	// The viewer's UrlResolver writes the whole URL into a StringWriter, using the
        	// unencoded content path plus the optional properties below, each wrapped in a String
        	// array. A null content path is passed as null.
        	HttpServletRequest req=renderContext.getServletContext().getHttpServletRequest();
        	Cmpnt cont= getContentPath(renderContext);
        	String resolvedContent=null;
        	if (cont != null)
        	{
        		resolvedContent=((TextCmpnt)cont).getText();
        	}
        	Map jsrProps= new HashMap(4);
        	
   			if (m_portalTarget != null && m_portalTarget.length() > 0)
			{
   				jsrProps.put("mapping", new String[]{m_portalTarget});
			}
   			
			if (m_targetCurrentPortalPage != null &&  m_targetCurrentPortalPage.booleanValue())
			{
				jsrProps.put("current", new String[]{ m_targetCurrentPortalPage.toString()});
			}
			if (m_pageDesign != null && m_pageDesign.length() > 0)
			{
					
				jsrProps.put("pagedesign", new String[]{m_pageDesign});
			}
   			if (m_usedIn!= null && m_usedIn.length() > 0)
			{
					
				jsrProps.put("urlContext", new String[]{m_usedIn});
			}
			if (m_htmlEncode != null)
			{
					
				jsrProps.put("htmlencode", new String[]{m_htmlEncode.toString()});
			}
   			 UrlResolver resolver= PortletContextUtils.getJSRUrlResolver(req);
   			 StringWriter sw= new StringWriter();
   			try {
				resolver.resolveURL(sw, renderContext,req, r, resolvedContent, jsrProps);
				String resolved= sw.toString();
				if (s_log.isLoggable(Level.FINEST))
					s_log.log(Level.FINER,"URL from urlResolver: " + resolved);
				targetUrl.add( new TextCmpnt(resolved));
			} catch (IOException e) {
				// An IOException from the resolver is rethrown as a RenderException so it fits
				// this method's declared exceptions.
				throw new  RenderException("Exception in UrlResolver: ", e);
			}
        	
        }
		}
		else
		{
			// Standalone links use the web app's own servlet path outside a portlet, and the full
			// WCM prefix inside one when "standalone" is requested. Example: "/wps/wcm/connect" +
			// "/lib/sa/item" + "?presentationtemplate=Design1".
			String temp;

			if (appearsInPortlet == false)
			{
				// Outside a portlet the URL is based on the servlet path of the current web application.
				temp = wau.getCompleteServletPath();
			}
			else
			{
				temp = bLoggedOut ? s_wcmProtectedURLPrefix : s_wcmPublicURLPrefix;
			}
			if (m_htmlEncode != null ? m_htmlEncode.booleanValue()
					: URL_ENCODE_DEFAULT)
			{
				temp = HTMLCodec.encode(temp);
			}
			targetUrl.add(new TextCmpnt(temp));

			addContentPath(targetUrl, renderContext);

			if (m_pageDesign != null)
			{
				StringBuilder sb = new StringBuilder(64);

				sb.append('?').append("presentationtemplate");
				sb.append('=');
				sb.append(URLUtils.encode(m_pageDesign, URLUtils.ENCODING));
				targetUrl.add(new TextCmpnt(sb.toString()));
			}
		}

		if (s_log.isLoggable(Level.FINE))
		{
			s_log.log(Level.FINE, "Generated Local URL ");
		}

		return targetUrl;

	}

	// *****************************************************
	// Builds the URL shell for the remote rendering portlet
	// *****************************************************
	private ArrayCmpnt resolveRemotePortletURL(
			RenderContext renderContext) throws AuthorisationException,
			RepositoryException, RenderException, ItemNotFoundException
	{
       
		// Only a null m_mode or "portal" selects portal mode here; the default "current" and all
		// other values use the shell. The render context's mode override is not consulted.
		boolean portalMode;

		String portalTarget = m_portalTarget;
		Cmpnt contentPath;

		// First things first, we need to construct a CMPNT Shell that is used in the
		// render process.  This shell will give the remote renderer enough information
		// so that it can render whatever context we want in any case.
		ArrayCmpnt targetUrl = new ArrayCmpnt();
		portalMode = m_mode == null ? true : // Default
				(m_mode.equalsIgnoreCase("portal"));
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.log(Level.FINER, "Generating RemotePortlet link for Portal : "
					+ portalMode);
			s_log.log(Level.FINER, "  Target is " + m_portalTarget);
			contentPath = getContentPath(renderContext);
			s_log.log(Level.FINER, "  ContentPath "
					+ resolveCmpntAsString(renderContext, contentPath));
		}

		// The shell branch emits "<WCM_RP><WCM_RP_REMOTE_CONTEXT>", the path and
		// "&WCM_GLOBAL_CONTEXT=". Both branches then add "<WCM_RP_REMOTE_CONTEXT>" and the path,
		// so the shell carries the path twice.
		if (!portalMode || portalTarget == null)
		{
			targetUrl.add(new TextCmpnt("<WCM_RP><WCM_RP_REMOTE_CONTEXT>"));
			// Not a portal page, so we rely upon a shell and get the information from
			// that.
			addContentPath(targetUrl, renderContext);

			targetUrl.add(new TextCmpnt("&WCM_GLOBAL_CONTEXT="));
		}
		else
		{
			// Example: target "home/news" becomes
			// "<WCM_RP_LOCAL_PORTAL>/home/news?WCM_GLOBAL_CONTEXT=", followed by the
			// remote-context marker and the path.
			targetUrl.add(new TextCmpnt("<WCM_RP_LOCAL_PORTAL>"
					+ encodePath(portalTarget) + "?WCM_GLOBAL_CONTEXT="));
		}

		// Add the root for the page we are going to go to.
		targetUrl.add(new TextCmpnt("<WCM_RP_REMOTE_CONTEXT>"));

		addContentPath(targetUrl, renderContext);

		if (s_log.isLoggable(Level.FINE))
		{
			s_log.log(Level.FINE, "Generated RemoteRenderer URL ");
		}
		return targetUrl;
	}

	/**
	 * Resolves the content path for the current item and hands it to the overload that appends it.
	 */
	private void addContentPath(ArrayCmpnt urlCmpnt,
			RenderContext renderContext) throws AuthorisationException,
			RepositoryException, RenderException
	{
		Cmpnt contentPath;

		contentPath = getContentPath(renderContext);
		addContentPath(urlCmpnt, contentPath);
	}

	/**
	 * Array paths are flattened into the target so the URL stays one level deep. A null path,
	 * which getContentPath returns when no id is found, is passed to add as it is.
	 */
	private void addContentPath(ArrayCmpnt urlCmpnt, Cmpnt contentPath)
			throws AuthorisationException, RepositoryException,
			RenderException
	{
		if (contentPath instanceof ArrayCmpnt)
		{
			urlCmpnt.addAll((ArrayCmpnt) contentPath);
		}
		else
		{
			urlCmpnt.add(contentPath);
		}
	}

	// ***********************************************************
	// Getter and Setter methods
	// ***********************************************************

	public String getMode()
	{
		return m_mode;
	}

	/**
	 * Accepts any string; matching happens later and ignores case. Null acts like "current" in
	 * local resolution and like "portal" in remote resolution.
	 */
	public void setMode(String mode)
	{
		m_mode = mode;
	}

	public String getPortalTarget()
	{
		return m_portalTarget;
	}

	/**
	 * A leading slash is optional, since one is added when missing in portal-target links.
	 */
	public void setPortalTarget(String x)
	{
		m_portalTarget = x;
	}

	public Boolean getHtmlEncode()
	{
		return m_htmlEncode;
	}
	/**
	 * Passing null restores the URL_ENCODE_DEFAULT behaviour.
	 */
	public void setHtmlEncode(Boolean x)
	{
		m_htmlEncode = x;
	}

	public String getPageDesign()
	{
		return m_pageDesign;
	}

	public void setPageDesign(String x)
	{
		m_pageDesign = x;
	}

	public Boolean getTargetCurrentPortalPage()
	{
		return m_targetCurrentPortalPage;
	}

	public void setTargetCurrentPortalPage(Boolean x)
	{
		m_targetCurrentPortalPage = x;
	}
	/**
	 * This method sets the context in which the generated URL will be used.
	 */
	 public void setUsedIn(String x)
	 {
		 this.m_usedIn = x;
	 }
	 
	 public String getUsedIn()
	 {
		 return this.m_usedIn ;
	 }

	/**
	 * Empty segments from leading, trailing or repeated separators are dropped, and each remaining
	 * segment is encoded with StringUtils.encode and preceded by '/'. An empty path gives an empty
	 * string.
	 */
	private String encodePath(String path)
	{
		StringBuilder sb = new StringBuilder(64);
		StringTokenizer st = new StringTokenizer(path, CGIUtils.URL_PATH_SEP_STR);
		while (st.hasMoreTokens())
		{
			sb.append('/');
			sb.append(StringUtils.encode(st.nextToken()));
		}
		return sb.toString();
	}

	/**
	 * Returns null only when getContentId yields null, which can happen only for the types that
	 * skip verifyId. If the path lookup fails, the error is logged at SEVERE and a TextCmpnt with
	 * empty text is returned instead of throwing.
	 */
	protected Cmpnt getContentPath(RenderContext renderContext)
			throws AuthorisationException, RepositoryException,
			RenderException
	{
		TextCmpnt contentPath = null;

		String contentPathStr = "";
		Identity contentIdentity = null;

		contentIdentity = getContentId(renderContext);

		if (contentIdentity != null)
		{
			try
			{
				contentPathStr = ServiceLayerManager.getItemPathUtil().getItemPath(renderContext, (IdentityReference) contentIdentity).toString();
			}
			catch (ItemNotFoundException infe)
			{
				s_log.log(Level.SEVERE, infe.getMessage(), infe);
				contentPathStr = "";
			}
			contentPath = new TextCmpnt(contentPathStr);
		}

		return contentPath;
	}

	/**
	 * The source type's numeric id selects which target lookup runs, and that lookup decides
	 * whether a missing item is tolerated.
	 */
	private Identity getContentId(RenderContext renderContext)
			throws RenderException, AuthorisationException,
			RepositoryRetrievalException
	{
		Identity contentIdentity;

		contentIdentity = null;

		// Type ids as returned by BaseReferenceCmpnt.toTypeID
		switch (toTypeID(getSourceType()))
		{
			// Only cases 1 and 6 skip verifyId, so only they can return null. The default uses the
			// same lookup as case 1 but throws when it finds nothing.
			case 1:
				contentIdentity = getTargetCurrentItemID(renderContext, true);
				break;
			case 2:
				contentIdentity = getTargetSiteAreaItemID(renderContext);
				verifyId(contentIdentity);
				break;
			case 3:
				contentIdentity = getTargetTopItemID(renderContext);
				verifyId(contentIdentity);
				break;
			case 6:
				contentIdentity = getTargetCurrentItemID(renderContext, false);
				break;
			case 7:
				contentIdentity = getTargetParentItemID(renderContext);
				verifyId(contentIdentity);
				break;
			default:
				contentIdentity = getTargetCurrentItemID(renderContext, true);
				verifyId(contentIdentity);
				break;
		}

		return contentIdentity;
	}

	/**
	 * The error message names the configured source type, so a failed lookup reports which
	 * reference kind could not be resolved.
	 */
	private void verifyId(Identity contentIdentity) throws RenderException
	{
		if (contentIdentity == null)
		{
			String msg = ResourceBundleUtils.getFormattedString(
					"com.selmevio.pluto.cmpnt.cmpnt",
					"SERV_WCMURL_CMPNT_CANT_FIND_TARGET_1", new Object[]
					{ getSourceType() });
			throw new RenderException(msg);
		}
	}
	
	@Override
	public boolean checkNull()
	{
		// The component counts as empty only if the base class agrees and both mode and target are
		// null or empty. Because m_mode starts as "current", a new instance is not empty until
		// setMode clears it.
		return super.checkNull() && (m_mode==null || m_mode.length() == 0)
				&& (m_portalTarget == null || m_portalTarget.length() == 0);
	}

	// Getting information about the component.
	@Override
	public String getGuiCmpntName(Locale locale)
	{
		// Looks up the display name in the component resource bundle for the given locale.
		return ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt",
				"SERV_WCMURL_CMPNT_GUI_NAME", locale);
	}

}
