/*
 * Gives item lookups against a JCR repository by passing each call to the connection from the
 * inherited getConnection, cast to JCRConnection. Any ConnectionException is rethrown as a
 * ConnectorException with the same message and the original as cause. Every instance returns one
 * static JCRConnectionManager. The caching hooks the base class requires return null for the key,
 * the cacheable data and both responses built from cached data.
 */
package com.obvelix.connect.connector.jcr;

import com.obvelix.connect.cache.Cacheable;
import com.obvelix.connect.connector.AbstractConnector;
import com.obvelix.connect.connector.CacheParam;
import com.obvelix.connect.connector.ConnectionException;
import com.obvelix.connect.connector.ConnectionManager;
import com.obvelix.connect.connector.ConnectorException;
import com.obvelix.connect.utils.ConnectResponse;

import java.util.Iterator;
import java.util.Set;

public class JCRConnector extends AbstractConnector {
    /**
     * Connection manager shared by all JCR connectors.
     */
    private static final JCRConnectionManager s_conMgr = new JCRConnectionManager();

    /**
     * Returns this class's default connection manager class name.
     *
     * @see AbstractConnector#getConnectionManager
     */
    protected String getDefaultConnectionManagerClass() {
        return JCRConnectionManager.class.getName();
    }

    /**
     * Returns this connector's connection manager.
     *
     * @return connector's connection manager.
     */
    public ConnectionManager getConnectionManager() {
        // Returns the static field, so every JCRConnector hands out the same manager instance and
        // never makes its own.
        return s_conMgr;
    }

    /**
     * Returns the key used to access this connector's configuration options.
     *
     * @return the configuration key.
     */
    protected String getConfigurationKey()  {
        // Same configuration path that JCRConnectionParam.setDefaults reads its default
        // repository, user, workspace and timeout from.
        return "Connector/JCRConnector";
    }

    protected Object getCacheKey() {
        // TODO: Figure out how to put JCRitems into a cache
        return null;
    }

    protected JCRConnection getJCRConnection()
    {
      // The cast fails with ClassCastException if the manager supplies a connection that is not a
      // JCRConnection.
      return (JCRConnection) getConnection();
    }

    protected Cacheable getCacheableData(ConnectResponse resp, CacheParam params) throws ConnectorException {
        return null;  // TODO: see above.
    }

    protected ConnectResponse buildResponseFromCachedData(Cacheable cachedData) throws ConnectorException {
        return null;  // TODO: see above.
    }

    protected ConnectResponse buildCheckedResponseFromCachedData(Cacheable cacheData) throws ConnectorException {
      // TODO: Implements caching
      return null;
    }

    public JCRItem getItem(String key) throws ConnectorException {
      try {
        return getJCRConnection().getItem(key);
      } catch (ConnectionException e) {
          // Only ConnectionException is converted; runtime exceptions, including a failed cast,
          // pass through unchanged.
          throw new ConnectorException(e.getMessage(),e);
      }
    }

    public JCRItem getItem(String workspace, String key) throws ConnectorException {
      try {
        return getJCRConnection().getItem(workspace,key);
      } catch (ConnectionException e) {
          throw new ConnectorException(e.getMessage(),e);
      }
    }

    public JCRItem findItemByUUID(String key) throws ConnectorException {
      try {
        return getJCRConnection().findItemByUUID(key);
      } catch (ConnectionException e) {
          throw new ConnectorException(e.getMessage(),e);
      }
    }

    /**
     * Raw Iterator; the element type is whatever JCRConnection.findAllItemsByNodeType produces for
     * the given set of node type names.
     */
    public Iterator findAllItemsByNodeType(Set jcrNodeTypes) throws ConnectorException {
      try {
        return getJCRConnection().findAllItemsByNodeType(jcrNodeTypes);
      } catch (ConnectionException e) {
          throw new ConnectorException(e.getMessage(),e);
      }
    }

    public Iterator findAllItemsByNodeType(String jcrNodeType) throws ConnectorException {
      try {
        return getJCRConnection().findAllItemsByNodeType(jcrNodeType);
      } catch (ConnectionException e) {
          throw new ConnectorException(e.getMessage(),e);
      }
    }

}
