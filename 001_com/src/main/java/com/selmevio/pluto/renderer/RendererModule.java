package com.selmevio.pluto.renderer;

import com.selmevio.identity.IdentityCorruptException;
import com.selmevio.identity.IdentityUtils;
import com.selmevio.persistency.xml.MIMECharsetEncoder;
import com.selmevio.pluto.Pluto;
import com.selmevio.pluto.cmpnt.BaseReferenceCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntReference;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.renderer.inplace.InplaceRenderRequestHandler;
import com.selmevio.pluto.renderer.inplace.InplaceRequestDispatcher;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.SecurityUtils;
import com.selmevio.pluto.security.UserRetrievalException;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.selmevio.util.WebAppUrl;
import com.selmevio.version.Version;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.app.ui.portlet.PortletContextUtils;
import com.ibm.workplace.wcm.data.activity.PageActivityEvent;
import com.ibm.workplace.wcm.dispatcher.Dispatcher;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.activity.ActivityService;
import com.ibm.workplace.wcm.services.addressability.AddressabilityService;
import com.ibm.workplace.wcm.services.addressability.PocException;
import com.ibm.workplace.wcm.services.addressability.PocURLFactory;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.wcm.resolver.WcmPathURI;
import com.obvelix.connect.ClientInterface;
import com.obvelix.connect.Connect;
import com.obvelix.connect.business.ConnectTagContext;
import com.obvelix.connect.business.ProcessableObjectFactory;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.business.SimpleRequestContext;
import com.obvelix.connect.business.module.FatalModuleInitException;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ModuleInitException;
import com.obvelix.connect.business.module.ServiceException;
import com.obvelix.connect.business.module.SimpleRequestModule;
import com.obvelix.connect.business.web.BLWebServer;
import com.obvelix.connect.business.web.XMLDocumentProcessingStatus;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.cache.CacheUtils;
import com.obvelix.connect.cache.Cacheable;
import com.obvelix.connect.cache.CacheableWork;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.connector.http.MimeMessageContent;
import com.obvelix.connect.data.MimeObject;
import com.obvelix.connect.data.ProcessableObject;
import com.obvelix.connect.data.TextMime;
import com.obvelix.connect.data.xml.XMLDocument;
import com.obvelix.connect.user.AuthenticationCode;
import com.obvelix.connect.utils.Config;
import com.obvelix.connect.utils.ConnectRequest;
import com.obvelix.connect.utils.ExpiryDateFormat;
import com.obvelix.connect.utils.HttpResponseUtil;
import com.obvelix.connect.wmmcomms.AnonymousPrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletResponse;

public class RendererModule extends BLWebServer implements SimpleRequestModule {

	// ///////////////////////////////////////////////
	// Private/Protected Static Constants
	// ///////////////////////////////////////////////

	private static Logger s_log = WCMLogger.getLogger(RendererModule.class);

	/**
	 * Key stored in the session mapper extra data; its value tells whether the rendered content was not
	 * taken from the URL.
	 */
	public static final String CACHER_DEFAULT_CONTENT_USED_KEY = "CACHER:DEFAULT_CONTENT_USED";

	private static final String RENDERING_ILWWCM_CONTENT_KEY = "RendererModule:RENDERING_ILWWCM_CONTENT:";

	private static final String PORTLET_CONFIG_INDICATOR = "WCM_CONTENT_TYPE_OPTIONS";

	private static final String PAGE_EDIT_INDICATOR = "pop=pop";

	/** Url prefix param name **/
	private static final String WCM_URL_PREFIX_PARAM = "WCMUrlPrefix";

	private static final String WCM_RRP_TOKEN = "[WCM_RP]";

	/** Name of the cache that holds the layout content items */
	private static final String CONTENT_CACHE = "CONTENT";
	
	// Render Module tuning Params
    //
	
    // Rendering pre-processing takes a long time. Warn the customer if we spent too much time
    // doing it.
    //
    public static long m_renderingPreProcessingTimeWarningThreshold
                        = WCMConfig.getInt("connect.renderPreProcessingTimeWarningThreshold", -1);

    // Render processing takes a long time. Warn the customer if we spent too much time
    // doing it.
    //
    public static long m_renderingProcessingTimeWarningThreshold
                        = WCMConfig.getInt("connect.renderProcessingTimeWarningThreshold", -1);    		


	/**
	 * This constant key stores the current WCM Render Context in the <code>HttpServletRequest</code> 
	 * attributes.  
	 */
	public static final String WCM_CURRENT_RENDER_CONTEXT = "RendererModule:CURRENT_WCM_RENDER_CONTEXT";

	/** 
	 * Request attribute that overrides the cache key. Setting this key causes the pathinfo
	 * supplied in the request to be ignored and the override value to be used instead. 
	 */
	public static final String WCM_CACHE_KEY_OVERRIDE = "WCM_CACHE_KEY_OVERRIDE";

	/**
	 * Key indicating a WCM rendering request.
	 */
	public static final String WCM_RENDERING_KEY = "WCM_RENDERING_REQUEST";

	/**
	 * Set of query string parameters to remove from query string before
	 * constructing cache key.
	 * 
	 * Note: all comparisons are case insensitive (ENGLISH Locale)
	 */
	private static final Set<String> s_paramsToRemoveFromCacheKey = new HashSet<String>();

	static {
		// Names are stored upper-cased, and isParamToRemoveFromCacheKey upper-cases before looking
		// up, so matching ignores case. Two requests that differ only in these parameters build
		// the same cache key.
		s_paramsToRemoveFromCacheKey.add("CONNECTORCACHE"
				.toUpperCase(Locale.ENGLISH));
		s_paramsToRemoveFromCacheKey.add("CONNECTORCACHEEXPIRES"
				.toUpperCase(Locale.ENGLISH));
		s_paramsToRemoveFromCacheKey.add("CACHE"
				.toUpperCase(Locale.ENGLISH));
		s_paramsToRemoveFromCacheKey.add("EXPIRES"
				.toUpperCase(Locale.ENGLISH));
		s_paramsToRemoveFromCacheKey.add("ContentCache"
				.toUpperCase(Locale.ENGLISH));
		s_paramsToRemoveFromCacheKey.add("ContentCacheExpires"
				.toUpperCase(Locale.ENGLISH));
		// The dispatcher is assigned here, not at its declaration further down. That declaration
		// has no initializer, so it leaves this value alone. Adding an initializer there would run
		// after this block and replace the value.
		s_inplaceDispatcher = new InplaceRequestDispatcher();
	}

	public static final String MIMETYPE_HTML = "text/html";

	// ///////////////////////////////////////////////
	// Private/Protected/Package Members
	// ///////////////////////////////////////////////

	private boolean m_includeLastModifiedResponseHeader = true;
	private String m_encoding;

	/**
	 * Inplace render request dispatcher instance
	 */
	private static Dispatcher<RenderContext, InplaceRenderRequestHandler, TextMime> s_inplaceDispatcher;

	// ///////////////////////////////////////////////
	// Public Constructors
	// ///////////////////////////////////////////////

	public RendererModule() {
		// Anything other than "true", in any case, turns off the 304 handling in
		// processNonConnectTagCacheableRequest.
		m_includeLastModifiedResponseHeader = Boolean.valueOf(WCMConfig
				.getString("wcm.responseHeader.includeLastModified", "true"));
		// The configured name is normalised to a Java encoding name, defaulting to "UTF8".
		m_encoding = MIMECharsetEncoder.ensureJavaEncoding(WCMConfig.getString(
				"connect.defaultencoding", "UTF8"));
		if (s_log.isLoggable(Level.INFO)) {
			s_log.log(Level.INFO, "Setting Renderer encoding to: " + m_encoding);
		}
	}

	// ///////////////////////////////////////////////
	// Public Methods
	// ///////////////////////////////////////////////

