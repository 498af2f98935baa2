package com.obvelix.connect.business.web;

import com.selmevio.pluto.resource.ResourceUtils;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.Version;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.ClientInterface;
import com.obvelix.connect.Connect;
import com.obvelix.connect.business.ConnectTagContext;
import com.obvelix.connect.business.Interpretor;
import com.obvelix.connect.business.JSPContext;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.business.SimpleRequestContext;
import com.obvelix.connect.business.module.AbstractModule;
import com.obvelix.connect.business.module.EmbeddedModule;
import com.obvelix.connect.business.module.JSPModule;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ModuleInitException;
import com.obvelix.connect.business.module.ModuleService;
import com.obvelix.connect.business.module.ModuleServiceParam;
import com.obvelix.connect.business.module.ServiceException;
import com.obvelix.connect.business.module.ServletModule;
import com.obvelix.connect.business.module.SimpleRequestModule;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.cache.CacheData;
import com.obvelix.connect.connector.CacheParam;
import com.obvelix.connect.connector.ConnectorException;
import com.obvelix.connect.connector.MessageContent;
import com.obvelix.connect.connector.http.HttpConnector;
import com.obvelix.connect.connector.http.HttpCookie;
import com.obvelix.connect.connector.http.HttpMethod;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.connector.http.MimeMessageContent;
import com.obvelix.connect.data.MimeObject;
import com.obvelix.connect.data.ProcessableObject;
import com.obvelix.connect.data.TextMime;
import com.obvelix.connect.data.xml.DocumentContext;
import com.obvelix.connect.data.xml.XMLDocument;
import com.obvelix.connect.user.PassAuthentication;
import com.obvelix.connect.utils.BASE64Codec;
import com.obvelix.connect.utils.Config;
import com.obvelix.connect.utils.ConnectHash;
import com.obvelix.connect.utils.ConnectRequest;
import com.obvelix.connect.utils.HttpResponseUtil;
import com.obvelix.connect.vault.SSOUtils;
import com.obvelix.connect.vault.VaultCommandsWrapper;
import com.obvelix.connect.wmmcomms.AnonymousPrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.VaultCommandException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

public class BLWebServer extends AbstractModule implements ServletModule, EmbeddedModule, SimpleRequestModule, JSPModule {

	public static final Logger s_log 							= WCMLogger.getLogger(BLWebServer.class,"com.obvelix.connect.business.web.web");
	private static final String SERVER_LIST_KEY		= "ServerList";


	private boolean m_allowFileProtocol	= false;

	private Cache m_blCache = null;

	private static final String FLAT_DOC_CACHE_PREFIX = "PROCESSED:";

	public static final String CACHE_NAME = "BLWebServer Cache";
	
	private static final String ACTION_PARAM_KEY	= "ACTION";

	/* wml constants */
	public static final String kXMLHeader 			= "<?xml version=\"1.0\"?>";

	public static final String kWMLHeader 			= "<!DOCTYPE wml PUBLIC \"-//WAPFORUM//DTD WML 1.1//EN\" \"http://www.wapforum.org/DTD/wml_1.1.xml\">";

	public static final String kWMLMIMEType 		= "text/vnd.wap.wml";

	public static final int kBufferSize 			= 16384;


	//************************************************************************************
	// Initialisation and destruction methods
	//************************************************************************************



	public void init()	throws ModuleInitException {

		super.init();

		m_allowFileProtocol = getConfiguration().getBoolean("AllowFileProtocol", false);

		createProcessingCache();
		if(getConfiguration().getBoolean("ClearCacheOnStartup", true) ) {
			clearCache();
		}
	}

	public void destroy() {
		super.destroy();
		Connect.getCacheManager().unregisterCache(CACHE_NAME) ;
	}

	protected void createProcessingCache() {
		if(getProcessingCacheConfig() != null) {
			m_blCache = new Cache(WCMConfig.getString("processing_cache_jndi"));
			Connect.getCacheManager().registerCache(getProcessingCacheName(), m_blCache );
		}
	}



	protected String getProcessingCacheName() {
		return CACHE_NAME;
	}

	protected Config getProcessingCacheConfig() {
		Config config = null;

		try {
			config = Connect.getAppConfig()
				.getChildByPath("ModuleConfig/BLWebServer")
				.getChild("BLWebServerCache");
		} catch (NullPointerException ex) {
			if(s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST, "", "Cache config does not exist - not using cache for processing");
			}

		}

