package com.obvelix.connect.connector.http;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.cache.Cacheable;
import com.obvelix.connect.connector.AbstractConnector;
import com.obvelix.connect.connector.CacheParam;
import com.obvelix.connect.connector.ConnectionManager;
import com.obvelix.connect.connector.ConnectionParam;
import com.obvelix.connect.connector.ConnectorException;
import com.obvelix.connect.connector.InvalidMessageTypeException;
import com.obvelix.connect.connector.Message;
import com.obvelix.connect.connector.ResponseHandler;
import com.obvelix.connect.data.MimeObject;
import com.obvelix.connect.session.SessionCookieStore;
import com.obvelix.connect.user.PassAuthentication;
import com.obvelix.connect.utils.BASE64Codec;
import com.obvelix.connect.utils.Config;
import com.obvelix.connect.utils.ConnectHash;
import com.obvelix.connect.utils.ConnectResponse;
import com.obvelix.connect.utils.ExpiryDateFormat;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.net.URL;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.Cookie;

/**
 * Connector fetching content from remote web sites over HTTP.
 *
 * <h3>Caching</h3>
 * <p>This connector provides support for caching. This connector stores its
 * cache data in a <code>MimeObject</code>.</p>
 * <p>For this connector, the caching includes the logic for checking whether
 * the data is up to date with respect to the server. For this, the following
 * methods were overridden: {@link #getCacheableData(ConnectResponse, CacheParam)},
 * {@link #buildCheckedResponseFromCachedData(Cacheable)},
 * {@link #addRemainingConfiguredCacheDefaults(ConnectResponse, CacheParam, ConnectHash)}</p>
 *
 * @see com.obvelix.connect.cache.Cacheable
 */