	@Override
	public void init() throws FatalModuleInitException {
		// init base renderer. In exceptional cases if the renderer initialisation results in exception
		// then throw a FatalModuleInitException
		try {
			// A failing base initialisation becomes fatal, which deactivates the renderer instead
			// of leaving it half started.
			super.init();
		}
		catch (ModuleInitException e) {
			throw new FatalModuleInitException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.renderer.render", 
			        "SERV_RENDERER_NOT_READY_1", new Object[] { "IBM Web Content Manager" }));  
		}
		
        // check if the Pluto system is intialized. If not throw a FatalModuleInitException to deactivate
        // the renderer
		if (!Pluto.isReady()) {
			throw new FatalModuleInitException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.renderer.render", 
                    "SERV_RENDERER_NOT_READY_1", new Object[] { "IBM Web Content Manager" }));
		}
	}

	@Override
	protected String getProcessingCacheName() {
		return CONTENT_CACHE;
	}

	/**
     * Get module info.
     *
     * @return  ModuleInfo
     *
     */
    @Override
    protected ModuleInfo buildInfo() {		
		return new ModuleInfo(
            getName(),
		 	ResourceBundleUtils.getString("com.selmevio.pluto.renderer.render", "SERV_RENDER_MODULE_DESC"),
            new Version(0, 0, 0),
            new Version(0, 0, 0),
            new Version(0, 0, 0),
            getConfigurationKey()
        );    
    }
    
    /**
	 * Get the module name.
	 * 
	 * @return The module name.
	 */
	@Override
	public String getName() {
		return ResourceBundleUtils.getString("com.selmevio.pluto.renderer.render", "SERV_RENDER_MODULE_NAME"); 
	}

	/** Return default page encoding */
	public String getEncoding() {
		return m_encoding;
	}

	/**
	 * Simple process implementation.
	 * 
	 * Convert the SimpleRequestContext to a ServletContext and do standard processing.
	 */
	@Override
	public HttpResponse processSimple(SimpleRequestContext p_simpleContext) throws ServiceException {

		boolean bLog = s_log.isLoggable(Level.FINEST);

        // A dependent module initialisation request gets an uncached response straight away.
		String action = p_simpleContext.getRequest().getString("SRV");
		HttpResponse resp = null;
		// Returns before any path parsing. The response is marked uncacheable.
		if ("dependentInit".equalsIgnoreCase(action)) {
			resp = new HttpResponse(1);
			resp.dontCache();
			return resp;
		}
		// if it is not a dependent module initialisation request then handle as a regular request
		
		if (bLog) {
			s_log.log(Level.FINEST, "Starting Simple request");
		}

		// Get servlet path & request URI
		String servletPath = (String) p_simpleContext.getRequest().remove(
				"SERVLET_PATH");
		String requestURI = null;
		if (p_simpleContext.getInvocationURL() != null) {
			requestURI = p_simpleContext.getInvocationURL().toString();
		}

		// Get pathInfo from request
		String pathInfo;		
		if (bLog) {
			s_log.log(Level.FINEST,  "Retrieving PathInfo from request");
		}		
		
		pathInfo = p_simpleContext.getRequest().getString("path");			
		String action1;
		if (pathInfo == null) {		
			if (bLog) {
				s_log.log(Level.FINEST, "PathInfo was not found in request, attempting to calculate from requestURI");
			}
			action1 = p_simpleContext.getRequest().getString("ACTION");			
			if (action1 != null) {
				action1 = CGIUtils.removeQueryString(action1);
				if (requestURI != null) {
					if (servletPath != null) {					
						// Adjust server request URI to be consistent with local request URI
						action1 = CGIUtils.changeLocalToServerRequest(action1, requestURI, servletPath);
					}
					// pathInfo is whatever follows requestURI in ACTION. Example: ACTION
					// "/wps/wcm/connect/lib/site?x=1" with requestURI "/wps/wcm/connect" loses its
					// query above and yields "/lib/site". startsWith guarantees indexOf returns 0.
					if (action1.startsWith(requestURI)) {
						// Extract pathInfo from requestURI
						pathInfo = action1.substring(action1.indexOf(requestURI) + requestURI.length());
					}
				}
			}			
		} else {
			if (bLog) {
				s_log.log(Level.FINEST, "Constructing requestURI from pathInfo");
			}
			// Build the requestURI from the invocation URL and pathInfo
			action1 = CGIUtils.getRequestURI(requestURI, pathInfo);
		}
	
		// Determine whether or not we should process with the renderer.
		// Without both pathInfo and requestURI the request is passed to the BLWebServer code,
		// since we can't process with pluto without knowing the path of the file.
		//
		if (pathInfo != null && action1 != null) {

			if (bLog) {
				s_log.log(Level.FINEST, "Converting SimpleRequestContext to ServletContext.");
			}
			// Convert SimpleRequestContext into a ServletContext
			ServletContext context = new ServletContext(p_simpleContext, servletPath, action1, pathInfo);

			// Remove unused request params
			ConnectRequest cRequest = context.getRequest();
			// path and ACTION have served to locate the item and are dropped from the request.
			cRequest.remove("path");
			cRequest.remove("ACTION");			

			// Get response
			try {
				resp = doCoreProcessing(context);
			}
			catch (BadPathInfoException bpe) {
				if (s_log.isLoggable(Level.FINE)) {
					s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.renderer.render", "SERV_URL_INVALID_1", new Object[] {bpe.getMessage()}));
				}
				// An unusable path falls back to plain BLWebServer simple processing rather than
				// an error.
				resp = processSimpleConnectRequest(p_simpleContext);
			}
			catch (RenderException e) {
				s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.renderer.render", "SERV_RENDER_FAILED_1", new Object[] {e.toString()}), e);
				resp = HttpResponseUtil.createInternalErrorResponse();
			}
		}
		else {
			if (s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINE, "PathInfo and/or RequestURI not valid for Renderer, passing request to BLWebServer");
			}
			resp = super.processSimple(p_simpleContext);
		}

		// Convert response content (if available) into an XMLDocument
		if (resp.getContent() != null) {
			resp.setContent(convertContentToXMLDocument(resp));
		}		
       
		if (bLog) {
			s_log.log(Level.FINEST, "Finished Simple request.");
		}
		
		return resp;
	}

	/**
	 * Convert the response into an XMLDocument
	 */
	private XMLDocument convertContentToXMLDocument(HttpResponse p_response) {	    
		XMLDocument doc = null;

		MimeMessageContent mimeMessgContent = p_response.getContent();
		if (mimeMessgContent instanceof XMLDocument) {
			// If the response is already is an XML Document, do nothing 
			doc = (XMLDocument) mimeMessgContent;
			
		} else {
			// If the document is not already an XML document, create one
			ProcessableObjectFactory itsFactory = new ProcessableObjectFactory();
			// Content that is not yet an XMLDocument must be a MimeObject, and its MIME type must
			// make the factory return an XMLDocument; otherwise the casts throw
			// ClassCastException.
			doc = (XMLDocument) itsFactory.create(p_response.getContent().getMimeType());
			doc.setEncoding(mimeMessgContent.getEncoding());			
			doc.parse(((MimeObject)mimeMessgContent).getContent());
		}

		return doc;	    
	}

    
	/**
	 * Process implementation.
	 * 
	 * Override processX methods where necessary.
	 * 
	 */
	@Override
	public HttpResponse process(ServletContext p_context) throws ServiceException {
	    HttpResponse resp = null;

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST, "Starting request");
		}
		
        // Store a flag in the session mapper that indicates whether or not the renderer is responsible for the 
        // processing of this request. The flag is checked in qualifyLinks.
        //
      
		// Process the request and get the response
        try {
            // The flag is keyed by thread name, so each request thread reads only its own entry.
            // It is put inside the try so that the finally below always removes it, even when
            // processing throws.
            Connect.getSessionMapper().getExtraData().put(generateRenderingFlagKey(), true);
            resp = doCoreProcessing(p_context);
		}
		catch (BadPathInfoException bpe) {
			if (s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.renderer.render", "SERV_URL_INVALID_1", new Object[] {bpe.getMessage()}));
			}
			// On the fallback to BLWebServer processing the flag turns false, and only then does
			// qualifyLinks let the base class qualify links in this response.
			Connect.getSessionMapper().getExtraData().put(generateRenderingFlagKey(), false);
			resp = processConnectRequest(p_context);
		}
		catch (RenderException e) {
			if (s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.renderer.render", "SERV_RENDER_FAILED_1", new Object[] {e.toString()}), e);
			} else {			    
				s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.renderer.render", "SERV_RENDER_FAILED_1", new Object[] {e.toString()}));
			}
			resp = HttpResponseUtil.createInternalErrorResponse();
		}
        finally {
            // Removed on every path, including exceptions, so a later request served on the same
            // thread does not inherit a stale value.
            Connect.getSessionMapper().getExtraData().remove(generateRenderingFlagKey());
        }

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST, "Finished request.");
		}

		// Return response
		return resp;
	}
    
    private String generateRenderingFlagKey()
    {
        return RENDERING_ILWWCM_CONTENT_KEY + Thread.currentThread().getName();
    }

	/**
	 * Process the request. This is the method that is called to do the real work of processing the
	 * request.
	 * 
	 * @param p_context
	 * @return
	 * @throws RenderException
	 */
	private HttpResponse doCoreProcessing(ServletContext p_context) throws RenderException {

		HttpResponse resp = null;
		boolean bLog = s_log.isLoggable(Level.FINEST);
		
		if (bLog) {
			s_log.log(Level.FINEST, "Starting Core Processing");
		}

		// Store the current request
		HttpResponseUtil.storeCurrentRequest(p_context);

		// Get the activity service
		ActivityService aceSvc = WCMServiceManager.getService(ActivityService.class);
		RenderContext context = null;

		// Keep track of how long it takes to service the request. Also
		// need to know if we're using the ActivityService in order to
		// create a PageActivityEvent for recording the statistic. We
		// will keep  track of the RenderContext in order to create the
		// PageActivityEvent later.
		Date startTime = new Date();
		boolean bActivityProfiling = aceSvc.isProfilingEnabled(p_context);
		PageActivityEvent page = null;
		// startPage is paired with finishPage in the outer finally, which also runs for the early
		// return after the user check.
		if (bActivityProfiling) {
			// Tell the activity service that we're about to start a page
			//
			page = aceSvc.startPage();
		}
		
		try {
			// examine the user credentials in the request object to determine if the user is still valid
		    resp = checkUserValid(p_context.getAuthentication());
			if (resp != null) {				
				return resp; // if the user credentials are invalid, then return the response
							 // with the appropriate unauthorised code
			}

			AuthorisationException authEx = null;
			
			try {
				String path = null;
				// A "path" request parameter takes precedence over the servlet pathInfo.
				if (p_context.getRequest().getString("path") != null)
					path = p_context.getRequest().getString("path");
				else
					path = p_context.getPathInfo();
				
				if (bLog) {
					s_log.finest("The request pathinfo is " + path);
				}

				// Need to check for render context params
				String WCMUrlPrefixParam = p_context.getRequest().getString(WCM_URL_PREFIX_PARAM, "");
				WCMUrlPrefixParam = StringUtils.decode(WCMUrlPrefixParam);

				String WCMFullyQualifyURLs = p_context.getRequest().getString("WCMFullyQualifyURLs", "true");
				WCMFullyQualifyURLs = StringUtils.decode(WCMFullyQualifyURLs );
				
				boolean fullyQualify = true;
				// Only "false", in any case, turns qualification off; any other value keeps it on.
				if (WCMFullyQualifyURLs.equalsIgnoreCase("false"))
				    fullyQualify = false;

				String WCMRenderAbsoluteURLs = p_context.getRequest().getString("WCMRenderAbsoluteURLs");
				// A missing parameter parses as false.
				boolean renderAbsoluteURLs = Boolean.parseBoolean(WCMRenderAbsoluteURLs);
				WebAppUrl link = new WebAppUrl(p_context.getRequestURIString(), p_context.getPath(), path, WCMUrlPrefixParam, fullyQualify, renderAbsoluteURLs);
				// obtain the access context to validate the credentials later on
				AccessContext userAccessContext = SecurityUtils.getCachedAccessContext(0);						
				
				// No RenderContext is created for SRV=cacheSite requests
				if (!"cacheSite".equals(p_context.getRequest().getString("SRV"))) {
					context = new RenderContext(p_context, link, userAccessContext, Connect.getSessionMapper().getSession());
					if (page != null) {	// if we need profiling add the activity to the thread
						page.updateRenderContext(context);
					}
				
					resp = checkLogin(context); // checks if the user wants to login explicitly 
				}
			}

			catch (DirectPortalPageRequestException portalPageRequest) {
			    
				// If this is a content item path, see if we can have the portal handle the page.
				// Generate the URL of the portal item that can render this content item
				//
				if (portalPageRequest.getItemPath() != null) {
					try {
						// Construct the item URI
						//
						URI itemURI = WcmPathURI.newInstance(portalPageRequest.getItemPath(), null);
    
						try {
							// Get the URL
							//
						    AddressabilityService addSvc =
						    	WCMServiceManager.getService(AddressabilityService.class);
						    PocURLFactory urlFactory = addSvc.getPocURLFactory(p_context.getHttpServletRequest(), p_context.getHttpServletResponse());
						    
						    // get the user manager service to check if the current access context is anonymous or not
						    UserManagementService userMgtService = WCMServiceManager.getService(UserManagementService.class);
							// check if user is anonymous. Factor that decides if the source is the public or authenticated page
							boolean bAnonymousUser = userMgtService.isAnonymousUser(userMgtService.getCurrentPrincipalInfo());
							
							// pick the appropriate POC page type depending on the access context of the user.
						    String itemUrl = null;						    
						    if (bAnonymousUser) {
						        itemUrl = urlFactory.getPublicPocURL(itemURI);
						    } else {
						        itemUrl = urlFactory.getProtectedPocURL(itemURI);
						    }
						    	
						    if (s_log.isLoggable(Level.FINER)) 
						    {
								s_log.log(Level.FINER, "Created poc url: " + itemUrl);
						    }
						    
						    // create a temporary redirect to the content reference
						    resp = HttpResponseUtil.createRedirectResponse(itemUrl);
						    
						} catch (PocException poce) {
						    
							// Something went wrong creating the url
							//
							if (s_log.isLoggable(Level.FINER))
							{
								s_log.log(Level.FINE, "Error creating poc url to " + itemURI, poce);
							}							
							// The original portal page exception is rethrown, not the
							// PocException.
							throw portalPageRequest;
						}

					} catch (URISyntaxException urise) {
					    
						// Log an error and continue.
						// The item URI was not formatted properly
						//
						if (s_log.isLoggable(Level.FINE)) {
							s_log.log(Level.FINE, "", urise);
						}
					}
				}
			
				// resp is still null when the item path was absent or its URI was malformed. The
				// original exception then propagates.
				if (resp == null) {
					throw portalPageRequest;
				}
			}
			catch (AuthorisationException ae) {
				// Recorded so the timing warning below can name it, then rethrown to the outer
				// catch, which answers 401.
				authEx = ae;
				throw ae;
			}
			finally {
				// Now we check if we spending too much time doing rendering preprocessing.
		          if (m_renderingPreProcessingTimeWarningThreshold > 0) {
		              Date preprocessingEndtime = new Date();
		              long spentRenderingTime = preprocessingEndtime.getTime() - startTime.getTime();
		              if (spentRenderingTime > m_renderingPreProcessingTimeWarningThreshold) {
		                  // yess. too long. Might want to let the customer know about this.
		                  s_log.log(Level.INFO, "WARNING: Spent ["
		                          + spentRenderingTime
		                          + "] milliseconds pre-processing render request for item ["
		                          + p_context.getRequestURIString()
		                          + "] which is longer than the configured warning level ["
		                          + m_renderingPreProcessingTimeWarningThreshold
		                          + "]"
		                          + (authEx != null ? ". Identified exception ["
		                                  + authEx + "]" : ""));
		              }
		          }
			}

			if (resp == null) {
				if (bLog) {
					s_log.finest("Process the request. User did not attempt login");
				}
				// Cleared before rendering, so a value left by an earlier request is not seen when
				// nothing is rendered.
				Connect.getSessionMapper().getExtraData().remove(CACHER_DEFAULT_CONTENT_USED_KEY);

				// Talk to Pluto to get a response
				if (context != null) {
					resp = processRenderContext(context);
				}

				if (resp != null) {
					// Mark whether the rendered content was not taken from the URL.
					Connect.getSessionMapper().getExtraData().put(CACHER_DEFAULT_CONTENT_USED_KEY,
							!context.isContentInUrl());
				}
			}
		}
		catch (AuthorisationException ae) {
			

			if (s_log.isLoggable(Level.FINEST)) {
			    s_log.log(Level.FINEST, "Illegal access: " + ae.getMessage()); 
			}
			
			resp = HttpResponseUtil.createUnauthorisedResponse(HttpResponseUtil.getCurrentRequest());

		}
		catch (RepositoryException re) {
			// context may still be null if the failure came before it was created; the set then
			// holds a single null.
			re.getObjectsToDumpInFFDC().addAll(new HashSet<Object>(Arrays.asList(context)));
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST, WCMCoreMessages.SERV_ERROR_PROCESSING_REQUEST_0.formatMessage(Locale.getDefault(), new Object[0]), re);
			}
			resp = HttpResponseUtil.createFileNotFoundResponse();
		}
		catch (ItemNotFoundException inf) {
			inf.getObjectsToDumpInFFDC().addAll(new HashSet<Object>(Arrays.asList(context)));
			if (s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINEST, WCMCoreMessages.SERV_ERROR_PROCESSING_REQUEST_0.formatMessage(Locale.getDefault(), new Object[] {inf.toString()}), inf);
			} else {
                s_log.log(Level.WARNING, WCMCoreMessages.SERV_ERROR_PROCESSING_REQUEST_0.formatMessage(Locale.getDefault(), new Object[] {inf.toString()}));               
			}
			resp = HttpResponseUtil.createFileNotFoundResponse();
		}
		catch (BadPathInfoException bpie) {
			bpie.getObjectsToDumpInFFDC().addAll(new HashSet<Object>(Arrays.asList(context)));
			String emsg = WCMCoreMessages.SERV_ERROR_PROCESSING_REQUEST_0.formatMessage(Locale.getDefault(), new Object[0]);
			if (s_log.isLoggable(Level.FINER)) {
			    s_log.log(Level.FINER, emsg, bpie);				
			} else {
                s_log.log(Level.WARNING, emsg);               
			}
			resp = HttpResponseUtil.createFileNotFoundResponse();
		}
		catch (UserRetrievalException ure) {
			ure.getObjectsToDumpInFFDC().addAll(new HashSet<Object>(Arrays.asList(p_context)));
			if (s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINEST, WCMCoreMessages.SERV_ERROR_PROCESSING_REQUEST_0.formatMessage(Locale.getDefault(), new Object[0]), ure);
			} else {
				s_log.log(Level.WARNING, WCMCoreMessages.SERV_ERROR_PROCESSING_REQUEST_0.formatMessage(Locale.getDefault(), new Object[0])); 
			}
			resp = HttpResponseUtil.createFileNotFoundResponse();
		}
		catch (IOException ioe) {

			if (s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINEST, WCMCoreMessages.SERV_ERROR_PROCESSING_REQUEST_0.formatMessage(Locale.getDefault(), new Object[0]), ioe);
			} else {
                s_log.log(Level.WARNING, WCMCoreMessages.SERV_ERROR_PROCESSING_REQUEST_0.formatMessage(Locale.getDefault(), new Object[0]));               
			}
			resp = HttpResponseUtil.createInternalErrorResponse();

		}
		finally {
			if (bActivityProfiling) {
				// Tell the activity service that we're done with the page
				aceSvc.finishPage();
			}
		}

		// Return response
		if (bLog) {
			s_log.log(Level.FINEST, "Done Core Processing");
		}
		return resp;
	}

	/**
	 * Create a response that indicates that the user is unauthorised.
	 * 
	 * @return HttpResponse that indicates user is unauthorised.
	 */
	@Override
	public HttpResponse checkUnauthorised() {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST, "RenderModule:  User is unauthorised.");
		}

		return HttpResponseUtil.createUnauthorisedResponse(HttpResponseUtil.getCurrentRequest());
	}

	/**
	 * Returns an unauthorised response for a retry code, otherwise null.
	 */
	@Override
	protected HttpResponse checkAuthentication(AuthenticationCode p_code) {
		HttpResponse resp = null;
		
		if (p_code == AuthenticationCode.kRETRY) {
			resp = checkUnauthorised();
		}
		
		return resp;				
	}

	/**
	 * Check if the user provided valid credentials in the HttpRequest object. If there are any problems 
	 * with the credentials an uncached response object is created and returned. 
	 */
	public HttpResponse checkUserValid(AuthenticationCode p_code) {
		HttpResponse response = checkAuthentication(p_code);
		if (response != null) 
		{		  
            // Tell the user why access is denied
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle", "SERV_ACCESS_DENIED_1",
                                                                        new Object[] { p_code }));
            }
			// Turn off response caching
			response.dontCache();			
		}
		
		return response;
	}

	/**
	 * Checks if the user has requested login, or requested it on an earlier request. If the login is
	 * requested now, it redirects back to the same page; if it was requested before, an unauthorised
	 * response is returned.
	 *  
	 */
	protected HttpResponse checkLogin(RenderContext p_context) {
		boolean bLog = s_log.isLoggable(Level.FINEST);
		
		HttpResponse response = null; 
		ConnectRequest connectRequest = p_context.getServletContext().getRequest();
		HttpSession session = p_context.getSession();
		Boolean isLoggedIn = null;

		// Build an uncached URL back to the requested page
        //
		String pageURI = CGIUtils
				.addParameter(p_context.getServletContext().getRequestURIString(), "ForceGet", String
                        .valueOf(Math.random()));
		pageURI = CGIUtils.addParameter(pageURI, "CACHE", "NONE");
		pageURI = CGIUtils.addParameter(pageURI, "CONNECTORCACHE", "NONE");
		
		// HTTP Session is checked to see if the user had attempted to login before.
        //
		if (session != null) {
			isLoggedIn = (Boolean) session.getAttribute("login");
		}
		
		// If the requested page by the user had any other parameters ensure that to pass back
         // to the forwarding request or redirect request uri. A login request's key is removed
         // first, so the redirect back to the page does not request login again.
		boolean loginRequested = connectRequest.getBoolean("login");
		if (loginRequested) {
			// remove the login key from the query string
			connectRequest.remove("login");
		}
		
        String params = p_context.getServletContext().getRequest().toString();
        // pageURI already carries a query from ForceGet, so the remaining parameters are joined
        // with '&'.
        if (params.length() > 0) {
           pageURI += '&';
           pageURI += params;
        }

		if (loginRequested) 
		{
			//redirect back to the same page
			if (bLog) {
				s_log.log(Level.FINEST, "User requested login.");
			}

			UserManagementService umsSvc = WCMServiceManager.getService(UserManagementService.class);
			// check if the current access is an anonymous access
			if (umsSvc.getCurrentPrincipalInfo() instanceof AnonymousPrincipalInformation) {
				// check if the current session is valid
				if (session == null) {
					session = p_context.getServletContext().getHttpServletRequest().getSession(
                            true);
					// A newly created session is registered for this thread so that later session
					// mapper lookups find it.
					Connect.getSessionMapper().registerSessionToThread(session.getId());
				}
                // store flag in the session that user had requested login
				session.setAttribute("login", Boolean.TRUE);
			}

			// create a redirect response
			response = HttpResponseUtil.createRedirectResponse(pageURI);

			if (bLog) {
				s_log.finest("User requested login.Redirect URL is " + pageURI);
			}

            //Don't cache the Redirect response
            //
			response.dontCache();
		}
		// The user requested login on an earlier request
		else if (isLoggedIn != null && isLoggedIn.booleanValue()) {
			if (bLog) {
				s_log.finest("Forcing user to login as they requested it before. Redirect URL is " + pageURI);
			}

		    // remove login flag from the session
			if (session != null) {
				session.removeAttribute("login");
			}
			response = HttpResponseUtil.createUnauthorisedResponse(pageURI);
		}

		return response;
	}

	/**
	 * Process the given <code>RenderContext</code>.
	 * 
	 * This method identifies the type of request it is - either a page request or a component request or
	 * an inplace request - and hands it to the matching processing method.
	 * 
	 * @param p_context
	 *            The context for the request to process.
	 * 
	 * @return An HttpResponse with the result.
	 */
	protected HttpResponse processRenderContext(RenderContext p_context) throws AuthorisationException,
			IOException, RepositoryException, ItemNotFoundException, RenderException {
		boolean bLog = s_log.isLoggable(Level.FINEST);
		HttpResponse response = null;

		// SRV defaults to "page", and any value other than cmpnt or inplace is also handled as a
		// page. Comparison ignores case.
		String cmd = p_context.getParameter("SRV", "page");
		if (cmd.equalsIgnoreCase("cmpnt")) {
			if (bLog) {
				s_log.finest("Processing cmpnt request for " + p_context.getItemPath());
			}
			response = processCmpntRequest(p_context);
		}
		else if (cmd.equalsIgnoreCase("inplace")) {
            // Process inplace request
			if (bLog) {
				s_log.finest("Processing inplace rendering request for " + p_context.getItemPath());
			}
			response = processInplaceRequest(p_context);
		} 
		else {
			if (bLog) {
				s_log.finest("Processing page  request for " + p_context.getItemPath());
			}
			response = processPageRequest(p_context);
		}

		return response;
	}

    /**
     * Process the request for a page.
     * 
     * This method uses processCacheableRequest with a <code>PageRequestProcessor</code>.
     * 
     * @param p_renderContext
     *            The context for the request to process.
     * 
     * @return An HttpResponse with the page contents.
     */
    public HttpResponse processPageRequest(RenderContext p_renderContext) throws AuthorisationException, 
            RepositoryException,	ItemNotFoundException, IOException, RenderException
    {
    	// The presentation template decides whether Connect tags are processed and therefore which
    	// caching path is taken.
    	return processCacheableRequest(p_renderContext, new PageRequestProcessor(this), 
    			p_renderContext.getPresentationTemplate().requiresConnectProcessing());
    }

    /**
     * Fast rendering of the given context through <code>PlutoRenderer.fastRender</code>, without
     * any caching.
     * 
     * @param p_context
     *            The context for the request to process.
     */
    public void processFastPageRequest(RenderContext p_context) throws AuthorisationException, 
            RepositoryException,	ItemNotFoundException, IOException, RenderException
    {
        // Start timer
        long nRequestBeganTime = System.currentTimeMillis(); 
        // Same push/pop pairing as processCacheableRequest. Nothing on this path is cached.
        PlutoRenderer.pushRenderingFlag(true);
        try {
            PlutoRenderer.fastRender(p_context);
        }
        finally {
            PlutoRenderer.popRenderingFlag();
        }
        
        if (s_log.isLoggable(Level.FINE))
        {
            long nRequestEndTime = System.currentTimeMillis();
            s_log.fine("Fast render time for renderer module = " +
               (nRequestEndTime - nRequestBeganTime)); 
        }
    }

	/**
	 * This method will use the RequestProcessor to process the request, with or without Connect tag
	 * processing.
	 * 
	 * @param p_context
	 *            The context for this request.
	 * @param p_requestProcessor
	 *            A utility the encapsulates how to process the request.
	 * @param p_iSubstitutionEnabled
     *            is a boolean flag that controls if substitution is enabled or not. 
	 * 
	 * @return An HttpResponse with the page contents.
	 * 
	 * @throws AuthorisationException
	 *             The user does not have authority to see this page.
	 * @throws RepositoryException
	 *             There is a problem with the repository.
	 * @throws ItemNotFoundException
	 *             A repository item could not be found.
	 * @throws RenderException
	 *             There is a problem rendering the result.
	 */
	protected HttpResponse processCacheableRequest(RenderContext p_context,
			RequestProcessor p_requestProcessor, boolean p_iSubstitutionEnabled) throws AuthorisationException,
			RepositoryException, ItemNotFoundException, IOException, RenderException {
        
        HttpResponse resp = null;
        try
        {
            // Start the rendering process.
            PlutoRenderer.pushRenderingFlag(true);
            //If substitution is enabled run process connect tag cachablerequest.
            //else run process xml document cachablerequest.
            if(p_iSubstitutionEnabled)
                resp = processConnectTagCacheableRequest(p_context, p_requestProcessor);
            else
                resp = processNonConnectTagCacheableRequest(p_context, p_requestProcessor);
        } finally {
            // Remove flag
            //
            PlutoRenderer.popRenderingFlag();
        }

		return resp;
	}
  
	protected HttpResponse processNonConnectTagCacheableRequest(RenderContext p_context,
			RequestProcessor p_requestProcessor) throws AuthorisationException, RepositoryException,
			ItemNotFoundException, IOException, RenderException {
		// profiling stuff. We want to know how long it takes to process this....
	    
        long nRequestBeganTime = System.currentTimeMillis();
	    AuthorisationException authEx = null;
        Set setOfKeyObjs = null;
		try {
		    ServletContext servletContext = p_context.getServletContext();
		    ContentCacheParam cacheParameters = ContentCacheUtils.configureCacheParam(getProcessingCacheConfig(), servletContext, p_context.getRenderAcessContext());
			// Set the cache for this request (this could be null to indicate no caching)
			Cache cache = null;
			// don't cache dynamic pages
			if (!isDynamicPage(servletContext)) {
				cache = setProcessingCache(servletContext, cacheParameters);
			}
			
			Cacheable page = null;
			// Gets cached version if possible
			if (cache != null) {
				if (s_log.isLoggable(Level.FINEST)) {
					s_log.log(Level.FINEST, "Cache enabled. Retrieving cacheable... " + p_context.getItemPath());
				}

				String cacheKey = getCacheKey(p_context);
				// A TreeSet orders its elements, so every part of the key must be comparable with
				// the others. This same set is what the timing warning in the finally block
				// prints.
				Set cacheKeyParams = new TreeSet(cacheParameters.getCacheKey()); 
				cacheKeyParams.add(createFlatObjectCacheKey(cacheKey));
				setOfKeyObjs = cacheKeyParams;

				page = CacheUtils.getCacheable(cache, cacheKeyParams, 
															new FlatObjectCacheableWork(p_context, p_requestProcessor));

				// Take the response hash keys over from the cached page.
				p_context.setResponseHashKeys(((MimeObject) page).getCacheData().getResponseHashKeys());
			} else {
				if (s_log.isLoggable(Level.FINEST)) {
					s_log.log(Level.FINEST, "Cache disabled. Retrieving page... " + p_context.getItemPath());
				}

				page = (Cacheable) p_requestProcessor.processRequest(p_context);
			}

			// Now, we have the cacheable object. Figure out if we're to send the
			// content, or send an HTML_NOT_MOD header and not send any content.
			//
			HttpResponse resp = null;
			// The ETag is the hashCode of the response hash key set. A 304 goes out only when all
			// three hold: the request is not a portlet request, the Last-Modified header option is
			// on, and If-None-Match lists this exact hash. Without a servlet request the set stays
			// empty, so a full 200 is always sent.
			Integer itemHashCode = p_context.getResponseHashKeys().hashCode();
			Set ifNoneMatchHashCodes = new HashSet();          
			if (servletContext != null && servletContext.getHttpServletRequest() != null) {	    
				ifNoneMatchHashCodes = 
					CGIUtils.parseMultiValueIntegerHeader(servletContext.getHttpServletRequest().getHeader(
							"If-None-Match")); 
			}
			boolean bPortletRequest = PortletContextUtils.isPortletRequest(p_context.getServletContext().getHttpServletRequest()); 
			if (s_log.isLoggable(Level.FINEST) ) {
			    if (p_context.getResponseHashKeys().isEmpty()) {
				s_log.log(Level.FINEST, "ResponseHashKeys is empty when it shouldn't be.");
			    }
			    s_log.log(Level.FINEST, "bPortletRequest = "+bPortletRequest);
			}
			if (!bPortletRequest && m_includeLastModifiedResponseHeader && ifNoneMatchHashCodes.contains(itemHashCode)) {
				resp = new HttpResponse(HttpResponse.HTTP_RESPONSE_NOT_MODIFIED, false);
				resp.getHeader().putString("ETag", itemHashCode.toString());
			}
			else {
				resp = new HttpResponse(HttpResponse.HTTP_RESPONSE_OK);
				resp.setContent((MimeObject) page);
			}
			
			return resp;			
		}
		catch (AuthorisationException e) {
            authEx = e;
			throw e;
		}
		finally {
		    // Now we check if we spending too much time doing rendering processing.
          if (m_renderingProcessingTimeWarningThreshold > 0) {
              long nRequestEndTime = System.currentTimeMillis();
              long spentRenderingTime = nRequestEndTime - nRequestBeganTime;
              if (spentRenderingTime > m_renderingProcessingTimeWarningThreshold) {
                  // yess. too long. Might want to let the customer know about this.
                  s_log.log(Level.INFO, "WARNING: Spent ["
                          + spentRenderingTime
                          + "] milliseconds rendering item "
                          + setOfKeyObjs
                          + " which is longer than the configured warning level ["
                          + m_renderingProcessingTimeWarningThreshold
                          + "]"
                          + (authEx != null ? ". Identified exception ["
                                  + authEx + "]" : ""));
              }
          }

		   
			// Both the processing cache and the expiry set by FlatObjectCacheableWork are cleared
			// here, even when rendering throws, so neither carries into the next request.
			removeProcessingCache();
			removeProcessingCacheExpiry();
		}
	}	
	
	/**
	 * This method will use the RequestProcessor to process the request and hand the result, or a
	 * partially processed version from the cache, to the XML document processing.
	 * 
	 * @param p_context
	 *            The context for this request.
	 * @param p_requestProcessor
	 *            A utility the encapsulates how to process the request.
	 * 
	 * @return An HttpResponse with the page contents.
	 * 
	 * @throws AuthorisationException
	 *             The user does not have authority to see this page.
	 * @throws RepositoryException
	 *             There is a problem with the repository.
	 * @throws ItemNotFoundException
	 *             A repository item could not be found.
	 * @throws RenderException
	 *             There is a problem rendering the result.
	 */
	private HttpResponse processConnectTagCacheableRequest(RenderContext p_context,
			RequestProcessor p_requestProcessor) throws AuthorisationException, RepositoryException,
			ItemNotFoundException, IOException, RenderException {
		
		boolean bLog = s_log.isLoggable(Level.FINEST);
	    Config cacheConfig = getProcessingCacheConfig();
        ServletContext servletContext =  p_context.getServletContext();
		ContentCacheParam cacheParameters = ContentCacheUtils.configureCacheParam(cacheConfig, servletContext, p_context.getRenderAcessContext());

		// Set the cache for this request (this could be null to indicate no caching)
		Cache cache = null;
		// don't cache dynamic pages
		if (!isDynamicPage(servletContext)) {
			cache = setProcessingCache(servletContext, cacheParameters);
		}
		if (bLog) {
			s_log.log(Level.FINEST, "processPartCacheableRequest(): using processing cache[" + cache + "]");
		}

		String cacheKey = getCacheKey(p_context);

		Set cacheKeyParams = new TreeSet(cacheParameters.getCacheKey()); 
		cacheKeyParams.add(createProcessableObjectCacheKey(cacheKey));

		ProcessableObject xp = null;
		if (cache != null) {
			if (bLog) {
				s_log.log(Level.FINEST, "RendererModule T0101: Checking for partially processed version...");
			}
			xp = (ProcessableObject) cache.get(cacheKeyParams);
			if (bLog) {
				s_log.log(Level.FINEST, "Got procObj[" + xp + "] for key " + cacheKeyParams);
			}
		}

		MimeMessageContent pageMessageContent = null;
		// A cached object whose processable is not an XMLDocument is ignored, and the page is
		// rendered again.
		if (xp != null && xp.getProcessable() instanceof XMLDocument) {
			if (bLog) {
				s_log.log(Level.FINEST, "RendererModule T0103: Found partially processed version - adding to response...");
			}

			// already processed
			pageMessageContent = (XMLDocument) xp.getProcessable();
		}
		else {
			if (bLog) {
				s_log.log(Level.FINEST,
						"RendererModule T0102: No partially processed version found -- Retrieving page..."
								+ p_context.getItemPath());
			}

			MimeMessageContent page = p_requestProcessor.processRequest(p_context);
			pageMessageContent = page;

			xp = createProcessableObject(page);
			// The new object carries the same key set used for the lookup above.
			xp.getCacheData().setKey(cacheKeyParams);
			
			// Content may bring its own expiry. Only when it has none is the request or config
			// expiry applied.
			if (xp.getCacheData().getExpiryDate() == null)
			{
		        // no expiry date from the content yet, so set one based on the cache configuration
		        Date defaultExpiryDate = getContentExpiry(cacheConfig, p_context);
		        if (bLog) {
		            s_log.log(Level.FINEST, "RendererModule T0103: expiry date is null. Setting the expiration date to: " + defaultExpiryDate);
		        }
		        xp.getCacheData().setExpiryDate(defaultExpiryDate);		        		        
			}
		}

		if (bLog) {
			s_log.log(Level.FINEST, "Processing XML document with key: " + cacheKeyParams);
		}

		HttpResponse resp = new HttpResponse(HttpResponse.HTTP_RESPONSE_OK);
		resp.setContent(pageMessageContent);		
		// For dynamic pages cache is null here, so the base class receives no cache for this
		// object.
		return super.processXMLDocument(servletContext, resp, xp, cache);
	}
	
	
	/**
	 * Return the Connect Config for the renderer content cache.
	 * 
	 * @return Config
	 */
	@Override
	protected Config getProcessingCacheConfig() {
		return ContentCacheUtils.getContentCacheConfig();
	}

	/**
	 * Generate the expiry date for this document from the request, falling back to the cache
	 * configuration.
	 * 
	 * @return The parsed expiry date.
	 */
	protected Date getContentExpiry(Config cacheConfig, RenderContext p_context) {

		String expires = null;
		ConnectRequest request = null;

        if (cacheConfig != null) {
			expires = cacheConfig.getString("ContentCacheExpires", null);
		}

		request = p_context.getServletContext().getRequest();
		// A ContentCacheExpires request parameter takes precedence over the config value, which is
		// only the fallback. With no config the fallback is null.
		return ExpiryDateFormat.parseConnectDate(request.getString("ContentCacheExpires", expires));
	}


    /**
     * Qualifies links only when the rendering flag is explicitly off.
     */
   @Override
   protected void qualifyLinks(ServletContext p_context, XMLDocumentProcessingStatus p_status,
            XMLDocument p_doc) {
        // Is the renderer processing this request?
        if (!Connect.getSessionMapper().getExtraData().getBoolean(
                generateRenderingFlagKey(), true)) {
            super.qualifyLinks(p_context, p_status, p_doc);
        }
   }

	/**
	 * Process a component request through processCacheableRequest with a
	 * <code>CmpntRequestProcessor</code>.
	 */
	public HttpResponse processCmpntRequest(RenderContext p_context) throws AuthorisationException,
			RepositoryException, ItemNotFoundException, IOException, RenderException {
        //Enable substitution if connect tag processing is requested in requested rendering parameters.
        boolean connectProcessingEnabled = Boolean.valueOf(p_context.getParameter("processConnectTags", Boolean.FALSE.toString()));
		return processCacheableRequest(p_context, new CmpntRequestProcessor(this), connectProcessingEnabled);
	}

    /**
     * Process an inplace render request.
     * 
     * @param p_context
     *            The encapsulation of the request that needs to be serviced.
     * 
     * @return An HttpResponse with the rendered content.
     * 
     * @throws IOException
     * 
     * @throws RenderException
     * 
     */
	public HttpResponse processInplaceRequest(RenderContext p_context) throws IOException, RenderException {

	    // Find out if this request is a Connect tag processing request.
        boolean connectProcessingEnabled = Boolean.valueOf(p_context.getParameter("processConnectTags", Boolean.FALSE.toString()));
		return processInplaceRenderRequest(p_context, connectProcessingEnabled);
	}
    
	/**
     * Process an inplace render request by dispatching it to the inplace request dispatcher.
     * 
     * @param p_context
     *            The encapsulation of the request that needs to be serviced.
     * @param p_doSubstitution
     *            is a boolean flag that controls if substitution is enabled or not.
     * 
     * @return An HttpResponse with the rendered content.
     * 
     * @throws IOException
     * 
     * @throws RenderException
     * 
     */
	public HttpResponse processInplaceRenderRequest(RenderContext p_context, boolean p_doSubstitution) throws RenderException,
			IOException {
		HttpResponse response = new HttpResponse(HttpResponse.HTTP_RESPONSE_OK);
		
		try {
            MimeMessageContent mimeObj = (MimeMessageContent) s_inplaceDispatcher.dispatch(p_context);
			response.setContent(mimeObj);
		}
		catch (SelmevioException selmevioEx) {
			// Only the message of the dispatcher's exception is carried into the RenderException.
			throw new RenderException(selmevioEx.getMessage());
		}

		return response;
	}

	/**
	 * Do fast translation of a single component and write directly into the out stream. Similar to 
	 * <code>processCmpntRequest</code>, but the component reference is built here and rendered by
     * <code>PlutoRenderer</code>.
	 * 
	 * @param p_context
	 *            The context for the request to process.
	 */
	public void processFastCmpntRequest(RenderContext p_context) throws AuthorisationException,
			RepositoryException, ItemNotFoundException, IOException, RenderException {
		CmpntReference cr;

		String cmpntSourceType = p_context.getParameter("source", null);
		String cmpntName = p_context.getParameter("cmpntname", null);
		String cmpntId = p_context.getParameter("cmpntid", null);
		cr = new CmpntReference();
            
		// source is required. content, site area and top sources need a non-empty cmpntname.
		// library needs cmpntname or, failing that, a parseable cmpntid. Any other source is
		// rejected.
		if (cmpntSourceType == null) {
			throw new RenderException(ResourceBundleUtils.getString("com.selmevio.pluto.renderer.render", "SERV_NO_SOURCE"));
		}

		if (BaseReferenceCmpnt.isTypeContent(cmpntSourceType) || BaseReferenceCmpnt.isTypeSiteArea(cmpntSourceType) ||
				BaseReferenceCmpnt.isTypeTop(cmpntSourceType)) {
			cr.setSourceType(cmpntSourceType);
			cr.setSourceContext("current");

			if (cmpntName != null && cmpntName.length() > 0) {
				cr.setReferenceKey(new TextCmpnt<>(cmpntName));
			}
			else {
				throw new RenderException(ResourceBundleUtils.getString("com.selmevio.pluto.renderer.render", "SERV_NO_NAME"));
			}
		}
		else if (cmpntSourceType.equalsIgnoreCase("library")) {
			cr.setSourceType("manager");
			cr.setSourceContext("selected");

			// For library the name wins over the id, and an empty name is accepted here because
			// only null is checked.
			if (cmpntName != null) {
				cr.setReferenceKey(new TextCmpnt<>(cmpntName));
			}
			else {
				if (cmpntId != null) {
					try {
						cr.setSource(IdentityUtils.getIdentityReference(cmpntId, Cmpnt.class.getName()));
					}
					catch (IdentityCorruptException e) {
						throw new RenderException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.renderer.render", "SERV_BAD_ID_1", 
								new Object[] { cmpntId }), e);
					}
				}
				else {
					throw new RenderException(ResourceBundleUtils.getString("com.selmevio.pluto.renderer.render", "SERV_NO_NAME_OR_ID"));
				}
			}
		}
		else {
			throw new RenderException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.renderer.render", "SERV_INVALID_SOURCE_1", 
					new Object[] { cmpntSourceType }));
		}

		cr.setConsumed(true);
		PlutoRenderer.renderCmpnt(p_context.getFastWriter(), p_context, cr);
	}

	/**
	 * Process a request using BLWebServer's processing mechanism.
	 */
	protected HttpResponse processConnectRequest(ServletContext p_context) throws ServiceException {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST, "Calling BLWebServer to service request...");
		}
		return super.process(p_context);
	}

	/**
	 * Process a simple request using BLWebServer's simple processing mechanism.
	 */
	protected HttpResponse processSimpleConnectRequest(SimpleRequestContext p_context) throws ServiceException {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST, "Calling BLWebServer to service simple request...");
		}
		return super.processSimple(p_context);
	}    

	@Override
	public HttpResponse embed(ConnectTagContext context) throws ServiceException {
        ConnectRequest embedRequest = new ConnectRequest();
        ServletContext origServletCtx = context.getServletContext();
		ServletContext embedServletContext = new ServletContext(origServletCtx);
		embedServletContext.setInterface(ClientInterface.INTERFACE_TAG);
		// Servlet request parameters are copied first and tag parameters second, so a tag value
		// overrides one with the same name.
		embedRequest.putAll(embedServletContext.getRequest());
		embedRequest.putAll(context.getRequest());
		embedServletContext.setRequest(embedRequest);
		qualifyURLRequestParam(context.getContainerURL(), "ACTION", embedServletContext.getRequest());

		HttpResponse response = process(embedServletContext);
        
		// A 401 or null response is returned without converting its content.
		if (response != null && response.getResponseCode() != HttpResponse.HTTP_RESPONSE_UNAUTHORISED) {
			// The document will probably be parsed outside - so 'parse' it
			response.setContent(convertContentToXMLDocument(response));
			return response;
		}

		return response;
	}

	/**
	 * 
	 * Generates the cache key for this request.
	 * 
     * <p>
     * The WCM_CACHE_KEY_OVERRIDE request attribute, if set, is used as the cache key.
	 * 
	 * @param p_renderContext
	 *            RenderContext encapsulating the contect of the request
	 * 
	 * @return String Unique cache key for this request
	 */
	private static String getCacheKey(RenderContext p_renderContext) {
		boolean bLog = s_log.isLoggable(Level.FINEST);
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering("RendererModule", "getCacheKey(RenderContext)");
		}
		String cacheKey = null;
		ServletContext servCntx = p_renderContext.getServletContext();
		HttpServletRequest request = servCntx.getHttpServletRequest();
		// The override replaces all parameter handling; its value is used as the key exactly as
		// given. The render context is stored as a request attribute only in this branch.
		if (servCntx.getHttpServletRequest() != null &&
                servCntx.getHttpServletRequest().getAttribute(RendererModule.WCM_CACHE_KEY_OVERRIDE) != null) {
			
			// use the override 
			cacheKey = (String) servCntx.getHttpServletRequest().getAttribute(WCM_CACHE_KEY_OVERRIDE);
			
			// also store the RenderContext as a request attribute
			request.setAttribute(WCM_CURRENT_RENDER_CONTEXT, p_renderContext);
			if (bLog) {
				s_log.log(Level.FINEST, "getCacheKey(): using cacheKeyOveride");
			}
		}
		else {
			// build the cache key from scratch
			TreeMap params = new TreeMap();
			String portletParamPrefix = getPortletParameterPrefix(servCntx.getHttpServletResponse());
			if (bLog) {
				s_log.log(Level.FINEST, "getCacheKey(): adding ServletContext queryString to params map");
			}
			// The query string goes in first and the Connect request second. Whichever non-empty
			// value is seen last for a name ends up in the key.
			addQueryStringParamsToMap(params, servCntx.getQueryString(), portletParamPrefix);
			if (bLog) {
				s_log.log(Level.FINEST, "getCacheKey(): adding Connect Request params to params map");
			}
			addConnectRequestParamsToMap(params, p_renderContext.getRequest(), portletParamPrefix);
			// The single-argument URLDecoder.decode uses the platform default charset. Path and
			// pathInfo are joined with no separator added.
			cacheKey = buildCacheKey(URLDecoder.decode(servCntx.getPath() + servCntx.getPathInfo()), params);
		}

		if (bLog) {
			s_log.log(Level.FINEST, "getCacheKey(): returning cacheKeystr[" + cacheKey + "]");
		}
		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting("RendererModule", "getCacheKey(RenderContext)");
		}
		return cacheKey;
	}

	private static String getPortletParameterPrefix(HttpServletResponse p_response) {
		String portletParamPrefix = null;
		if (p_response != null && p_response instanceof PortletResponse) {
			// encodeNamespace("") yields the bare portlet namespace, which addParamToMap strips
			// from parameter names.
			portletParamPrefix = ((PortletResponse) p_response).encodeNamespace("");
		}
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST, "getPortletParameterPrefix(): portletParamPrefix[" + portletParamPrefix +
					"]");
		}
		return portletParamPrefix;
	}

	private static void addConnectRequestParamsToMap(Map p_params, ConnectRequest p_connectRequest,
			String p_prefix) {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering("RendererModule", "addConnectRequestParamsToMap(Map, ConnectRequest, String)",
					new Object[] { p_params, p_connectRequest, p_prefix });
		}
		if (p_connectRequest != null) {
			Object key, value;
			String skey, sval;
			for (Iterator iter = p_connectRequest.entrySet().iterator(); iter.hasNext();) {
				Map.Entry me = (Map.Entry) iter.next();
				key = me.getKey();
				value = me.getValue();

				// Entries with a null key are skipped. A null value is kept and adds nothing after
				// '=' in the key.
				skey = (key != null) ? key.toString() : (String) key;
				sval = (value != null) ? value.toString() : (String) value;

				if (skey != null) { 
					addParamToMap(p_params, skey, sval, p_prefix);
				}                    
			}
		}
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting("RendererModule", "addConnectRequestParamsToMap(Map, ConnectRequest, String)",
					p_params);
		}
	}

	private static void addQueryStringParamsToMap(Map p_params, String p_queryStr, String p_prefix) {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering("RendererModule", "addQueryStringParamsToMap(Map [" + p_params + "], String[" + p_queryStr + "], String[" + p_prefix + "])");
		}
		
		if (p_queryStr != null && p_queryStr.length() > 0) {

			Map nvPairs = CGIUtils.parseQueryString(p_queryStr);
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST, "addQueryStringParamsToMap(): prefix params: " + nvPairs.values());
			}

			String name, val;
			for (Iterator iter = nvPairs.values().iterator(); iter.hasNext();) {
				CGIUtils.NameValuePair qnv = (CGIUtils.NameValuePair) iter.next();
				name = qnv.getName();
				// Only the first value of a multi-valued parameter counts. A name with no values
				// is treated as empty.
				val = (qnv.getValues().length > 0) ? qnv.getValues()[0] : "";

				addParamToMap(p_params, name, val, p_prefix);
			}
		}

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting("RendererModule", "addQueryStringParamsToMap(Map [" + p_params + "], String[" + p_queryStr + "], String[" + p_prefix + "])", p_params);
		}
	}

	private static String buildCacheKey(String p_pathinfo, TreeMap p_params) {
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering("RendererModule", "buildCacheKey(String [" + p_pathinfo + "], Map [" + p_params + "])");
		}
		StringBuilder keyStr = new StringBuilder(p_pathinfo);
		// firstParam becomes true once a parameter has been written. The first parameter is
		// preceded by '?', the rest by '&'. Example: path "/lib/site/page" with params {b=2,
		// a=null} gives "/lib/site/page?a=&b=2", because the TreeMap sorts names and a null value
		// adds nothing after '='.
		boolean firstParam = false;
		for (Iterator iter = p_params.entrySet().iterator(); iter.hasNext();) {
			if (firstParam) {
				keyStr.append('&');
			} else {
				firstParam = true;
				keyStr.append('?');
			}
			Map.Entry param = (Map.Entry) iter.next();
			keyStr.append(param.getKey()).append('=');
			// Note: Some parameters may have empty/null values. Make sure we don't append string 'null'
			// to key.
			if (param.getValue() != null) {
                keyStr.append(param.getValue());
			}
		}

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting("RendererModule", "buildCacheKey(String, Map) returning " + keyStr);
		}
		return keyStr.toString();
	}

	private static void addParamToMap(Map p_map, String p_name, String p_val, String p_prefix) {
	    
		boolean bLog = s_log.isLoggable(Level.FINEST);
		if (!isParamToRemoveFromCacheKey(p_name)) {
			if (p_prefix != null) {
				// The prefix is treated as a regular expression and removed wherever it occurs in
				// the name, not only at the start.
				p_name = p_name.replaceAll(p_prefix, "");
			} 
			
			// Mark special case of wcmurlprefix param. If this param contains ?, add all values as params too
			//
			if (p_name.equals(WCM_URL_PREFIX_PARAM)) {
				
				if (bLog) {
					s_log.log(Level.FINEST, "addParamToMap(): found " + WCM_URL_PREFIX_PARAM + "[" + p_val + "]");
				}
				// Values containing the [WCM_RP] token are keyed by the token only
				String val = p_val != null && p_val.indexOf(WCM_RRP_TOKEN) != -1 ? WCM_RRP_TOKEN : "<WCM_LRP>";
				if (bLog) {
					s_log.log(Level.FINEST, "addParamToMap(): p_map.put(name[" + p_name + "], p_val[" + val + "])");
				}
                p_map.put(WCM_URL_PREFIX_PARAM, val);
				// When the value holds '?', the parameters parsed from it are added to the key as
				// well, through the same filtering.
				if (p_val != null && p_val.indexOf('?') != -1) {
					addQueryStringParamsToMap(p_map, p_val, p_prefix);
				}
			} else if ((p_val != null && p_val.length() > 0) || !p_map.containsKey(p_name)) {
				// Note: Since some request params have empty values, don't add to key if they are empty
				// and an entry already exists
				p_map.put(p_name, p_val);
				if (bLog) {
					s_log.log(Level.FINEST, "addParamToMap(): p_map.put(name[" + p_name + "], p_val[" + p_val +
							"])");
				}
			} else {
				if (bLog) {
					s_log.log(Level.FINEST, "addParamToMap(): NOT adding to map (name[" + p_name + "], p_val[" +
							p_val + "]) because value is empty and entry already exists.");
				}
			}
		} else {
			if (bLog) {
				s_log.log(Level.FINEST, "addParamToMap(): NOT adding to map (name[" + p_name + "], p_val[" +
						p_val + "])");
			}
		}
	}

  
	/**
	 * Checks if the query string contains portlet configuration, page edit or preview parameters. If yes,
	 * then marks the page as dynamic.
	 * 
	 * @param p_servCntx
	 *            ServletContext representing the current servlet request
	 * 
	 * @return true if the query string has WCM_CONTENT_TYPE_OPTIONS or pop=pop or WCM_PI
	 */
	private static boolean isDynamicPage(ServletContext p_servCntx) {
		String queryString = p_servCntx.getQueryString();
		// These are plain substring checks against the raw query string. They also match inside
		// values or longer names; "x=WCM_PIECE", for example, makes the page dynamic.
		return queryString != null && (queryString.indexOf(PORTLET_CONFIG_INDICATOR) != -1 || 
									   queryString.indexOf(PAGE_EDIT_INDICATOR) != -1 || 
									   queryString.indexOf("WCM_PI") != -1);
	}
	
	private static boolean isParamToRemoveFromCacheKey(String p_name) {
		// The ENGLISH locale keeps upper-casing independent of the server locale. Under a Turkish
		// default, "expires" would become "EXPİRES" with a dotted capital and miss the set.
		return (s_paramsToRemoveFromCacheKey.contains(p_name.toUpperCase(Locale.ENGLISH)));
	}
    

	/**
	 * Builds the page when CacheUtils.getCacheable finds no entry. p_key is the key set passed to
	 * that call, and it is stamped on the result along with the expiry.
	 */
	private class FlatObjectCacheableWork implements CacheableWork {
		private RenderContext m_renderContext;
		private RequestProcessor m_processor;

		public FlatObjectCacheableWork(RenderContext p_renderContext, RequestProcessor p_processor) {
			m_renderContext = p_renderContext;
			m_processor = p_processor;
		}

		@Override
		public Cacheable constructCacheable(Object p_key) throws AuthorisationException, RepositoryException, ItemNotFoundException, IOException, RenderException {

            Config cacheConfig = getProcessingCacheConfig();
			// Derive from config file, if we're to set the expiry date
            Date expiryDate = getContentExpiry(cacheConfig, m_renderContext);
			// Runs only when the cache has no entry. The same expiry is handed to the processing
			// cache and stamped on the stored page, so the two agree.
			setProcessingCacheExpires(expiryDate);

			if (s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST, "Retrieving page... " + m_renderContext.getItemPath());
			}

			TextMime pageMime = m_processor.processRequest(m_renderContext);

			pageMime.setURL(pageMime.getURL());

			pageMime.getCacheData().setKey(p_key);
			pageMime.getCacheData().setExpiryDate(expiryDate);
			return pageMime;
		}
	}

}