		return (config);
	}



	/**
	 * Clear the cache used by the connector.
	 */
	public void clearCache() {
		if(getCache()!=null) {
			getCache().flush();
		}
	}

	/**
	 * Get the cache used by this connector.
	 *
	 * @return the cache.
 	 */
	public Cache getCache() {
		return(m_blCache);
	}



	//************************************************************************************
	// Configuration methods
	//************************************************************************************



	/**
	 * Reload the configuration for this module.
	 *
	 * Reload all configurable properties and clear the cache.
	 */
	public void reloadConfiguration() {

		super.reloadConfiguration();

		clearCache();

		s_log.log(Level.FINE,
				ResourceBundleUtils.getString(
						"com.obvelix.connect.business.web.web", "FRAM_MODULE_CONFIG_RELOADED"));
	}




	//************************************************************************************
	// Interpretor methods
	//************************************************************************************



	/**
	 Return a switch indicating whether access to the local file system is allowed.
	 @return true If file protocols should be allowed.
	 */
	public boolean getAllowFileProtocol() {
		return(m_allowFileProtocol);
	}

	/**
	 * Add the specified host to the secure list
	 *
	 * @param listName The name of the list where the host should be added
	 * @param url the URL from which the host name will be retrieved
	 */
	protected void addHostToSecureList(String listName, URL url) {

		if (s_log.isLoggable(Level.FINER)) {
			s_log.log(Level.FINER, "BLWebServer.T0001: Adding server to Secure list: " + url.getHost());
		}

		try {
			VaultCommandsWrapper.createSlot(url.getHost(), url.getHost(), false);
		} catch (VaultCommandException e) {
			if (s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINE, "slot not created. No credential storage available for this host. Exception: " + e);
			}
		}
	}

	/**
	 * Retrieve the URL specified in the request object.
	 *
	 * Determine the URL from the request, then serve it from the processing
	 * cache if possible, otherwise retrieve it through the HTTP connector.
	 */
	protected HttpResponse retrieveURL(ServletContext reqObj) {

		HttpConnector connector = null;
		HttpResponse response 	= null;
		URL url 				= null;
		String theURL 			= determineURL(reqObj);

		theURL = CGIUtils.encodeUrl(theURL);

		s_log.log(Level.INFO,
			ResourceBundleUtils.getFormattedString(
				"com.obvelix.connect.business.web.web","FRAM_BLWEBSERVER_RETRIEVING_2",
				new Object[] { "BLWebServer",theURL}));

		try {
			url = new URL(theURL);
		} catch(MalformedURLException ex) {
			if (s_log.isLoggable(Level.INFO)) {
				s_log.log(Level.INFO,
					ResourceBundleUtils.getFormattedString(
						"com.obvelix.connect.business.web.web","FRAM_MALFORMEDURLEXCEPTION_1",
						new Object[] { ex.toString()}));
			}
			return(new HttpResponse(HttpResponse.HTTP_RESPONSE_FILE_NOT_FOUND));
		}

		// Don't allow file protocol retrievals unless configured to do so
		String currentProtocol = url.getProtocol();
		if(currentProtocol.regionMatches(true, 0, "file", 0, 4) && !getAllowFileProtocol()) {
			return(new HttpResponse(HttpResponse.HTTP_RESPONSE_ACCESS_DENIED));
		}

		Date expiry = null;

		connector = new HttpConnector();
		CacheParam param = connector.getInitialCacheParam(url, reqObj, true);


		Cache cache = setProcessingCache(reqObj, param );

		//****
		// Raw caching check
		// Check the cache for a processed version of the page. If found, and it is not
		// dynamic, then finish processing.
		//****

		MimeObject flatDoc = null;

		if(cache!=null) {
			flatDoc = (MimeObject) cache.get(createFlatObjectCacheKey(theURL));
		}

		if(flatDoc!=null) {

			// this page is stored flat in its processed state. return the
			// object.
			if(s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST, "BLWebServer T0100: Found flat processed version cached - returning without processing");
			}

			response = new HttpResponse(HttpResponse.HTTP_RESPONSE_OK);
			response.setContent(flatDoc);

		} else {

			// log that we didn't find the processed version
			if(s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST, "BLWebServer T0101: Checking for partially processed version...");
			}


			//****
			// Check to see if we have a partial processed version of the object in cache.
			// if we do, this version will be used as the content object and processing
			// will start at the first unprocessed tag.
			//****

			ProcessableObject processableFromCache = null;

			if(cache!=null) {
				processableFromCache = (ProcessableObject) cache.get(
					createProcessableObjectCacheKey(theURL));
			}

			if(processableFromCache != null && (processableFromCache.getProcessable() instanceof XMLDocument) ) {

				if(s_log.isLoggable(Level.FINEST)) {
					s_log.log(Level.FINEST, "BLWebServer T0103: Found partially processed version - adding to response...");
				}

				response = new HttpResponse(HttpResponse.HTTP_RESPONSE_OK);
				response.setContent((XMLDocument)processableFromCache.getProcessable());

				// get the expiry date
				CacheData data = processableFromCache.getCacheData();
				if(data != null) {
					expiry = data.getExpiryDate();
				}

			} else {


				if(s_log.isLoggable(Level.FINEST)) {
					s_log.log(Level.FINEST, "BLWebServer T0102: No partially processed version found - retrieving page...");
				}

				String metaMethod = reqObj.getRequest().getString("METHOD");
				if (metaMethod != null) {
					if (metaMethod.equalsIgnoreCase("GET")) {
						reqObj.getMessage().setMethod(HttpMethod.METHOD_GET);
					} else if (metaMethod.equalsIgnoreCase("POST")) {
						reqObj.getMessage().setMethod(HttpMethod.METHOD_POST);
					}
				}

				reqObj.getPostParameters().remove("FUNC");

				try {
					//****
					// Fix up the Referer header: if it points at this module's HTML
					// service, replace it with the ACTION URL carried in its query string.
					//****

					String oreh = reqObj.getHeader().getString("Referer");

					if (s_log.isLoggable(Level.FINEST)) {
						s_log.log(Level.FINEST, "BLWebServer.T0005: REFERRER header: " + oreh);
					}

					if (oreh != null) {
						int i = oreh.indexOf('?');

						if (s_log.isLoggable(Level.FINEST)) {
							s_log.log(Level.FINEST, "BLWebServer.T0006: REFERRER header index: " + i);
						}

						if (i > 0 ) {
							ConnectRequest stuff = Interpretor.queryStringParse(oreh.substring(i + 1));

							String srv = stuff.getString("SRV", stuff.getString("FUNC", ""));

							if ( srv.equalsIgnoreCase("HTML") && stuff.getString(ACTION_PARAM_KEY) != null) {
								// use the ACTION parameter from the REFERRER
								// header as the new value for the header
								// REFERRER
								reqObj.getHeader().put("Referer", stuff.getString(ACTION_PARAM_KEY));

								if (s_log.isLoggable(Level.FINER)) {
									s_log.log(Level.FINER, "BLWebServer.T0007: REFERRER header modified --> " + stuff.getString(ACTION_PARAM_KEY));
								}

							}
						}
					}



					StringBuffer modifiedHost = new StringBuffer(url.getHost());

					if( url.getPort() > -1 ) {
						modifiedHost.append(":");
						modifiedHost.append(url.getPort());
					}

					// Set the host header
					String oldHost = reqObj.getHeader().get("Host");

					reqObj.getHeader().remove("Host");
					reqObj.getHeader().put("Host", modifiedHost.toString());

					if (s_log.isLoggable(Level.FINER)) {
						s_log.log(Level.FINER, "BLWebServer.T0008: HOST header modified --> " + modifiedHost.toString());
					}

					// Modify the request and user information to enable access to any
					// backend servers

					reqObj = modifyRequestForAuthType(reqObj);

					//****
					// Grab the URL from the connector
					//****

					response = connector.getURL(url, reqObj, param);

					// Set the host header back to what it was originally before this request

					reqObj.getHeader().remove("Host");
					reqObj.getHeader().put("Host", oldHost);

					if (response==null) {

						s_log.log(Level.SEVERE,
							ResourceBundleUtils.getString(
								"com.obvelix.connect.business.web.web", "FRAM_NULL_RESPONSE_FROM_HTTPCONNECTOR"));

						response = new HttpResponse(HttpResponse.HTTP_RESPONSE_FILE_NOT_FOUND);
					}

					// obtain any cache parameters that have been set by the
					// connector
					CacheParam entry = connector.getCacheParam();
					if (entry !=null) {
						expiry = entry.getExpiryDate();
					}

					//
					// Check authentication info following a request
					//

					if (response.getResponseCode() == HttpResponse.HTTP_RESPONSE_UNAUTHORISED) {
						// 401-UNAUTHORIZED response must have a WWW-Authenticate header

						// so we want the remote to use secure. Therefore we add this host to the secure list
						addHostToSecureList(SERVER_LIST_KEY, url);
					}

					// Check request attributes to see if request thought the remote was secure or not

					HttpServletRequest httpRequest = reqObj.getHttpServletRequest();

					if (httpRequest != null) {

						Object authStatus = httpRequest.getAttribute(url.getHost());
						if (authStatus != null) {

							if (authStatus.equals("secure")) {
								// If the remote server thinks our connection was secure then we want to add the
								// host to the secure list
								addHostToSecureList(SERVER_LIST_KEY, url);
								// need to remove attribute because we have recorded this
								reqObj.getHttpServletRequest().removeAttribute(url.getHost());
							}
						}
					}

				} catch(ConnectorException ex) {

					s_log.log(Level.INFO,
						ResourceBundleUtils.getFormattedString(
							"com.obvelix.connect.business.web.web","FRAM_EXCEPTION_CAUGHT_GETTING_URL_2",
							new Object[] { theURL, ex.toString()}));
					if (s_log.isLoggable(Level.FINE)) {
						s_log.log(Level.FINE, "", ex);
					}


					// Fail gracefully - set the response code to 404 and
					// continue to process the page.

					response = new HttpResponse(HttpResponse.HTTP_RESPONSE_FILE_NOT_FOUND);
				}
			}



			//****
			// Set the expiry time for possible partially-complete processing
			//****

			setProcessingCacheExpires(expiry);

			//****
			// Process the XML doc
			//****
			if(m_processContent) {

				if(s_log.isLoggable(Level.FINEST)) {
					s_log.log(Level.FINEST, "BLWebServer T0104: Processing response...");
				}

				response = processXMLDocument(
					reqObj,
					response,
					processableFromCache,
					cache);

			}



			//****
			// Store the URL in the Session if it exists
			//****

			if(response.success()) {
				if(response.getContent() instanceof  XMLDocument) {
					setSessionLastPageRetrievedURL(url);
				}
			}


		}


		if (s_log.isLoggable(Level.FINE)) {
			s_log.log(Level.FINE, "BLWebServer.T0012: Returning response with response code " + response.getResponseCode());
		}

		return(response);
	}


	/**
	 * Determine the URL for the retrieveURL method.
	 * This method first looks at the ACTION parameter, qualifying it against
	 * the default host if one is configured. If it is not defined, it appends
	 * the path info and query string to the default host. If all of these
	 * attempts fail and the path info is empty, the default URL as defined
	 * in configuration is returned.
	 */
	protected String determineURL(ServletContext reqObj) {

		String theURL			= null;
		String action 			= reqObj.getRequest().getString(ACTION_PARAM_KEY);

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST, "BLWebServer.T0013: ACTION = " + action);
		}

		String defaultHost = null;
		boolean tryMore = true;

		if(action!=null && !action.equals("")) {


			// For a form submitted as a GET, append the non-Connect request
			// parameters to the action URL
			if ((reqObj.getRequest().getString("CONNECTFORMGET") != null) &&
				(reqObj.getRequest().getString("URL") != null)) {
				action = appendNonConnectRequestParameters(reqObj, action);
			}


			// If the action URL points at this framework, strip the invocation path
			// so that it is qualified to the default host below.

			if (s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST, "BLWebServer.T0035: Comparing ACTION against invocation path. Action = " + action + "\tInv = " + reqObj.getInvocationURL());
			}

			if ( action.startsWith(reqObj.getInvocationURL().toString())) {
				action = action.substring( reqObj.getInvocationURL().toString().length());

				if (s_log.isLoggable(Level.FINEST)) {
					s_log.log(Level.FINEST, "BLWebServer.T0036: Action URL pointed to IBM Web Content Manager Framework. Qualifying to default host.");

				}

			}

			// Try to get use host value from session with default to hostname from properties file.
			defaultHost = Connect.getSessionMapper().getExtraData().getString("USE_HOST_VALUE");

			if(defaultHost == null || defaultHost.equals("")) {
				defaultHost = Connect.getAppConfig().getString("DefaultHost");
			}

			try {

				if(defaultHost!=null) {

					// add the trailing slash if it is not there
					if (!( defaultHost.endsWith("/") || defaultHost.endsWith("\\") ) ) {
						defaultHost = defaultHost + "/";
					}

					if (s_log.isLoggable(Level.FINEST)) {
						s_log.log(Level.FINEST, "BLWebServer T0034: Got default host..." + defaultHost);
					}

					if (action.charAt(0) == '/') {
						action = action.substring(1);
					}

					// construct a new url passing in the default host and the action string
					URL tempURL = new URL(new URL(defaultHost), action);

					if (s_log.isLoggable(Level.FINEST)) {
						s_log.log(Level.FINEST, "BLWebServer T0035: theURL is now: " + tempURL.toString());
					}

					theURL = tempURL.toString();
				} else {
					theURL = new URL(action).toString();
				}

				if (s_log.isLoggable(Level.FINEST)) {
					s_log.log(Level.FINEST, "BLWebServer T0036: theURL is now: " + theURL);
				}

				tryMore = false;

			} catch (MalformedURLException ex) {

				// fall back to the default host

				theURL = defaultHost;
			}

		} else {

			// had no Action param, must now look at defaultHost and try the path info.

			// Try to get use host value from session with default to hostname from properties file.
			defaultHost = Connect.getSessionMapper().getExtraData().getString("USE_HOST_VALUE");

			if(defaultHost == null || defaultHost.equals("")) {
				defaultHost = Connect.getAppConfig().getString("DefaultHost");
			}

			theURL = defaultHost;

			if(defaultHost!=null) {

				if (s_log.isLoggable(Level.FINEST)) {
					s_log.log(Level.FINEST, "BLWebServer.T0014: Using default host " + theURL);
					s_log.log(Level.FINEST, " --> getRequestURIString() = " + reqObj.getRequestURIString());
				}

				String pathInfo = reqObj.getPathInfo();

				if( pathInfo != null ) {
					if (pathInfo.length() > 0 ) {
						if (!pathInfo.equals("/")) {
							if (s_log.isLoggable(Level.FINEST)) {
								s_log.log(Level.FINEST, "BLWebServer T0030: Got path info: " + pathInfo);
							}
							if ( pathInfo.charAt(0)=='/' && theURL.endsWith("/") ) {
								pathInfo = pathInfo.substring(1);
							}
							theURL = theURL + pathInfo;

							if (s_log.isLoggable(Level.FINEST)) {
								s_log.log(Level.FINEST, "BLWebServer T0031: theURL is now: " + theURL);
							}

							tryMore = false;
						}
					}
				}

				// And the query string
				if(reqObj.getQueryString() != null && !reqObj.getQueryString().equals("")) {
					if (s_log.isLoggable(Level.FINEST)) {
						s_log.log(Level.FINEST, "BLWebServer T0032: Got query string: " + reqObj.getQueryString());
					}

					theURL = theURL + "?" + reqObj.getQueryString();

					if (s_log.isLoggable(Level.FINEST)) {
						s_log.log(Level.FINEST, "BLWebServer T0033: theURL is now: " + theURL);
					}

					tryMore = false;
				}
			}
		}

		if(tryMore) {

			if (s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST, "BLWebServer T0037: Still have no URL - checking path info");
			}

			String urlInRequest = reqObj.getPathInfo();

			// if the path info is empty, use the default URL
			if(urlInRequest == null || urlInRequest.equals("") || urlInRequest.equals("/")) {
				if (s_log.isLoggable(Level.FINEST)) {
					s_log.log(Level.FINEST, "BLWebServer T0038: Path info was empty, getting default URL");
				}
				theURL = Connect.getAppConfig().getString("DefaultURL");
			}
		}

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST, "BLWebServer T0039: Returning " + theURL );
		}

		return(theURL);
	}




	public static URL getSessionLastPageRetrievedURL() {
		return((URL)Connect.getSessionMapper().getExtraData().get("LastPageRetrievedURL"));
	}

	protected void setSessionLastPageRetrievedURL(URL url) {
		Connect.getSessionMapper().getExtraData().put("LastPageRetrievedURL", url);
	}


	/**
	 * Build a key to cache the flat processed object.
	 *
	 * @param URL The URL that this method is attempting to cache.
	 * @return String The key
	 */
	protected String createFlatObjectCacheKey(String URL) {
		return(FLAT_DOC_CACHE_PREFIX + URL);
	}



	/**
	 * Process a servlet request.
	 *
	 * An XML document in the response is converted to a TextMime; if it
	 * contains no dynamic content, the flat version is also stored in the
	 * processing cache.
	 */
	public HttpResponse process(ServletContext reqObj) throws ServiceException {

		HttpResponse response = null;

		try {

			response = doCoreRequestProcessing(reqObj);

			// if the content is an XML document, convert it to a plain
			// content-based object
			MimeMessageContent content = response.getContent();
			if(content instanceof XMLDocument) {

				if(s_log.isLoggable(Level.FINEST)) {
					s_log.log(Level.FINEST, "BLWebServer T0090: Response content is a XMLDocument - converting to a TextMime");
				}

				TextMime binaryContent = new TextMime();
				binaryContent.setURL(content.getURL());
				binaryContent.setEncoding(content.getEncoding());
				binaryContent.setMimeType(content.getMimeType());
				binaryContent.load(content.output());
				response.setContent(binaryContent);

				if(!content.containsDynamicContent()) {

					//****
					// store the new binary content into the cache.
					//****

					Cache cache = getProcessingCache();
					TextMime cachableBinary = new TextMime();
					cachableBinary.load(binaryContent.output());
					cachableBinary.setMimeType(binaryContent.getMimeType());
					cachableBinary.setEncoding(binaryContent.getEncoding());
					cachableBinary.setURL(createFlatObjectCacheKey(binaryContent.getURL()));
					CacheData cacheData = cachableBinary.getCacheData();
					cacheData.setExpiryDate(getProcessingCacheExpiry());
					if(cache != null) {
						cache.put(cachableBinary);
					}

				}

			}

		} finally {

			removeProcessingCache();
			removeProcessingCacheExpiry();
		}

		return(response);
	}

	private HttpResponse doCoreRequestProcessing(ServletContext reqObj) throws ServiceException {

		HttpResponse response = null;

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.log(Level.FINEST, "BLWebServer: Dumping request... --> " + reqObj.getRequest().toString());
		}


		HttpResponseUtil.storeCurrentRequest(reqObj);


		// Check to see if this request requires authentication.
		response = checkAuthentication(reqObj.getAuthentication());

		if(response == null) {

			//****
			// qualify the URL parameter
			//****

			qualifyURLRequestParam(reqObj.getRequestURIString(), "ACTION", reqObj.getRequest());


			// This is really a synonym problem, in that the SRV request param is the same as
			// the FUNC. So make sure we have an SRV parm.


			if((reqObj.getRequest().getString("SRV") == null) && (reqObj.getRequest().getString("FUNC") == null)) {

				// if the SRV and FUNC parameter are not set, just write in
				// something which will allow the request to be processed.

				reqObj.getRequest().putString("SRV", "HTML");
				reqObj.getRequest().putString("FUNC", "HTML");

			} else if (reqObj.getRequest().getString("SRV") == null) {

				reqObj.getRequest().putString("SRV", reqObj.getRequest().getString("FUNC"));

			} else {

				reqObj.getRequest().putString("FUNC", reqObj.getRequest().getString("SRV"));
			}



			// Check to see who can access this request.
			response = checkRemoteAccess(reqObj, getConfigurationKey(), "SRV", true);

			// If no access control, service the request.
			if(response == null) {

				if (reqObj.getRequest().getString("FUNC").equalsIgnoreCase("HTML")) {

					response = retrieveURL(reqObj);

				} else if (reqObj.getRequest().getString("FUNC").equalsIgnoreCase("WML")) {

					response = ConnectWMLBL(reqObj);
				}
			}
		}


		if(response == null) {
			throw new ServiceException(
				ResourceBundleUtils.getFormattedString(
					"com.obvelix.connect.business.web.web", "FRAM_UNKNOWN_REQUEST_NOT_HANDLED_BY_BLWEBSERVER_3",
					new Object[] {"BLWebServer", "SRV", reqObj.getRequest().getString("SRV")}));
		}

		return(response);
	}


	public HttpResponse processJSP(JSPContext request) throws ServiceException {
		try {
			return(doCoreRequestProcessing(request));
		} finally {
			removeProcessingCache();
			removeProcessingCacheExpiry();
		}
	}


	/**
	 * Process an embedded page directive.
	 *
	 * This module is designed to "embed" a page in another page. For the
	 * most part, this means that it will retrieve the URL referenced in
	 * the ACTION parameter referenced.
	 */
	public HttpResponse embed(ConnectTagContext reqObj) throws ServiceException {

		HttpResponse response = null;

		// Take the servlet context and wrap it in a new context
		// for this transaction to work on. This ensures thare is no
		// scribbling or the original context.
		ServletContext sc = reqObj.getServletContext();
		ServletContext newSC = new ServletContext(sc);
		// Assign the request.
		newSC.setInterface(ClientInterface.INTERFACE_TAG);

		newSC.setRequest(reqObj.getRequest());

		qualifyURLRequestParam(reqObj.getContainerURL(), "ACTION", newSC.getRequest());

		try {

			response = doCoreRequestProcessing(newSC);

		} finally {

			removeProcessingCache();
			removeProcessingCacheExpiry();
		}

		return(response);
	}



	public HttpResponse processSimple(SimpleRequestContext reqObj) throws ServiceException {

		HttpResponse response = null;

		ServletContext newSC = new ServletContext(reqObj);

		try {
			response = retrieveURL(newSC);
		} finally {

			removeProcessingCache();
			removeProcessingCacheExpiry();
		}

		return(response);
	}




	/**
	 * Create / initialise the document cosntext
	 *
	 *
	 */
	protected DocumentContext setupDocumentContext(ServletContext reqObj) {

		DocumentContext context = super.setupDocumentContext(reqObj);

		// Need to check the contents of the MOD parameter and grab it.

		if(reqObj.getRequest().getString("MOD") != null) {
			context.getQualifyingRequest().put("MOD", reqObj.getRequest().getString("MOD"));
		}

		// Get and add the list of redirected hosts, if present.

		Config redirectedHostList = getConfiguration().getChild("RedirectedHosts");

		if(redirectedHostList != null) {

			ConnectHash redirectedHosts = new ConnectHash();
			context.setAllURLsQualified(false);
			redirectedHosts = redirectedHostList.getValues();
			context.getRedirectedHosts().putAll(redirectedHosts);

		}

		return (context);

	}

	//************************************************************************************
	// Interface methods
	//************************************************************************************

	public String getName() {
		return(ResourceBundleUtils.getString(
				"com.obvelix.connect.business.web.web", "FRAM_MODULENAME_WEB"));
	}

	protected String getDefaultDelegateModuleID() {
		return(null);
	}




	/**
	 * Return the ModuleInfo structure for this module.
	 *
	 * We add two services and three interfaces onto this structure.
	 */
	protected ModuleInfo buildInfo() {

		// First, generate the base structure.

		Version versionZero = new Version(0, 0, 0);

		ModuleInfo info = new ModuleInfo (
			getName(),
			ResourceBundleUtils.getString(
				"com.obvelix.connect.business.web.web", "FRAM_MODULEDESCRIPTION_WEB"),
					versionZero,
					versionZero,
					versionZero,
					getConfigurationKey());

		// Next, add the interfaces.

		info.addInterface("ServletModule");
		info.addInterface("EmbeddedModule");
		info.addInterface("SimpleRequestModule");

		// Next, add the services.

		String paramDescription = null;
		List paramList = null;

		paramList = new ArrayList();
		paramDescription = ResourceBundleUtils.getString(
				"com.obvelix.connect.business.web.web", "FRAM_PARAMDESCRIPTION_WEBACTION");
		paramList.add(new ModuleServiceParam("ACTION", "String", paramDescription));

		info.putModuleService(new ModuleService(
				ResourceBundleUtils.getString(
						"com.obvelix.connect.business.web.web", "FRAM_SERVICENAME_HTML"),
						ResourceBundleUtils.getString(
								"com.obvelix.connect.business.web.web", "FRAM_SERVICEDESCRIPTION_HTML"),
								"HTML",
								paramList));


		paramList = new ArrayList();
		paramDescription = ResourceBundleUtils.getString(
				"com.obvelix.connect.business.web.web", "FRAM_PARAMDESCRIPTION_WEBACTION");
		paramList.add(new ModuleServiceParam("ACTION", "String", paramDescription));

		info.putModuleService(new ModuleService(
				ResourceBundleUtils.getString(
						"com.obvelix.connect.business.web.web", "FRAM_SERVICENAME_WML"),
						ResourceBundleUtils.getString(
								"com.obvelix.connect.business.web.web", "FRAM_SERVICEDESCRIPTION_WML"),
								"WML",
								paramList));

		return (info);
	}

	/**
	 * Return the portion of the configuration specific to this module.
	 *
	 * This method needs to be overridden by subclasses implementing other
	 * versions of BLWebServer.
	 */
	protected String getConfigurationKey() {
		return("ModuleConfig/BLWebServer");
	}



	/**
	 * Perform file protocol-specific request parameter checking.
	 *
	 * The default behaviour is to deny access to file protocol URLs
	 * unless configured otherwise.
	 */
	protected HttpResponse checkFileAccess(ServletContext reqObj) {
		HttpResponse response = null;
		String action = reqObj.getRequest().getString(ACTION_PARAM_KEY);
		if( (action != null) &&
			(action.toLowerCase().startsWith("file")) &&
			(!m_allowFileProtocol) ) {

			if (s_log.isLoggable(Level.FINER)) {
				s_log.log(Level.FINER, "BLWebServer.T0019: Not allowed to access file system. Denying file URL.");
			}

			response = new HttpResponse(HttpResponse.HTTP_RESPONSE_ACCESS_DENIED);
		}
		return(response);
	}


	public void removeProcessingCache() {

		String currThread = Thread.currentThread().getName();

		Connect.getSessionMapper().getExtraData().remove(buildProcessingCacheKey(currThread));
	}

	/**
	 * Remove the processing cache expiry.
	 *
	 *
	 */
	public void removeProcessingCacheExpiry() {

		String currThread = Thread.currentThread().getName();

		Connect.getSessionMapper().getExtraData().remove(buildProcessingCacheExpiryKey(currThread));

	}

	/**
	 * Return the active processing cache.
	 *
	 *
	 */
	private Cache getProcessingCache() {

		String currThread = Thread.currentThread().getName();

		return((Cache)Connect.getSessionMapper().getExtraData().get(buildProcessingCacheKey(currThread)));

	}

	/**
	 * Return the active processing cache expiry.
	 *
	 *
	 */
	public Date getProcessingCacheExpiry() {

		String currThread = Thread.currentThread().getName();

		return((Date)Connect.getSessionMapper().getExtraData().get(buildProcessingCacheExpiryKey(currThread)));

	}

	/**
	 * Sets the active processing cache for this request.
	 *
	 *
	 */
	protected Cache setProcessingCache(ServletContext reqObj, CacheParam param ) {

		Cache cache = null;

		// for a POST, use no cache, otherwise, use the one specified by the param
		// (or none).
		if(!reqObj.isPost()) {
			cache = param.getCache();
		}


		// If the cache is the same as the system cache, use my own if it is
		// configured.

		if( cache!=null && cache == Connect.getCache() ) {

			cache = getCache();
		}

		String currThread = Thread.currentThread().getName();

		Connect.getSessionMapper().getExtraData().put(buildProcessingCacheKey(currThread), cache);

		return(cache);
	}


	/**
	 * Sets the active processing cache expiry date for this request.
	 *
	 *
	 */
	protected void setProcessingCacheExpires(Date expiry) {

		if (s_log.isLoggable(Level.FINER)) {
			s_log.log(Level.FINER, "BLWebServer.T0021: Setting expiry to:" + (expiry==null?"NONE":expiry.toString()));
		}

		String currThread = Thread.currentThread().getName();

		Connect.getSessionMapper().getExtraData().put(buildProcessingCacheExpiryKey(currThread), expiry);

	}

	/**
	 * Build the cache key for this thread.
	 *
	 *
	 */
	private String buildProcessingCacheKey(String thread) {
		return(thread + ":Cache");
	}

	/**
	 * Build the cache expiry key for this thread.
	 *
	 *
	 */
	private String buildProcessingCacheExpiryKey(String thread) {
		return(thread + ":CacheExpires");
	}


	public HttpResponse ConnectWMLBL(ServletContext reqObj) {

		if (s_log.isLoggable(Level.FINE)) {
			s_log.log(Level.FINE, "ConnectWMLBL: Dumping request... --> " + reqObj.getRequest().toString());
		}

		// Have to force a deletion of this parm just in case someone calls
		// WML with FUNC=HTML

		reqObj.getRequest().remove("FUNC");

		reqObj.getRequest().put("FUNC", "HTML");

		HttpResponse response = Connect.getModuleManager().launchBusiness(reqObj);

		MessageContent hereslook = response.getContent();

		TextMime binaryContent = new TextMime();

		String wmlcontent = (new String(hereslook.output()));

		binaryContent.load(wmlParse(wmlcontent).getBytes());
		binaryContent.setMimeType( kWMLMIMEType );

		response.setContent(binaryContent);

		return(response);
	}

	// Trivial HTML to WML converter
	private String wmlParse(String content) {

		String parsedString = kXMLHeader + kWMLHeader;
		String tag;
		int len;
		String placedoc;
		int t = 0;
		int i = 0;
		boolean checkRow;

		len = content.length();
		while (content.indexOf("<") >= 0 && t < 1000) {
			t++;
			switch (content.substring(0, 1).toLowerCase().charAt(0)) {
			case '<':
				checkRow = false;
				switch (content.substring(1, 2).toLowerCase().charAt(0)) {
				case '/':
					switch (content.substring(2, 3).toLowerCase().charAt(0)) {
					case 'a':
						parsedString = parsedString + "</a>";
						break;
					case 'c':
						parsedString = parsedString + "</card>";
						break;
					case 'p':
						parsedString = parsedString + "</p>";
						break;
					case 't':
						switch (content.substring(3, 4).toLowerCase()
								.charAt(0)) {
						case 'a':
							parsedString = parsedString + "</table>";
							break;
						case 'd':
							parsedString = parsedString + "</td>";
							break;
						case 'r':
							parsedString = parsedString + "</tr>";
							break;
						}
						break;
					}
					break;
				case '!':
					tag = content.substring(0, content.indexOf("-->") + 1);
					break;
				case 'a':
					switch (content.substring(3, 4).toLowerCase().charAt(0)) {
					case 'h':
						i = content.indexOf(" ", 8);
						len = content.indexOf(">", 8);
						if (len < i || i == -1)
							i = len;
						parsedString = parsedString + "<a href="
								+ content.substring(8, i) + ">";
						tag = content.substring(content.indexOf(">") + 1);
					}
					break;
				case 'b':
					checkRow = true;
					break;
				case 'c':
					tag = content.substring(0, len = content.indexOf(">") + 1);
					parsedString = parsedString + tag;
					break;
				case 'i':
					switch (content.substring(2, 3).toLowerCase().charAt(0)) {
					case 'm':
						i = content.indexOf("=") + 1;
						len = content.indexOf("\"", i + 2) + 1;
						if (content.indexOf('$') >= 0) {
							placedoc = "<img alt=\"Img Error\" src="
									+ content.substring(i, content.indexOf("$"))
									+ "$";
							placedoc += content
									.substring(content.indexOf("$"),
											content.indexOf("\"", i + 2) + 1)
									.toLowerCase()
									+ "/>";
						} else
							placedoc = "<img alt=\"Img Error\" src="
									+ content
											.substring(i,
													content.indexOf("\"",
															i + 2) + 1)
											.toLowerCase() + "/>";
						parsedString = parsedString + placedoc;
						break;
					}
					break;
				case 'p':
					parsedString = parsedString + "<p>";
					break;
				case 't':
					checkRow = true;
					switch (content.substring(2, 3).toLowerCase().charAt(0)) {
					case 'a':
						parsedString = parsedString + "<table columns=\"3\">";
						break;
					case 'd':
						parsedString = parsedString + "<td>";
						break;
					case 'r':
						parsedString = parsedString + "<tr>";
						break;
					}
					break;
				}
				// only <b...> and <t...> tags reach this check
				if (checkRow) {
					switch (content.substring(2, 3).toLowerCase().charAt(0)) {
					case 'r':
						if (content.lastIndexOf("<") < content.lastIndexOf("tr")
								|| content.lastIndexOf("<") >= content.lastIndexOf("ta")) {

						}
						break;
					}
				}
				content = content.substring(content.indexOf(">") + 1);
				break;
			default:
				if (content.indexOf("<") >= 0) {
					parsedString = parsedString
							+ content.substring(0, content.indexOf("<"));
					content = content.substring(content.indexOf("<"));
				} else {
					parsedString = parsedString + content;
				}
			}
		}
		return parsedString + content;
	}

	/**
	 * Modify the request (and user information) imediately before the request is
	 * presented to the backend server, according to the backend authentication type.
	 *
	 * @return the modified context
	 */
	protected ServletContext modifyRequestForAuthType(ServletContext context) {

		String authType = SSOUtils.getBackendAuthType(context.getQueryString());

		if (authType.equals("ANONYMOUS")) {
			//////////////////////////////////////////////////////
			// BACKENDAUTH=ANONYMOUS
			// remove header and cookies from the request and send it on
			/////////////////////////////////////////////////////

			context.getHeader().remove("Authorization");
			context.getCookie().remove("LtpaToken");

			if (s_log.isLoggable(Level.FINER)) {
				s_log.log(Level.FINER, "BLWebServer.T0003: Removing Authorisation header and LtpaToken from anonymous request... ");
			}

		} else if (authType.equals("PASSTHRU") || ! (context.getUser() instanceof AnonymousPrincipalInformation)) {
			//////////////////////////////////////////////////////
			// BACKENDAUTH=PASSTHRU or user is not anonymous
			// drop the Authorization header and make sure the
			// LTPA token is passed on.
			/////////////////////////////////////////////////////

			context.getHeader().remove("Authorization");

			if (s_log.isLoggable(Level.FINER)) {
				s_log.log(Level.FINER, "BLWebServer.T0003: Removing Authorisation header passthru request... ");			
			}

			HttpCookie ltpaCookie = context.getCookie().getCookie("LtpaToken");


			if(ltpaCookie==null) {
				String ltpaValue = ResourceUtils.getLTPATokenValue();
				if(ltpaValue!=null) {

					context.getCookie().put(new HttpCookie("LtpaToken", ltpaValue));

					if (s_log.isLoggable(Level.FINER)) {
						s_log.log(Level.FINER, "BLWebServer.T0003: adding Ltpa in request");
					}

				}
			}

		} else {
			//////////////////////////////////////////////////////
			// BACKENDAUTH is not PASSTHRU and the user is anonymous:
			// use the backend credentials stored in the vault.
			/////////////////////////////////////////////////////

			// Look up the backend credentials in the vault
			String user = null;
			String password = null;
			String host = context.getHeader().get("Host");

			try {
				user = VaultCommandsWrapper.getBackendUserName(WCMServiceManager.getService(UserManagementService.class).getCurrentUser(),
															   host);
				password = VaultCommandsWrapper.getBackendPassword(WCMServiceManager.getService(UserManagementService.class).getCurrentUser(),
																   host);

				if (s_log.isLoggable(Level.FINER)) {
					s_log.log(Level.FINER, "BLWebServer.T0003: got username and password from vault: " + user);
				}
				PassAuthentication authentication = null;
				if (user != null && password != null) {
					authentication = new PassAuthentication(user, password);
					BASE64Codec.encodeAuthenticateHeader(context.getHeader(), authentication);
				}

			} catch (VaultCommandException e) {
				if (s_log.isLoggable(Level.FINE)) {
					s_log.log(Level.FINE, "Error extracting username and password from vault. Clearing all existing credentials from request. Exception: " + e);
				}

				// Extracting authentication failed so clear all authentication credentials
				// from the request
				context.getHeader().remove("Authorization");
				context.getCookie().remove("LtpaToken");
			}

		}

		return context;
	}

}
