package com.obvelix.connect.connector.fed;

import com.obvelix.connect.cache.Cacheable;
import com.obvelix.connect.connector.AbstractConnector;
import com.obvelix.connect.connector.CacheParam;
import com.obvelix.connect.connector.ConnectionException;
import com.obvelix.connect.connector.ConnectionManager;
import com.obvelix.connect.connector.ConnectorException;
import com.obvelix.connect.utils.ConfigKeys;
import com.obvelix.connect.utils.ConnectResponse;

/**
 * FEDConnector, used in conjunction with {@link FEDConnection} to retrieve
 * entities from the FED data store.
 * 
 * 
 */
public class FEDConnector extends AbstractConnector implements ConfigKeys {

	//**************************************************
	//** PRIVATE CONSTANTS **
	//**************************************************

	/**
	 * shared connection manager
	 */
	private static final FEDConnectionManager m_conMgr = new FEDConnectionManager();

	//**************************************************
	//** PROTECTED METHODS **
	//**************************************************

	/**
	 * Gets the default connection manager class
	 */
	protected String getDefaultConnectionManagerClass() {
		// Names the same class as the shared instance that getConnectionManager returns.
		return FEDConnectionManager.class.getName();
	}

	/**
	 * Gets the connection manager used by this connector.
	 * 
	 * @return connection manager.
	 */
	public ConnectionManager getConnectionManager() {
		// One static manager serves every FEDConnector instance.
		return m_conMgr;
	}

	//**************************************************
	//** OVERRIDDEN FROM ABSTRACTCACHEABLE **
	//**************************************************

	/**
	 * Get the key to cache against
	 * 
	 * @return key to cache on
	 */
	protected Object getCacheKey() {
		return null;
	}

	/**
	 * Get Cacheable object for this data.
	 * 
	 * @param response
	 *            response holding the data
	 * @param cacheParam
	 *            cache parameters
	 * @return Set of cacheable data
	 * @exception ConnectorException
	 *                If an error occurs
	 */
	protected Cacheable getCacheableData(ConnectResponse response, CacheParam cacheParam) throws ConnectorException {
		return null;
	}

	/**
	 * Reconstructs the content based on the cachedData.
	 * 
	 * @param cacheToBuildFrom
	 *            cached data to use.
	 * @return Content from the cached data.
	 * @exception ConnectorException
	 *                If an error occurs
	 */
	protected ConnectResponse buildResponseFromCachedData(Cacheable cacheToBuildFrom) throws ConnectorException {
		return null;
	}

	/**
	 * Reconstructs the content based on the cachedData. Here the dependencies may be
	 * checked for performance improvement.
	 * 
	 * @param cacheToBuildFrom
	 *            cached data to use.
	 * @return Content from the cached data.
	 * @exception ConnectorException
	 *                If an error occurs
	 */
	protected ConnectResponse buildCheckedResponseFromCachedData(Cacheable cacheToBuildFrom) throws ConnectorException {
		return null;
	}

	/**
	 * Get the configuration Key name
	 * 
	 * @return configurationKey name
	 */
	protected String getConfigurationKey() {
		// Must match the path FEDConnectionParam.setDefaults reads its defaults from.
		return "Connector/FederatedConnector";
	}

	//**************************************************
	//** PUBLIC METHODS **
	//**************************************************

	/**
	 * Returns the underlying connection.
	 * 
	 * @return the underlying connection.
	 */
	protected FEDConnection getFEDConnection() {
		// The cast holds only while the connection handed out is a FEDConnection. Any other type
		// raises ClassCastException here.
		return (FEDConnection) getConnection();
	}

	/**
	 * Returns the name of all of the FED search templates on the host FED
	 * server.
	 * 
	 * @return the names of the available search templates
	 * @throws ConnectorException
	 */
	public String[] getSearchTemplateNames() throws ConnectorException {
		try {
			return getFEDConnection().getSearchTemplateNames();
		}
		catch (ConnectionException e) {
			// The message and cause carry over, so callers see only ConnectorException while the
			// original stays reachable through getCause.
			throw new ConnectorException(e.getMessage(), e);
		}
	}

	/**
	 * Returns the templates that has the given name.
	 * 
	 * @param name
	 *            The name of the template to return
	 * @return the template
	 * @throws ConnectorException
	 */
	public FEDSearchTemplate getSearchTemplate(String name) throws ConnectorException {
		try {
			return getFEDConnection().getSearchTemplate(name);
		}
		catch (ConnectionException e) {
			throw new ConnectorException(e.getMessage(), e);
		}
	}

	/**
	 * Get the specified item
	 * 
	 * @param pid
	 *            - pid of item to get
	 * @throws ConnectorException
	 * @return the item.
	 */
	public FEDItem getItem(String pid) throws ConnectorException {
		try {
			return getFEDConnection().getItem(pid);

		}
		catch (ConnectionException e) {
			throw new ConnectorException(e.getMessage(), e);
		}
	}

	/**
	 * Get the a specified version of the item
	 * 
	 * @param pid
	 *            - pid of item to get
	 * @param versionString
	 *            - version of the item to get
	 * @throws ConnectorException
	 * @return the item.
	 */
	public FEDItem getItem(String pid, String versionString) throws ConnectorException {
		try {
			return getFEDConnection().getItem(pid, versionString);
		}
		catch (ConnectionException e) {
			throw new ConnectorException(e.getMessage(), e);
		}
	}

	/**
	 * Perform a search for items on the FED server
	 * 
	 * @param templateName
	 *            - search a specified template
	 * @param searchCriteria
	 *            - the search criteria
	 * @param maxCount
	 * @exception ConnectorException
	 *                thrown if the search fails
	 */
	public FEDSearchResults searchForItems(String templateName, String searchCriteria, int maxCount) throws ConnectorException {
		// Not wrapped here, so any failure arrives exactly as FEDConnection.searchForItems throws
		// it.
		return getFEDConnection().searchForItems(templateName, searchCriteria, maxCount);
	}

	/**
	 * Returns the actual connection used by this connector.
	 * 
	 * @return underlying connection.
	 */
	public FEDConnection getUnderlyingConnection() {
		// Public access to the same object the protected getFEDConnection returns.
		return getFEDConnection();
	}

	/**
	 * Returns an array of the text searchable entity names from FED
	 * 
	 * @return String array of the text searchable entity names.
	 * @throws ConnectionException
	 *             thrown if there is a problem with the connection to the
	 *             server.
	 */
	public String[] getTextSearchableEntityNames() throws ConnectionException {
		// Unlike the other lookups, this one passes ConnectionException through unwrapped, so
		// callers must handle that type.
		return getFEDConnection().getTextSearchableEntityNames();
	}
}
