package com.obvelix.connect.connector;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.cache.CacheUtils;
import com.obvelix.connect.cache.Cacheable;
import com.obvelix.connect.utils.ClassFactory;
import com.obvelix.connect.utils.Config;
import com.obvelix.connect.utils.ConnectHash;
import com.obvelix.connect.utils.ConnectResponse;
import com.obvelix.connect.utils.ExpiryDateFormat;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.Date;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base connector that delivers messages to a remote endpoint through a
 * connection obtained from a connection manager, handling redirects, response
 * handlers and caching of responses. Configuration is read from the
 * application configuration under the key given by
 * <code>getConfigurationKey()</code>.
 */
public abstract class AbstractConnector implements Connector {
    /**
     * These fields hold the state of the current delivery and are rewritten step by step by
     * deliverMessage, so every call on this instance shares them.
     */
    private Connection m_con = null;
    private ConnectionParam m_conParam = null;
    private Message m_message = null;
    private PrincipalInformation m_user = null;
    private CacheParam m_cacheParam = null;
    /**
     * Starts as an empty hash so getConfiguredDefaults returns a usable value before
     * setupConfiguredDefaults first runs.
     */
    private ConnectHash m_defaults = new ConnectHash();

    private static Logger s_log = WCMLogger.getLogger(
        AbstractConnector.class, "com.obvelix.connect.connector.connector");

    /**
	 * Delivers a message to a particular endpoint. Can return an error or a
	 * response depending on the success/failure of the call. Redirect
	 * responses cause the message to be resent, up to the configured number
	 * of redirects.
	 */
    @Override
    public ConnectResponse deliverMessage(
        Message message,
        ConnectionParam conParam,
        PrincipalInformation user,
		CacheParam cacheParam)
        throws ConnectorException {
        // By default do not allow the connector to redirect a message more than
        // three times
        int redirectionLimit = 3;
        // A missing connector configuration leaves the redirect limit at 3.
        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(
                Level.FINER,
				"AbstractConnector.T0012: Delivering message "
                    + message
                    + " to "
                    + conParam);
        }

        // Get the number of redirects allowed before the message/response
        // cycle is forcibly halted.
        Config childConfig = getConnectorConfig();
        if (childConfig != null) {
            redirectionLimit =
                childConfig.getInt("MessageRedirects", 3);
        }

        // With a limit of 3 the loop sends at most 4 messages, the first plus three redirects. If
        // the fourth response is still a redirect, the loop ends and that redirect response is
        // aggregated and returned.
        int requests = 0;
        ConnectResponse response = null;

        // Ensure null cache parameters supplied in message
        // are just replaced by new ones
        if (cacheParam == null) {
            // Replaced here because checkCache and cacheResponse call methods on the cache
            // parameters without a null check; new CacheParam(false) turns caching off.
            cacheParam = new CacheParam(false);
        }

        while (requests <= redirectionLimit) {
            // Input users and configured defaults for message delivery
            requests++;
            // Runs on every pass so the message and destination taken from a redirect take effect;
            // a null message from a redirect keeps the previous one.
            setupInternalDeliveryParameters(
                message,
                conParam,
                user,
                cacheParam);

            // Set up configured defaults
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(
                    Level.FINER,
					"AbstractConnector.T0013: Setting up configured defaults...");
            }
            // Rereads the configuration on every pass. It must come before sending because connect
            // and loadConnectionManager read ConnectionAttempts, ConnectionRetryWait and
            // ConnectionManager from these defaults.
            setupConfiguredDefaults();

            // Add additional message parameters if any are needed
            s_log.log(
                Level.FINER,
				"AbstractConnector.T0014: Adding additional message parameters...");
            // The returned message is discarded, so overrides only take effect by changing the
            // message in place.
            addAdditionalMessageParameters(this.getMessage());