public class HttpConnector
	extends AbstractConnector
	{
	/**
	 * Logger messages resolve against the bundle named in HttpConnectorBundleKeyConstants, the
	 * same bundle the HEAD-request error text is formatted from.
	 */
	public static final Logger s_log = WCMLogger.getLogger(HttpConnector.class, HttpConnectorBundleKeyConstants.FRAM_HTTPCONNECTOR_BUNDLE_NAME);
	protected int m_attempts;
	// when set, the Expires header is ignored and the configured expiry is used
	protected  boolean m_overrideCacheExpiryHeader = false;

	/**
	 * Used when there is no connector config or MaxConnectAttempts is not set.
	 */
	protected final int DEF_MAX_CONNECT_ATTEMPTS = 5;
	/**
	 * Static, so one connection manager is shared by every HttpConnector instance once
	 * getConnectionManager has loaded it.
	 */
	protected static ConnectionManager m_conMgr = null;

	/**
	 * Holds the cookies of the current request, cloned in deliverMessage, with response cookies
	 * merged in by handleResponse.
	 */
	protected HttpCookieCollection m_cookies = new HttpCookieCollection();

	/**
	 * The default name for the session cookie, if not configured.
	 */
	protected static final String DEFAULT_SESSIONCOOKIE_NAME = "JSESSIONID";

	/**
	 * Constructor sets the max number of attempts the protocol will attempt to
	 * connect to the server.
	 */
	public HttpConnector()
		{
		// getConnectorConfig returns null when the Connector/HttpConnector section is absent; the
		// expiry override then stays false.
		Config config = getConnectorConfig();
		if (config != null)
			{
			m_attempts = config.getInt("MaxConnectAttempts", DEF_MAX_CONNECT_ATTEMPTS);
			m_overrideCacheExpiryHeader = config.getBoolean("OverrideCacheExpiryHeaders", false);
			}
		else
			{
			m_attempts = DEF_MAX_CONNECT_ATTEMPTS;
			}
		// At least one attempt is always made: MaxConnectAttempts of 0 or -3 both become 1.
		if (m_attempts <= 0)
			{
			m_attempts = 1;
			}
		}

	/**
	 * @see com.obvelix.connect.connector.AbstractConnector#getDefaultConnectionManagerClass()
	 */
	protected String getDefaultConnectionManagerClass()
		{
		return HttpConnectionManager.class.getName();
		}

	/**
	 * @throws ConnectorException
	 */
	public ConnectionManager getConnectionManager() throws ConnectorException
		{
		// Loaded lazily on first use and then kept for the lifetime of the class.
		if (m_conMgr == null)
			{
			m_conMgr = loadConnectionManager();
			}
		return m_conMgr;
		}

	/**
	 * @see com.obvelix.connect.connector.AbstractConnector#getConfigurationKey()
	 */
	public String getConfigurationKey()
		{
		return "Connector/HttpConnector";
		}

	/**
	 * See com.obvelix.connect.connector.AbstractConnector#deliverMessage
	 * @throws ConnectorException
	 * @throws InvalidMessageTypeException
	 */
	public ConnectResponse deliverMessage(Message msg,
										  ConnectionParam param,
										  PrincipalInformation user,
										  CacheParam cacheParam) throws ConnectorException
		{
		// The host check runs before anything else, so a denied host gets a 403 response without
		// cookies being copied or a connection opened.
		ConnectResponse output;

		if (msg instanceof HttpMessage)
			{
			// Notice: checkHostAuthorised returns a response only if the
			//         response indicates an error.
			if (null != (output = checkHostAuthorised(((HttpConnectionParam) param).getURL())))
				{
				return output;
				}

			// Work on a clone so that merging response cookies in handleResponse adds to this
			// connector's collection rather than to the message's own.
			m_cookies = (HttpCookieCollection) ((HttpMessage) msg).getCookie().clone();
			}
		else
			{
			// we can only handle Http Messages
			throw new InvalidMessageTypeException(
				ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.connector",
												"FRAM_CONNECTION_CAN_ONLY_DELIVER_MESSAGES_OF_TYPE_3",
												new Object[]
													{
													"Http",
													"Http",
													msg.getClass()
													}
												));
			}

		return super.deliverMessage(msg,
									param,
									user,
									cacheParam);
		}

	/**
	 * Send the constructed message to the appropriate connection
	 *
	 * @see com.obvelix.connect.connector.AbstractConnector#sendMessage(Message)
	 * @throws ConnectorException when theres a problem sending to the network.
	 * @return ConnectResponse The response from the network
	 */
	protected ConnectResponse sendMessage(Message msg)
		throws ConnectorException
		{
		// Basic authentication is added only when a username is configured; the password is passed
		// as it is, even when null.
		if (getConnectionParam() != null &&
			getConnectionParam().getUsername() != null)
			{
			// Authorization: Basic <user:password> encoded
			PassAuthentication auth =
				new PassAuthentication(getConnectionParam().getUsername(),
									   getConnectionParam().getPassword());

			BASE64Codec.encodeAuthenticateHeader(((HttpMessage) msg).getHeader(),
												 auth);
			}

		return super.sendMessage(msg);
		}

	/**
	 * Check the configuration for whether a host is authorised
	 *
	 * @param url The URL to be checked.
	 * @return HttpResponse built to reflect violation (or null if alright) to be
	 *         returned to the caller.
	 */
	public HttpResponse checkHostAuthorised(URL url)
		{
		// Returns null to allow the host, or a 403 response to deny it. Host matching uses
		// url.getHost() as the config key, and the "true"/"false" values are compared ignoring
		// case.
		HttpResponse retVal = null;

		// Check whether the access is denied
		Config config = getConnectorConfig();
		if (config == null)
			{
			// No configuration, so every host is allowed
			if (s_log.isLoggable(Level.FINEST))
				{
				s_log.log(Level.FINEST,
						  "HttpConnector.T0065: Checking authorised host --> no config found. Allow."
						 );
				}

			retVal = null;
			}
		else if (!config.getBoolean("DenyUnknownHosts", false))
			{
			// We are to allow hosts that haven't been explicitely listed, whether denied or not

			// Check whether hosts has been explicitely denied
			config = getConnectorConfig().getChild("DenyAccess");

			if (config != null &&
				config.getString(url.getHost()) != null &&
				config.getString(url.getHost()).equalsIgnoreCase("true"))
				{
				if (s_log.isLoggable(Level.FINE))
					{
					s_log.log(Level.FINE,
							  "HttpConnector.T0069: Checking DenyAccess hosts --> Host found in deny list. Deny."
							 );
					}

				retVal = new HttpResponse(HttpResponse.HTTP_RESPONSE_ACCESS_DENIED);
				}
			else
				{
				// Check whether the host is explicitely disabled from the list
				config = getConnectorConfig().getChild("Hosts");

				if (config != null &&
					config.getString(url.getHost()) != null &&
					config.getString(url.getHost()).equalsIgnoreCase("false"))
					{
					if (s_log.isLoggable(Level.FINE))
						{
						s_log.log(Level.FINE,
								  "HttpConnector.T0069: Checking authorised hosts --> Host found configured to false. Deny."
								 );
						}

					retVal = new HttpResponse(HttpResponse.HTTP_RESPONSE_ACCESS_DENIED);
					}
				else
					{
					if (s_log.isLoggable(Level.FINEST))
						{
						s_log.log(Level.FINEST,
								  "HttpConnector.T0066: Checking authorised host --> Host unknown, not in DenyAccess list and DenyUnknownHosts is false. Allow."
								 );
						}

					// Host not found within denied or disabled lists,
					// and is allowed
					retVal = null;
					}
				}
			}
		else
			{
			// If the host is explicitely enabled, then we allow
			config = config.getChild("Hosts");

			if (config != null &&
				config.getString(url.getHost()) != null &&
				config.getString(url.getHost()).equalsIgnoreCase("true"))
				{
				if (s_log.isLoggable(Level.FINEST))
					{
					s_log.log(Level.FINEST,
							  "HttpConnector.T0067: Checking authorised host --> Host found. Allow."
							 );
					}

				// Host found and is explicitely allowed
				retVal = null;
				}
			else
				{
				if (s_log.isLoggable(Level.FINE))
					{
					s_log.log(Level.FINE,
							  "HttpConnector.T0068: Checking authorised host --> Host not found. Deny."
							 );
					}

				retVal = new HttpResponse(HttpResponse.HTTP_RESPONSE_ACCESS_DENIED);
				}
			}

		return retVal;
		}

	/**
	 * Returns the default HTTP response handler.
	 *
	 * @param response Response provided by the protocols lower layers.
	 * @return ResponseHandler A response handler appropriate to this response
	 */
	protected ResponseHandler getHandlerOfLastResort(ConnectResponse response)
		{
		return new HttpDefaultResponseHandler();
		}

	/**
	 * Retrieves the specified url via a HTTP GET, without additional information
	 *
	 * @param szURL Url of the webpage
	 * @param cache check for local copy flag, valid values are <code>true</code> or <code>false</code>
	 * @return the response representing the web page
	 * @throws ConnectorException from Abstract Connector
	 */
	public HttpResponse getURL(String szURL, boolean cache)
		throws ConnectorException
		{
		HttpMessage msg = new HttpMessage();
		msg.setMethod(HttpMethod.METHOD_GET);

		URL url = null;
		try
			{
			url = new URL(szURL);
			}
		catch (Exception e)
			{
			// a malformed URL leaves url as null
			}

		CacheParam cacheParam = new CacheParam();
		cacheParam.setCacheUsed(cache);

		HttpResponse response;

		// The request is a bare GET carrying only the URL; no caller headers or cookies are added
		// here.
		response = (HttpResponse) deliverMessage(msg,
												 new HttpConnectionParam(url),
												 
												  WCMServiceManager.getService(
													  UserManagementService.class).getCurrentPrincipalInfo(),
												 cacheParam);

		return response;
		}

	/**
	 * Retrieves the specified url via a HTTP GET, wrapping necessary
	 * information from the calling servlet, using the message provided from the servlet
	 *
	 * @param url Url of the webpage
	 * @param context The ServletContext of the caller
	 * @param cacheParam The cache parameters to use
	 * @return the response representing the web page
	 * @throws ConnectorException
	 */
	public HttpResponse getURL(URL url, ServletContext context, CacheParam cacheParam)
		throws ConnectorException
		{
		HttpResponse response;

		// Read the browser's cookies so that cookies echoed back unchanged can be dropped from the
		// response below.
		Cookie[] oldCookies = null;

		oldCookies = context.getHttpServletRequest().getCookies();

		// Unlike the String overload, cacheParam is used as given and updateCacheParam is not
		// applied.
		response = (HttpResponse) deliverMessage(context.getMessage(),
												 new HttpConnectionParam(url),
												 
												  WCMServiceManager.getService(
													  UserManagementService.class).getCurrentPrincipalInfo(),
												 cacheParam);
		HttpCookieCollection cookies = response.getCookie();

		// Only new or changed cookies remain. Example: the browser sent A=x, and the response has
		// A=X and B=y. A matches ignoring case and is removed, so only B is returned.
		if (oldCookies != null && cookies != null)
			{
			for (int i = 0; i < oldCookies.length; i++)
				{
				String key = oldCookies[i].getName();

				HttpCookie cookie = cookies.getCookie(key);
				if (cookie != null &&
					oldCookies[i].getValue().equalsIgnoreCase(cookie.getValue()))
					{
					cookies.remove(key);
					}
				}
			}

		return response;
		}

	/**
	 * Retrieves the specified url via a HTTP GET, wrapping necessary
	 * information from the calling servlet, using the message provided from the servlet
	 *
	 * @param szURL Url of the webpage
	 * @param context The ServletContext of the caller
	 * @param cache Whether the cache is to be used
	 * @return the response representing the web page
	 * @throws ConnectorException
	 */
	public HttpResponse getURL(String szURL, ServletContext context, boolean cache)
		throws ConnectorException
		{
		URL url = null;

		try
			{
			url = new URL(szURL);
			}
		catch (Exception e)
			{
			// a malformed URL leaves url as null
			}

		CacheParam cacheParam = new CacheParam();
		cacheParam.setCacheUsed(cache);

		// Request settings (cache location, CONNECTORCACHEEXPIRES, POST) can switch caching off or
		// set the expiry before delivery.
		updateCacheParam(cacheParam, context);

		HttpResponse response;

		Cookie[] oldCookies = null;

		oldCookies = context.getHttpServletRequest().getCookies();

		response = (HttpResponse) deliverMessage(context.getMessage(),
												 new HttpConnectionParam(url),
												 
												  WCMServiceManager.getService(
													  UserManagementService.class).getCurrentPrincipalInfo(),
												 cacheParam);
		HttpCookieCollection returnCookies = response.getCookie();

		// Same filtering as the URL overload: cookies the browser already holds with an equal
		// value, ignoring case, are removed.
		if (oldCookies != null && returnCookies != null)
			{
			for (int i = 0; i < oldCookies.length; i++)
				{
				String key = oldCookies[i].getName();

				HttpCookie cookie = returnCookies.getCookie(key);
				if (cookie != null &&
					oldCookies[i].getValue().equalsIgnoreCase(cookie.getValue()))
					{
					returnCookies.remove(key);
					}
				}
			}

		return response;
		}

	/**
	 * Converts the EXPIRES header of an HTTP response into a date.
	 *
	 * @param header the HTTP header of the response
	 * @return the extracted date in connect's standard date format
	 */
	protected Date getHeaderExpires(HttpHeader header)
		{
		Date expires = null;

		String s = header.getAttribute("EXPIRES");
		// Cache-Control is only logged; the expiry comes from the Expires header alone.
		String cc = header.getAttribute("CACHE-CONTROL");

		if (cc != null)
			{
			if (s_log.isLoggable(Level.FINEST))
				{
				s_log.log(Level.FINEST, "CACHE-CONTROL = " + cc);
				}

			}

		expires = ExpiryDateFormat.parseHeaderDate(s);

		return expires;
		}

	protected Date getExpiryDate(String s)
		{
		Date d = null;

		// Parses a date in connect's own format, as passed in the CONNECTORCACHEEXPIRES request
		// value, not an HTTP header date.
		d = ExpiryDateFormat.parseConnectDate(s);

		return d;
		}

	/**
	 * Returns the config that is special for this connector. This mechanism is
	 * used to allow for flexible configurations such as to allow access only
	 * to sites that are particularly defined in the config file.
	 *
	 * @return Config a config object from the global application config with the
	 * relevant section for HTTP configuration
	 */
	public Config getConnectorConfig()
		{
		// Can be null when the Connector/HttpConnector section is absent; callers must check.
		return Connect.getAppConfig().getChildByPath(getConfigurationKey());
		}

	/**
	 * Get the config for the Connector.
	 * @param h the HashMap for storing the configuration parameters
	 */
	private void getConnectorDefaults(ConnectHash h)
		{
		// Connector-level values go in first, then the HttpResponse child's values, which replace
		// any key of the same name.
		Config config = getConnectorConfig();

		if (config != null)
			{
			h.putAll(config.getValues());

			if (s_log.isLoggable(Level.FINEST))
				{
				s_log.log(Level.FINEST, "HttpConnector T0035: theConfig contains:");
				s_log.log(Level.FINEST, h.toString());
				}

			// Retrieve child nodes of config which may have the same type of response codes
			addConfigResponseHandlers(h, config);
			}
		else
			{
			h = new ConnectHash();
			}

		}

	/**
	 * Extract values from a child node of the existing config in the HttpConnector.
	 * @param h the HashMap for storing the configuration parameters
	 * @param configElement The name of the parent node in the config file
	 * @param configElementValue The name of the child node of the current parent
	 */
	private void addChildValuesToFlatConfig(ConnectHash h, String configElement, String configElementValue)
		{
		Config theValue = null;
		Config theValueConfig = null;
		ConnectHash theGroupedValues = null;
		try
			{
			// A missing connector config or a missing configElement child ends in the
			// NullPointerException caught below, leaving h unchanged.
			theValue = this.getConnectorConfig().getChild(configElement);
			theValueConfig = theValue.getChild(configElementValue);

			if (theValueConfig != null)
				{
				if (s_log.isLoggable(Level.FINEST))
					{
					s_log.log(Level.FINEST, "HttpConnector T0032: Child config exists. Getting values...");
					}

				theGroupedValues = theValueConfig.getValues();
				// Values added here overwrite same-named keys from earlier levels.
				h.putAll(theGroupedValues);

				// Retrieve child nodes of config which may have the same type of response codes
				addConfigResponseHandlers(h, theValueConfig);
				}
			}
		catch (NullPointerException e)
			{
			//This is caused due to an optional config item not being found
			}

		}

	/**
	 * Extract the values from the HttpResponse config element and place them
	 * into the hash associated for creating the response handler. The current
	 * implementation will add the values into hash, but if a key is duplicated,
	 * then the value in hash will be replaced.
	 *
	 * @param map the HashMap for storing the configuration parameters
	 * @param configElement The relevant config (sub)tree which has the HttpConnector sub-elements
	 */
	private void addConfigResponseHandlers(ConnectHash map, Config configElement)
		{
		// A config element without an HttpResponse child makes handlerNode null; the resulting
		// exception is swallowed.
		Config handlerNode = configElement.getChild("HttpResponse");
		try
			{
			// Add values under child config node HttpResponse
			if (s_log.isLoggable(Level.FINEST))
				{
				s_log.log(Level.FINEST, "HttpConnector T0037: Adding response handlers...");
				}

			map.putAll(handlerNode.getValues());
			}
		catch (NullPointerException e)
			{
			// If the handlers aren't found in this config element, then we can ignore
			// the fact
			}
		}

	/**
	 * Creates a local copy of the config specific for this HttpConnector type,
	 * filtered for a particular host.
	 *
	 * @param url the URL whose protocol and host select the config
	 * @return ConnectHash the map containing relevant config elements
	 */
	private ConnectHash createConfigHash(URL url)
		{
		// Levels are merged from general to specific, each putAll overwriting earlier keys:
		// connector, protocol, server type, host. Example: SessionCookieName "JSESSIONID" at
		// connector level and "SID" under Hosts/<host> gives "SID".
		ConnectHash map = new ConnectHash();
		Config config = null;

		// Add values from connector level
		if (s_log.isLoggable(Level.FINEST))
			{
			s_log.log(Level.FINEST, "HttpConnector T0036: Adding connector config params...");
			}

		getConnectorDefaults(map);

		// Add values from protocol level
		if (s_log.isLoggable(Level.FINEST))
			{
			s_log.log(Level.FINEST, "HttpConnector T0037: Adding protocol config params...");
			}

		addChildValuesToFlatConfig(map, "Protocols", url.getProtocol());

		// Add values from server type level
		try
			{
			// Get the server type
			config = this.getConnectorConfig().getChild("Hosts").getChild(url.getHost());
			String hostServerType = config.getString("ServerType");

			if (hostServerType != null)
				{
				if (s_log.isLoggable(Level.FINEST))
					{
					s_log.log(Level.FINEST, "HttpConnector T0038: Adding server type config params...");
					}
				addChildValuesToFlatConfig(map, "ServerTypes", hostServerType);
				}
			}
		catch (NullPointerException e)
			{
			//This is caused due to an optional config item not being found
			}

		// Add values from host level
		if (s_log.isLoggable(Level.FINEST))
			{
			s_log.log(Level.FINEST, "HttpConnector T0039: Adding host config params...");
			}

		addChildValuesToFlatConfig(map, "Hosts", url.getHost());

		return map;
		}

	/**
	 * Method that will add cookies into one collection
	 * @param responseCookies the current response cookies
	 * @param cookiesToMerge the temporary list of cookies to be merged in
	 */
	private void mergeCookies(HttpCookieCollection responseCookies,
							  HttpCookieCollection cookiesToMerge)
		{
		// Keys are copied to an array first so that the loop does not depend on cookiesToMerge's live key
		// set.
		Object[] theSessionKeys = cookiesToMerge.keySet().toArray();

		if (s_log.isLoggable(Level.FINER))
			{
			s_log.log(Level.FINER, "HttpConnector T0041_2: the length of the keys is: " + theSessionKeys.length);
			}

		for (int i = 0; i < theSessionKeys.length; i++)
			{
			String key = (String) theSessionKeys[i];

			// if instance of a cookie, then get else just ignore it
			if (cookiesToMerge.get(key) instanceof HttpCookie)
				{
				if (s_log.isLoggable(Level.FINER))
					{
					s_log.log(Level.FINER, "HttpConnector T0041_1: adding another cookie: " + (HttpCookie) cookiesToMerge.get(key));
					}
				responseCookies.put((HttpCookie) cookiesToMerge.get(key));
				}
			}
		}

	/**
	 * Convenience wrapper to easily get the parameters specialised for the
	 * protocol for which this Connection is intended to be used.
	 *
	 * @return HttpConnectionParam the specialised parameters
	 */
	public HttpConnectionParam getHttpConnectionParam()
		{
		return (HttpConnectionParam) this.getConnectionParam();
		}

	/* Methods that are used for caching...these are just defaults */

	protected boolean shouldActuallyConnect()
		{
		// Caching defaults for this connector: these return fixed values and do not depend on the
		// request.
		return false;
		}

	protected Object getCacheKey()
		{
		// The full URL string, including any query, is the key. The HTTP method and cookies are
		// not part of it.
		return getHttpConnectionParam().getURL().toString();
		}

	protected Cacheable getCacheableData(ConnectResponse response, CacheParam cacheParam)
		{
		// The response content must be a MimeObject; any other type fails the cast.
		return (MimeObject) ((HttpResponse) response).getContent();
		}

	/**
	 * Return the parameters from the configuration file as a hash object.  The hash
	 * object is then passed to other methods for retrieval of configuration values.
	 *
	 * The createConfigHash () method will consolidate values with specific ones
	 * (such as host value) overriding generalised ones.
	 *
	 * @return ConnectHash The map of configuration values can be requested using
	 * other methods
	 */
	protected ConnectHash createConfiguredDefaults()
		throws ConnectorException
		{
		return createConfigHash(getHttpConnectionParam().getURL());
		}

	/**
	 * Uses the expiry date of the response header unless configured to
	 * override it.
	 *
	 * @see com.obvelix.connect.connector.AbstractConnector#addRemainingConfiguredCacheDefaults(ConnectResponse, CacheParam, ConnectHash)
	 */
	protected CacheParam addRemainingConfiguredCacheDefaults(ConnectResponse response, CacheParam clientInfo, ConnectHash h)
		{
		// An expiry already set by the caller, for example from CONNECTORCACHEEXPIRES, takes
		// precedence over both the header and the override flag.
		if (clientInfo.getExpiryDate() == null)
			{
			if (!m_overrideCacheExpiryHeader)
				{
				// The header date may be null. The expiry is then left for super to fill from the
				// configured defaults.
				Date headerDate = getHeaderExpires(((HttpResponse) response).getHeader());
				clientInfo.setExpiryDate(headerDate);
				if (s_log.isLoggable(Level.FINEST))
					{
					s_log.log(Level.FINEST, "HttpConnector.T0016: Using expiry date of header: " + headerDate);
					}
				}
			else
				{
				if (s_log.isLoggable(Level.FINEST))
					{
					s_log.log(Level.FINEST, "HttpConnector.T0017: Overriding expiry date of header. Using configured default. ");
					}
				}
			}

		return super.addRemainingConfiguredCacheDefaults(response, clientInfo, h);
		}

	/**
	 * @see com.obvelix.connect.connector.AbstractConnector#buildResponseFromCachedData(Cacheable)
	 */
	protected ConnectResponse buildResponseFromCachedData(Cacheable d)
		{
		try
			{
			// start cloning attempt
			// this returns an object, if something goes wrong then it returns
			// null
			MimeObject data = (MimeObject) ((MimeObject) d).clone();
			if (data == null)
				{
				return null;
				}

			HttpResponse response = new HttpResponse();
			response.setContent(data);
			response.setAction(1);

			// return a response code of 200 for cached content
			response.setResponseCode(HttpResponse.HTTP_RESPONSE_OK);

			if (s_log.isLoggable(Level.FINEST))
				{
				s_log.log(Level.FINEST, "HttpConnector.T0024: URL found in cache. Returning ...");
				}

			return response;
			}
		catch (CloneNotSupportedException e)
			{
			if (s_log.isLoggable(Level.FINEST))
				{
				s_log.log(Level.FINEST, "HttpConnector.T0022: Problem during cloning at data from the cache.");
				}
			}
		catch (ClassCastException e)
			{
			if (s_log.isLoggable(Level.FINEST))
				{
				s_log.log(Level.FINEST, "HttpConnector.T0022: Data returned from cache is not a valid MimeObject. Not using.");
				}
			}

		// A failed clone or non-MimeObject cache data yields null, the same as having no usable
		// cache entry.
		return null;
		}

	/**
	 * Builds a representation of the data in the cache.  It does this by
	 * checking the last modified date against the server to determine
	 * whether the data should be used or ignored and the data fetched from
	 * the remote server.
	 *
	 * @param d Cached data
	 * @return ConnectResponse representing the data, or null if the data
	 * needs to be fetched from the site.
	 */
	protected ConnectResponse buildCheckedResponseFromCachedData(Cacheable d)
		{

		if (s_log.isLoggable(Level.FINEST))
			{
			s_log.log(Level.FINEST, "HttpConnector.T0032: Checking last modified date with server.");
			}

		// we have cache data, but it is unsure if we should really use it.
		// we send a "HEAD" request for the url and compare the last
		// modified headers.
		//
		Date lastModifiedCache = d.getCacheData().getLastModified();
		Date lastModified = null;
		String s = null;

		// A separate connector runs the HEAD request, so this instance's message, params and
		// cookies are not replaced by the nested deliverMessage.
		HttpConnector aConnector = new HttpConnector();
		CacheParam aCacheParam = new CacheParam(false);

		// The HEAD request reuses the original message's content, cookies, headers and post
		// parameters, changing only the method.
		HttpMessage aMessage = (HttpMessage) this.getMessage();
		HttpMessage headMessage = new HttpMessage();

		//Note: Content objects can be ignored in HEAD request.
		headMessage.setMessageContent(aMessage.getMessageContent());
		headMessage.setCookie(aMessage.getCookie());
		headMessage.setHeader(aMessage.getHeader());
		headMessage.setPostParameters(aMessage.getPostParameters());
		headMessage.setMethod(HttpMethod.METHOD_HEAD);
		try
			{
			HttpResponse aResponse = (HttpResponse) aConnector.deliverMessage(headMessage,
																			  this.getHttpConnectionParam(),
																			  getUser(),
																			  aCacheParam);

			s = aResponse.getHeader().getAttribute("Last-Modified");

			if (s_log.isLoggable(Level.FINEST))
				{
				s_log.log(Level.FINEST,
						  "HttpConnector.T0034: last modified dates --> on server: " + s + " \t cached content: " + lastModifiedCache);
				}
			//we must have a valid last modified date from server to be valid
			lastModified = ExpiryDateFormat.parseHeaderDate(s);

			if (lastModified == null || lastModified.after(lastModifiedCache))
				{
				if (s_log.isLoggable(Level.FINER))
					{
					s_log.log(Level.FINER,
							  "HttpConnector.T0035: Remote content is more current then cached content. Will fetch again.");
					}
				return null;
				}
			}
		catch (ConnectorException ce)
			{
			// the HEAD request failed; the cached data is used
			if (s_log.isLoggable(Level.FINEST))
				{
				s_log.log(Level.INFO,
						  ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.http.http",
						  "FRAM_ERROR_ISSUING_HEAD_REQUEST_TO_CHECK_LAST_MOD_DATE_1",
						  new Object[]
							{
							ce.toString()
							}
						  ));
				}
			}

		return this.buildResponseFromCachedData(d);
		}

	/**
	 * Method that will add additional message parameters to the final
	 * message before it is rendered and sent to the server.
	 *
	 * The SessionCookieStore is queried to retrieve a session cookie
	 * for this host (should one have previously been stored) for inclusion
	 * in to the message before it is sent to the server.
	 *
	 * @param message the base message to which the parameters will be added
	 * @return Message the specific implementation of the message object with
	 *         the additional message parameters added into it
	 */
	protected Message addAdditionalMessageParameters ( Message message )
		{
		if (message != null)
			{
			// The key is built from host and port; null means no stored session cookie is added.
			String hostname = getSessionCookieStoreKey();
			if (hostname != null)
				{
				SessionCookieStore store = Connect.getSessionMapper().getSessionCookieStore();
				if (null != store)
					{
					HttpCookie cookie = store.getCookie(hostname);

					if (null != cookie)
						{
						if (s_log.isLoggable(Level.FINER))
							{
							s_log.log(Level.FINER,
									  "HttpConnector.T0044: Adding Session Cookie (" + cookie.
									  toString() + ") to message for host ("
									  + hostname + ")");
							}

						((HttpMessage) message).getCookie().put(cookie);
						}
					}
				}
			}

		return message;
		}

	/**
	 * Method is provided to encapsulate the task of extracting any cookies
	 * that have been set. Rather than relying on the handling of the cookies
	 * in the response handler, they are removed in order that they can be
	 * managed by the underlying HttpConnector. This is so that the cookies can
	 * be managed through and across a complete redirection using the HttpCookieCollection
	 *
	 * @param response The Response received from the server.
	 * @param config The map of configuration settings applicable to this request.
	 * @return ConnectResponse The response received from the server but with
	 * the session cookie removed and the merged cookies set on it
	 */
	protected ConnectResponse handleResponse(ConnectResponse response, ConnectHash config)
		throws ConnectorException
		{
		HttpResponse resp = (HttpResponse) super.handleResponse(response, config);
		HttpCookieCollection tmp = resp.getCookie();

		// config is the merged hash from createConfigHash, so a host-level SessionCookieName
		// overrides the connector one.
		String sessionCookieName = config.getString("SessionCookieName",
													DEFAULT_SESSIONCOOKIE_NAME);

		// Remove the cookie from request message maybe set by user.
		((HttpMessage) this.getMessage()).getCookie().remove(sessionCookieName);
		// Removed from the response cookies so it is kept per host and port in the session's
		// SessionCookieStore instead of being returned to the caller.
		HttpCookie ourPreciousSessionCookie = (HttpCookie) tmp.remove(sessionCookieName);

		if (ourPreciousSessionCookie != null)
			{
			// We have a session cookie, so we associate it with the host
			String hostname = getSessionCookieStoreKey();
			if (hostname != null)
				{
				if (s_log.isLoggable(Level.FINER))
					{
					s_log.log(Level.FINER,
							  "HttpConnector.T0045: Storing Session Cookie (" + ourPreciousSessionCookie.
							  toString() + ") for host ("
							  + hostname + ")");
					}

				SessionCookieStore store = Connect.getSessionMapper().getSessionCookieStore();

				if (null != store)
					{
					store.putCookie(hostname, ourPreciousSessionCookie);
					}
				else
					{
					// The first session cookie for this session creates the store.
					store = new SessionCookieStore();
					store.putCookie(hostname, ourPreciousSessionCookie);
					Connect.getSessionMapper().setSessionCookieStore(store);
					}
				}
			}

		// Remaining response cookies are added to the request cookies cloned in deliverMessage.
		// The response gets a clone, so later merges do not change it.
		mergeCookies(this.m_cookies, tmp);
		resp.setCookie((HttpCookieCollection) this.m_cookies.clone());

		return resp;
		}

	/**
	 * Method will return the hostname to be used as session cookie store key.
	 *
	 * @return String The hostname if Http Connection Parameters are not null, otherwise null
	 */
	private String getSessionCookieStoreKey()
		{
		String hostname = null;
		HttpConnectionParam httpParam = this.getHttpConnectionParam();

		if (httpParam != null)
			{
			try
				{
				// A NullPointerException while building the key leaves hostname null, so no
				// session cookie is stored or added for this request.
				hostname = SessionCookieStore.
					createSessionCookieStoreKey(httpParam.getHost(), String.valueOf(httpParam.getPort()));
				}
			catch (NullPointerException e)
				{
				if (s_log.isLoggable(Level.FINER))
					{
					s_log.log(Level.FINER, "HttpConnector.T0046: NullPointerException occurred while trying to get SessionCookieStoreKey");
					s_log.log(Level.FINER, "", e);
					}
				}
			}

		return hostname;
		}

	/**
	 * Get the cache parameters to be used when handling a request.
	 *
	 * @param url URL that is wanted
	 * @param context Information from which to pick up any expiry and no-cache
	 * @param useCache The default for whether cache is wanted
	 * @return CacheParam the initial cache parameters that are to be used
	 */
	public CacheParam getInitialCacheParam(URL url, ServletContext context, boolean useCache)
		{
		CacheParam param = new CacheParam();

		param.setCacheUsed(useCache);

		// With useCache false, neither the request nor the config is consulted, and the expiry
		// stays unset.
		if (useCache)
			{
			updateCacheParam(param, context);
			param = addInitialConfiguredCacheDefaults(param, createConfigHash(url));
			}

		if (s_log.isLoggable(Level.FINER))
			{
			// Classifies the chosen cache by identity: the site cache, the session cache when a
			// session exists, or otherwise UNKNOWN.
			s_log.log(Level.FINER, "HttpConnector.T0042: Cache used by Connector is:"
								   + (param.getCache() == null ? "NONE" :
									 (param.getCache() == Connect.getCache() ?
									   "SITE" :
									   (Connect.getSessionMapper().getSession() != null &&
									   param.getCache() == Connect.getSessionMapper().getCache() ?
										 "SESSION" :
										 "UNKNOWN"))));
			s_log.log(Level.FINER, "HttpConnector.T0043: Expiry used by Connector is:"
								   + (param.getExpiryDate() == null ? "NONE" : param.getExpiryDate().toString()));
			}

		return param;
		}

	/**
	 * Updates the cache parameters from the cache location, cache and expiry
	 * settings of the request.
	 */
	protected void updateCacheParam(CacheParam param, ServletContext context)
		{
		// Only acts when caching is still requested; otherwise param is left unchanged.
		if (param != null && context != null && param.isCacheUsed())
			{
			int location = this.getCacheLocation(context);

			// A cache location of 0 turns caching off entirely and clears any cache already set.
			if (location == 0)
				{
				param.setCacheUsed(false);
				param.setCache(null);
				}
			else
				{
				Cache cache = this.retrieveCache(context);

				// With no cache retrieved, any cache already on param is kept, except for POSTs,
				// handled below.
				if (cache != null)
					{
					param.setCache(cache);
					}

				String s = context.getRequest().getString("CONNECTORCACHEEXPIRES");

				if (s != null)
					{
					// Uses connect's date format; this sets the expiry that
					// addRemainingConfiguredCacheDefaults then leaves in place.
					param.setExpiryDate(getExpiryDate(s));
					}

				if (context.isPost() && cache == null)
					{
					// a POST is not cached unless a cache was retrieved
					param.setCacheUsed(false);
					param.setCache(null);
					}
				}
			}
		}
	}