            // Send the message to the correct destination
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(
                    Level.FINER,
					"AbstractConnector.T0015: Delivering message "
                        + getMessage()
                        + " to "
                        + getConnectionParam());
            }

            // Check the cache first to see if the data has been cached
            // or not
            response = checkCache();

            // A cache hit returns at once, skipping redirect handling, aggregation and re-caching.
            if (response != null) {
                // If a valid response was built from cached data,
                // just return immediately (do not attempt
                // a redirect or anything else)
                s_log.log(
                    Level.FINER,
					"AbstractConnector.T0016: Returning cached response.");
                return response;
            } else {
                s_log.log(Level.FINER, "AbstractConnector.T0017: Sending message...");
                ConnectResponse prenativeResponse = sendMessage(getMessage());

                // Allow the response handler to do some internal fiddling or
                // processing based on the type of response and what
                // is supposedly contained inside the response. If the handler
                // wishes to load the actual response up, then
                // it should replace the existing response with a new one with
                // the correct content included and stored inside it.
                s_log.log(
                    Level.FINER,
					"AbstractConnector.T0018: Handling response...");
                // The handler may replace the response, and the redirect check below looks at the
                // handler's result.
                response =
                    handleResponse(
                        prenativeResponse,
                        getConfiguredDefaults());
            }

            // Do we have to redirect? (status 3 marks a redirect response)
            if (response.getStatus() == 3) {
                s_log.log(
                    Level.FINER,
					"AbstractConnector.T0019: Redirect response received. Will send another message.");
                // A redirect response supplies the next message and destination; a different
                // destination frees the current connection on the next pass.
                message = response.getMessage();
                conParam = response.getConnectionParam();
            } else {
                // Otherwise do not continue looping, return the
                // response back to the caller
                break;
            }
        }

        // Include the final response in the grand total defined by the
        // successive responses sent back
        s_log.log(
            Level.FINER,
            "AbstractConnector.T0022: Aggregating responses...");
        // Caching below uses the aggregated response and the cache parameters left by the last
        // pass, which may differ from those the caller passed in.
        ConnectResponse grandTotalResponse = aggregateResponses(response);

        // Just before returning, attempt to cache the response
        // If using caching
        cacheResponse(grandTotalResponse, getCacheParam());
        s_log.log(
            Level.FINER,
			"AbstractConnector.T0025: Returning completed response.");
        return grandTotalResponse;
    }

    @Override
    public ConnectResponse deliverMessage(Message message)
        throws ConnectorException {
        // Reuses whatever the previous delivery or the setters left behind.
        return deliverMessage(
            message,
            getConnectionParam(),
            getUser(),
            getCacheParam());
    }

    /**
     * A null argument leaves the stored value unchanged, so callers pass null for anything they do
     * not want to change.
     */
    protected void setupInternalDeliveryParameters(
        Message message,
        ConnectionParam conParam,
        PrincipalInformation user,
        CacheParam cache)
        throws ConnectorException {
        // Set new message as message
        // if it was supplied, else reuse old one
        if (message != null) {
            setMessage(message);
        }

        // Check if connection is open to valid connection
        // param
        if (conParam != null) {

            // In case the next message is being sent to a different destination
            // or there are different authentication credentials for it...
            if (!conParam.equals(m_conParam)) {
                // Frees the held connection when destination or credentials change, so it is not
                // reused for the new destination. On the first call m_conParam is null, equals
                // returns false, and disconnect does nothing because no connection is held.
                disconnect();
            }
            setConnectionParam(conParam);
        }

        // If user principal information is sent, use it.
        if (user != null) {
            setUser(user);
        }

        // Cache parameters also sent (e.g. data can be cached for a particular
        // time period, not cached, using a caching mode other than the default
        // one, or having conditional (e.g. checking modification dates) using
        // the cache enabled.
        if (cache != null) {
            setCacheParam(cache);
        }
    }

    protected ConnectResponse sendMessage(Message message)
        throws ConnectorException {

        // Determine if was already connected prior to sending
        // the message to the remote server
        boolean connected = false;
        // Records whether the caller had already connected, because connect below does nothing
        // when a connection is already held.
        if (getConnection() != null) {
            connected = true;
        }
        // If connect throws, this call has opened nothing and the finally block below is not
        // reached.
        connect();
        ConnectResponse response = new ConnectResponse();
        try {
            response = getConnection().deliverMessage(message);

            // Make the connection info from the message available
            // inside the response
            if (response == null) {
                // A null from the connection is an error; the finally block still releases a
                // connection that this call opened.
                throw new NullResponseException(
                    ResourceBundleUtils.getString(
                        "com.obvelix.connect.connector.connector",
                        "FRAM_NULL_RESPONSE_FROM_CONNECTION"));
            } else {
                if (response.getConnectionParam() == null) {
                    // Fills in the current parameters only when the connection set none, so a
                    // redirect target set by the connection is kept.
                    response.setConnectionParam(getConnectionParam());
                }
            }
        } finally {
            // Disconnect if no manual connection was made before, else leave
            // connected.
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "AbstractConnector: Connector has been manually connected: " + connected);
            }
            // Only a connection opened by this call is released; one opened earlier by the caller
            // stays open for reuse.
            if (!connected) {
                disconnect();
            }
        }
        return response;
    }

    /**
	 * Gets the class name of the connection manager that should be used for
	 * this connector.
	 */
    protected abstract String getDefaultConnectionManagerClass();

    /**
	 * Gets the name of the response handler factory class.
	 */
    protected String getDefaultResponseHandlerFactoryClass() {
        // Used when the connector configuration names no ResponseHandlerFactory.
        return DefaultResponseHandlerFactory.class.getName();
    }

    @Override
    public abstract com.obvelix.connect.connector.ConnectionManager getConnectionManager()
        throws ConnectorException;

    /**
	 * Loads an instance of the connection manager, if possible, as specified in
	 * the configuration file.
	 */
    protected ConnectionManager loadConnectionManager()
        throws ConnectorException {
        String manager = null;
        try {
            // The ConnectionManager entry in the configured defaults overrides the subclass
            // default, so setupConfiguredDefaults must have run first.
            manager = getConfiguredDefaults().getString("ConnectionManager");
            if (manager == null) {
                manager = getDefaultConnectionManagerClass();
            }
            if (manager == null) {
                throw new ConnectionManagerUndefinedException(
                    ResourceBundleUtils.getString(
                        "com.obvelix.connect.connector.connector",
                        "FRAM_NO_CONNECTION_MANAGER_DEFINED"));
            }
            return (ConnectionManager) ClassFactory.loadClass(manager);
        } catch (Exception cle) {
            // Every failure surfaces as CouldNotLoadConnectionManagerException, including the
            // undefined-manager exception thrown just above and a failed load or cast.
            throw new CouldNotLoadConnectionManagerException(
                ResourceBundleUtils.getString(
                    "com.obvelix.connect.connector.connector",
                    "FRAM_ERROR_LOADING_CONNECTION_MANAGER"),
                cle);
        }
    }

    /**
	 * Obtains a response handler factory for the connector. Can be overridden
	 * so that only one instance of the factory is used. Note that
	 * <code>createResponseHandler()</code> is called each time a response
	 * factory is obtained to ensure that a new response is always obtaining for
	 * each request made by the connector, while still hiding the details from
	 * the implementer.
	 */
    public ResponseHandlerFactory getResponseHandlerFactory()
        throws ConnectorException {
        // Loads the factory on every call; handleResponse reaches this once per response.
        return loadResponseHandlerFactory();
    }

    /**
	 * Loads an instance of the response handler factory, if possible, as
	 * specified in the configuration file.
	 */
	protected ResponseHandlerFactory loadResponseHandlerFactory() throws ConnectorException {

		String factoryClassName = null;
		try {
			// Obtain the name of the actual factory class
			if (getConnectorConfig() != null) {
				// Read from the connector configuration directly, not from the configured
				// defaults.
				factoryClassName = getConnectorConfig().getString("ResponseHandlerFactory");
			}

			// If no factory is specified, just use the default one which
			// supports
			// legacy behaviour.
			if (factoryClassName == null) {
				factoryClassName = getDefaultResponseHandlerFactoryClass();
			}

			// If no factory is specified, just abort execution as no response
			// handlers
			// will be loaded.
			if (factoryClassName == null) {
				// Reached only when getDefaultResponseHandlerFactoryClass returns null; a null
				// factory leaves the choice to getHandlerOfLastResort.
				return null;
			}

			if (s_log.isLoggable(Level.FINER)) {
				s_log.log(Level.FINER, "AbstractConnector.T0048: Loading Response Handler Factory " + factoryClassName);
			}
			return (ResponseHandlerFactory) ClassFactory.loadClass(factoryClassName);
		} catch (Exception cle) {
			throw new CouldNotLoadResponseHandlerFactoryException(
				ResourceBundleUtils.getFormattedString(
					"com.obvelix.connect.connector.connector",
					"FRAM_ERROR_LOADING_RESPONSE_HANDLER_FACTORY_1",
					new Object[] { factoryClassName }),
				cle);
		}
	}

    /**
     * Value that connect() passes on to the connection's connect(boolean).
     */
    protected boolean shouldActuallyConnect() {
        return true;
    }

    /**
	 * Attempts to make the connection with the one specified in the connection
	 * parameters.
	 */
    @Override
    public boolean connect(boolean reallyConnect) throws ConnectorException {
        // A connection that is already held is reported as open, without checking parameters or
        // the connection's own state.
        if (m_con == null) {

            // Check that the connection manager has been correctly put into
            // place
            if (getConnectionManager() == null) {
                throw new ConnectionManagerUndefinedException(
                    ResourceBundleUtils.getString(
                        "com.obvelix.connect.connector.connector",
                        "FRAM_NO_CONNECTION_MANAGER_DEFINED"));
            } else if (m_conParam == null) {
                throw new ConnectionParamUnspecifiedException(
                    ResourceBundleUtils.getString(
                        "com.obvelix.connect.connector.connector",
                        "FRAM_CONNECTION_PARAMETERS_NOT_SPECIFIED"));
            } else if (m_conParam.getHost() == null) {
                throw new InvalidConnectionParamException(
                    ResourceBundleUtils.getFormattedString(
                        "com.obvelix.connect.connector.connector",
                        "FRAM_CONNECTION_PARAMETER_IS_NULL_1",
                        new Object [] { "HOST" }));
            }

            // Ensure that if a number of connection attempts were specified,
            // that these
            // are used.
            int tries = getConfiguredDefaults().getInt("ConnectionAttempts", 1);
            // With ConnectionAttempts 3, the manager is asked at most three times.
            // ConnectionRetryWait must be positive because Random.nextInt rejects values of 0 or
            // less; the default 500 gives waits of 0 to 499 ms. A wait follows every failed
            // attempt, including the last.
            int waitTime =
                getConfiguredDefaults().getInt("ConnectionRetryWait", 500);
            // Starting at 1 makes the loop run exactly tries times; a tries value of 0 or less
            // makes no attempt and ends in NoConnectionAvailableException.
            int count = 1;
            while (count <= tries) {
                // Obtain a connection from the connection manager using the
                // provided
                // connection parameters
                count++;
                m_con = getConnectionManager().getConnection(m_conParam);
                if (m_con != null) {
                    break;
                } else {
                    // If a null value is returned, connection could not be
                    // made, so wait a random number of milliseconds before
                    // trying again.
                    try {
                        Thread.sleep(new Random().nextInt(waitTime));
                    } catch (InterruptedException ie) {
                        // Do nothing here.
                    }
                }
            }

            // If could not obtain a connection, abort
            if (m_con == null) {
                throw new NoConnectionAvailableException(
                    ResourceBundleUtils.getString(
                        "com.obvelix.connect.connector.connector",
                        "FRAM_CANT_OBTAIN_CONNECTION_FROM_CONNECTIONMGR"));
            }

            // Connect to the resource as necessary; a failed connect frees the
            // connection obtained above.
            boolean opened = false;
            try {
                m_con.connect(reallyConnect);
                opened = true;
            } finally {
                if (!opened) {
                    disconnect();
                }
            }
        }
        // True whenever a connection object is held, whatever its connected state; isConnected
        // reports that state.
        boolean isOpen = false;
        if (m_con != null) {
            isOpen = true;
        }
        return isOpen;
    }

    @Override
    public boolean connect() throws ConnectorException {
        boolean status = connect(shouldActuallyConnect());
        return status;
    }

    /**
	 * Attempts to make the connection with the one specified in the connection
	 * parameters, or if <tt>params</tt> is not <tt>null</tt>,
	 * <tt>params</tt>.
	 */
    @Override
    public boolean connect(ConnectionParam params, boolean immediate)
        throws ConnectorException {
        // Only the connection parameters change here; a different destination frees any held
        // connection first.
        setupInternalDeliveryParameters(null, params, null, null);

        // Supply a basic set of default configuration values from the
        // properties
        s_log.log(Level.FINER, "AbstractConnector.T0030: Setting up configured defaults...");
        // Loads ConnectionAttempts, ConnectionRetryWait and ConnectionManager before connecting,
        // and also reruns the message and cache hooks on the stored values.
        setupConfiguredDefaults();
        return connect(immediate);
    }

    @Override
    public boolean connect(ConnectionParam params) throws ConnectorException {
        return connect(params, true);
    }

    /**
	 * Disconnects from the server. If already disconnected then this method
	 * immediately returns <tt>true</tt> without doing anything.
	 */
    @Override
    public boolean disconnect() throws ConnectorException {
        if (m_con != null) {
            s_log.log(Level.FINER, "AbstractConnector: disconnecting - freeing");
            // Clearing m_con lets the next connect obtain a fresh connection from the manager, so
            // this returns true once it is cleared.
            getConnectionManager().freeConnection(m_con);
            m_con = null;
        }
        return (m_con == null);
    }

    @Override
    public Connection getConnection() {
        return m_con;
    }

    /**
	 * Gets the object holding parameters and settings used to connect to the
	 * remote server.
	 */
    @Override
    public ConnectionParam getConnectionParam() {
        return m_conParam;
    }

    /**
	 * Sets the object holding parameters and settings used to connect to the
	 * remote server.
	 */
    @Override
    public void setConnectionParam(ConnectionParam param) {
        m_conParam = param;
    }

    /**
	 * Gets the object holding the actual message being sent to and from the
	 * remote server.
	 */
    @Override
    public Message getMessage() {
        return m_message;
    }

    /**
	 * Sets the object holding the actual message being sent to and from the
	 * remote server.
	 */
    protected void setMessage(Message param) {
        m_message = param;
    }

    /**
	 * Gets the User (principal) that should be used for authentication purposes
	 * during client-server communications.
	 */
    @Override
    public PrincipalInformation getUser() {
        return m_user;
    }

    /**
	 * Sets the User (principal) that should be used for authentication purposes
	 * during client-server communications.
	 */
    @Override
    public void setUser(PrincipalInformation param) {
        m_user = param;
    }

    /**
	 * Gets the cache parameters indicating what sort of cache should be used by
	 * a connector.
	 */
    @Override
    public CacheParam getCacheParam() {
        return m_cacheParam;
    }

    /**
	 * Sets the cache parameters indicating what sort of cache should be used by
	 * a connector.
	 */
    @Override
    public void setCacheParam(CacheParam param) {
        m_cacheParam = param;
    }

    /**
	 * Gets the list of configured defaults (e.g. default host and port) that
	 * were loaded from the connector configuration.
	 */
    @Override
    public ConnectHash getConfiguredDefaults() {
        return m_defaults;
    }

    /**
	 * Sets the list of configured defaults (e.g. default host and port) that
	 * were loaded from the connector configuration.
	 */
    protected void setConfiguredDefaults(ConnectHash param) {
        m_defaults = param;
    }

    /**
	 * Gets whether the connection is connected or not. If no connection is
	 * defined, it returns <tt>false</tt>.
	 * 
	 * @return boolean
	 */
    @Override
    public boolean isConnected() {
        boolean result = false;
        if (m_con != null) {
            // A held connection may still report itself as not connected.
            result = m_con.isConnected();
        }
        return result;
    }

    protected abstract String getConfigurationKey();

    public Config getConnectorConfig() {
        // May be null when nothing is configured under the key; the callers in this class check
        // for that.
        return Connect.getAppConfig().getChildByPath(getConfigurationKey());
    }

    protected void setupConfiguredDefaults() throws ConnectorException {
        // The defaults are stored first so the hooks below and later getConfiguredDefaults calls
        // all see the same hash.
        ConnectHash defaults = createConfiguredDefaults();

        setConfiguredDefaults(defaults);

        // Apply any message-related components specific to this connector type
        setMessage(addConfiguredMessageDefaults(this.getMessage(), defaults));

        // Apply any connection-related components specific to this connector
        // type
        setConnectionParam(
            addConfiguredConnectionDefaults(
                this.getConnectionParam(),
                defaults));

        // Apply any caching-related components specific to this connector type
        setCacheParam(
            addInitialConfiguredCacheDefaults(this.getCacheParam(), defaults));

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "AbstractConnector.T0045: Using these defaults --> " + defaults);
        }
    }

    protected ConnectHash createConfiguredDefaults()
        throws ConnectorException {
        Config childConfig = getConnectorConfig();
        ConnectHash h;
        if (childConfig == null) {
            h = new ConnectHash();
        } else {
	        // The connector's configuration values become the defaults; with no configuration an
	        // empty hash is used.
	        h = childConfig.getValues();
        }
        return h;
    }

    protected Message addConfiguredMessageDefaults(
        Message message,
        ConnectHash configuredDefaults) {
        // Do nothing in base classs
        return message;
    }

    protected Message addAdditionalMessageParameters(Message message) {
        // Do nothing here, return message with no additional
        // parameters added
        return message;
    }

    protected ConnectionParam addConfiguredConnectionDefaults(
        ConnectionParam conParam,
        ConnectHash configuredDefaults) {
        // Do nothing in base class, save for derived subclasses
        // that make use of the message parameters
        return conParam;
    }

    protected CacheParam addInitialConfiguredCacheDefaults(
        CacheParam cacheParam,
        ConnectHash configuredDefaults) {

        // The shared Connect cache is filled in only when caching is on and no cache was given,
        // unless DefaultCache is configured false.
        if (cacheParam != null) {
            if (cacheParam.isCacheUsed()) {
                if (cacheParam.getCache() == null
                    && configuredDefaults.getBoolean("DefaultCache", true)) {
                    cacheParam.setCache(Connect.getCache());
                }
            }
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "  --> supplied cache is now " + cacheParam.getCache());
            }
        }
        return cacheParam;
    }

    protected CacheParam addRemainingConfiguredCacheDefaults(
        ConnectResponse initialResponse,
        CacheParam cacheParam,
        ConnectHash configuredDefaults) {

        if (cacheParam != null) {
            // Expiry is defaulted only when storing, not before the cache lookup, and only if the
            // caller gave none.
            if (cacheParam.getExpiryDate() == null) {
                // Add the default cache expiry from the configuration
                cacheParam.setExpiryDate(
                    ExpiryDateFormat.parseConnectDate(
                        configuredDefaults.getString("DefaultCacheExpires")));
            }
        }
        return cacheParam;
    }

    protected ConnectResponse checkCache() throws ConnectorException {
        ConnectResponse cachedResponse = null;
        // Check if caching should be used at all
        // for the message
        if (m_cacheParam.isCacheUsed()) {
            Cache cache = m_cacheParam.getCache();
            if (cache != null) {
                Object cacheKey = getCacheKey();
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "AbstractConnector.T0065: Checking cache for " + cacheKey);
                }
                Cacheable data = cache.get(cacheKey);
                if (data != null) {
                    // A null result from either builder counts as a miss, and the message is then
                    // sent.
                    if (m_cacheParam.getCheckIfModified()) {
                        if (s_log.isLoggable(Level.FINER)) {
                            s_log.log(
                                Level.FINER,
								"AbstractConnector.T0065: Checking with remote server for modification of cached data...");
                        }
                        cachedResponse =
                            buildCheckedResponseFromCachedData(data);
                    } else {
                        if (s_log.isLoggable(Level.FINEST)) {
                            s_log.log(
                                Level.FINEST,
								"AbstractConnector.T0065: Building response with cached data (not checking modified)...");
                        }
                        cachedResponse = buildResponseFromCachedData(data);
                    }
                }
            }
        }
        return cachedResponse;
    }

    protected ConnectResponse handleResponse(
        ConnectResponse initialResponse,
        ConnectHash configuredDefaults)
        throws ConnectorException {
        ResponseHandler handler =
            loadResponseHandler(initialResponse, configuredDefaults);
        if (handler != null) {
            // getConnection() is null here unless the caller connected beforehand, because
            // sendMessage releases any connection it opened itself.
            return handler.act(
                initialResponse,
                getMessage(),
                getConnection(),
                getUser(),
                configuredDefaults,
                this);
        } else {
            return initialResponse;
        }
    }

	/**
	 * The factory's handler is tried first, then the last-resort handler; if both give null, the
	 * response passes through unchanged.
	 */
	public ResponseHandler loadResponseHandler(
		ConnectResponse initialResponse,
		ConnectHash configuredDefaults)
		throws ConnectorException {

		ResponseHandler handler = null;
		ResponseHandlerFactory factory = getResponseHandlerFactory();
		if (factory != null) {
			handler =
				factory.createResponseHandler(
					this,
					initialResponse,
					configuredDefaults);
		}

		if (handler == null) {
			handler = getHandlerOfLastResort(initialResponse);
		}
		return handler;
	}

    /**
     * Gets the response handler of last resort, used when no handler was
     * created by the response handler factory.
     */
    protected ResponseHandler getHandlerOfLastResort(ConnectResponse initialResponse)
        throws ConnectorException {
        // Return null in base class (do nothing)
        return null;
    }

    /**
     * Only status 1 responses are stored, and cacheParam must be non-null. A null from
     * getCacheableData skips storing.
     */
    protected void cacheResponse(ConnectResponse response, CacheParam cacheParam)
        throws ConnectorException {
        // Cache data if caching is used AND if the response status
        // (1) indicates that it was OK.
        if (cacheParam.isCacheUsed()
            && response.getStatus() == 1) {

            // Add remaining default values
            cacheParam =
                addRemainingConfiguredCacheDefaults(
                    response,
                    cacheParam,
                    getConfiguredDefaults());
            // Stores the defaulted parameters so that getCacheParam shows the expiry actually
            // used.
            setCacheParam(cacheParam);

            // Store the cache instance
            Cache cache = cacheParam.getCache();
            if (cache != null) {

                // Convert response into cacheable data set
                Cacheable data = getCacheableData(response, cacheParam);
                if (data != null) {
                    // Add the date, expiry time and other info here in 'data'
                    // from the cache parameters so that if defaults are
                    // added, they are applied
                    setCacheableDataProperties(data, cacheParam);

                    // Add the data to the cache
                    cache.put(data);
                }
            }
        }
    }

	/**
	 * The key is requested again at store time, so getCacheKey sees the state left by the last
	 * redirect. The last-modified stamp is the time of storing.
	 */
	protected void setCacheableDataProperties(
		Cacheable data,
		CacheParam cacheParam) {
		// Add info to the cacheable object being stored
		data.getCacheData().setKey(getCacheKey());
		data.getCacheData().setExpiryDate(cacheParam.getExpiryDate());
		data.getCacheData().setLastModified(new Date());
	}

    /**
     * Used for both lookup and storage, so requests with equal keys get the same cached response.
     */
    protected abstract Object getCacheKey();

    protected abstract Cacheable getCacheableData(ConnectResponse initialResponse, CacheParam cacheParam)
            throws ConnectorException;


    protected abstract ConnectResponse buildResponseFromCachedData(Cacheable data)
            throws ConnectorException;

    /**
     * Called instead of buildResponseFromCachedData when checkIfModified is set; null means there
     * is no usable cached response.
     */
    protected abstract ConnectResponse buildCheckedResponseFromCachedData(
        Cacheable data)
        throws ConnectorException;

    protected ConnectResponse aggregateResponses(ConnectResponse response) {
        // Do nothing here, it is up to the derived connector to do something if
        // it wants to, by aggregating the entire list of responses
        return response;
    }

    protected Cache retrieveCache(ServletContext sc) {
        // The location code, including 0 and -1, is passed straight to CacheUtils.
        return CacheUtils.getCacheFromLocation(getCacheLocation(sc));
    }

    /**
     * Returns 1 for the site cache, 2 for the session cache, -1 when no cache
     * was requested and 0 for an unrecognised request.
     */
    protected int getCacheLocation(ServletContext context) {
        // Starts at 0 so an unrecognised value reports 0. Matching ignores case, so "site" gives 1
        // and "Session" gives 2.
        int cache = 0;
        String cacheRequested = null;
        if (context != null) {
            cacheRequested = context.getRequest().getString("CONNECTORCACHE");
        }
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "AbstractConnector.T0055: Cache requested is " + cacheRequested);
        }
        if (cacheRequested != null) {
            if (cacheRequested.equalsIgnoreCase("SITE")) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "AbstractConnector.T0055a: Using Site cache.");
                }
                cache = 1;
            } else if (cacheRequested.equalsIgnoreCase("SESSION")) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "AbstractConnector.T0055b: Using Session cache.");
                }
                cache = 2;
            }
        } else {
            cache = -1;
        }
        return cache;
    }

}
