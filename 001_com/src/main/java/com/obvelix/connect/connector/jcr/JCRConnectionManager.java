package com.obvelix.connect.connector.jcr;

import com.obvelix.connect.Connect;
import com.obvelix.connect.connector.AbstractConnectionManager;
import com.obvelix.connect.connector.Connection;
import com.obvelix.connect.connector.ConnectionParam;
import com.obvelix.connect.connector.ConnectionPool;
import com.obvelix.connect.connector.ConnectorException;
import com.obvelix.connect.utils.Config;

/**
 * This object handles the connection pools for connecting to a
 * single JCR instance.
 *
 * The configuration for this connection manager is in the
 * XML Tag Connector/JCRConnector/ConnectionManager
 * 
 */
public class JCRConnectionManager extends AbstractConnectionManager {

    /**
     * Definition for the DEFAULT_MAX_POOLS
     */
    public static final int DEFAULT_MAX_POOLS = 1024;
    /**
     * Definition for the DEFAULT_MAX_CONS_PER_POOL
     */
    public static final int DEFAULT_MAX_CONS_PER_POOL = 256;
    /**
     * Definition for the DEFAULT_REPOSITORY_NAME
     */
    public static final String DEFAULT_REPOSITORY_NAME = "ibmjcr:Repository";
    /**
     * Definition for the DEFAULT_WORKSPACE_NAME
     */
    public static final String DEFAULT_WORKSPACE_NAME = "";
    /**
     * The default JCR Repository
     */
    private String m_defaultRepositoryName;
    /**
     * The default JCR Workspace
     */
    private String m_defaultWorkspaceName;

    /**
     * Initial configuration constructor.  Reads the pool settings
     * which are configured in the XML file.
     */
    public JCRConnectionManager() {
       // When the ConnectionManager element is missing, none of the setters run. The pool limits
       // are not set here, and both default names stay null rather than taking the DEFAULT_
       // constants.
       Config aXMLHost = Connect.getAppConfig().getChildByPath("Connector/JCRConnector/ConnectionManager");
       if (aXMLHost != null) {
          // Each key absent from the element falls back to its constant, e.g. no
          // MaxConnectionPools gives 1024.
          setMaxPools(aXMLHost.getInt("MaxConnectionPools",DEFAULT_MAX_POOLS));
          setMaxConsPerPool(aXMLHost.getInt("MaxConnectionsPerPool",DEFAULT_MAX_CONS_PER_POOL));
          setDefaultRepositoryName(aXMLHost.getString("defaultrepository", DEFAULT_REPOSITORY_NAME));
          setDefaultWorkspaceName(aXMLHost.getString("defaultworkspace", DEFAULT_WORKSPACE_NAME));
       }
    }

    /**
     * Creates a new connection pool for the supplied connection parameters.
     * Connection pool will be of a particular type based on the connection manager.
     *
     * @param param ConnectionParam to use in creating a new connection pool
     * @param maxPools Maximum number of pools to create
     * @param maxConsPerPool Maximum connections per connection pool
     * @return New connectionPool used for managing connections based on parameters
     */
    protected ConnectionPool createConnectionPool(ConnectionParam param, int maxPools, int maxConsPerPool) {
        // Each pool gets its own factory. The factory holds no state, so pools share nothing
        // through it.
        return new ConnectionPool(param, maxPools, maxConsPerPool, new JCRConnectionFactory());
    }

    /**
     *  Returns a unique key for defining a unique connection
     */
    protected String getHostPoolKey(ConnectionParam param) {
	// Upper-casing makes the key case-insensitive. Repository "ibmjcr:Repository" with workspace
	// "" and "IBMJCR:REPOSITORY" with "" both map to "IBMJCR:REPOSITORY::". A null workspace gives
	// "...::NULL", which is a different key from "".
	JCRConnectionParam bfParam = (JCRConnectionParam)param;
	return (bfParam.getJCRRepository() + "::" + bfParam.getJCRWorkspaceName()).toUpperCase();
    }

    /**
     *  Returns a unique key for defining a unique connection
     */
    protected String getUserPoolKey(ConnectionParam param) {
	String user = ((JCRConnectionParam)param).getJCRUsername();
	// A null user maps to "", so it shares one pool key with an empty user name.
	return (user == null ? "" : user).toUpperCase();
    }

    /**
     * Implementation of the cleanup method for the connection manager.  Does nothing as no actions are required.
     * 
     * @param con The connection to be checked
     * @throws ConnectorException Thrown if an error occurs
     */
    protected void cleanupBeforeFree(Connection con) throws ConnectorException {
        // no cleanup required
    }

    /**
     * Getter method for the default repository name.
     * 
     * @return The default repository name
     */
    public String getDefaultRepositoryName() {
        return this.m_defaultRepositoryName;
    }

    /**
     * Setter method for the default repository name.
     * 
     * @param defaultRepositoryName the default repository name
     */
    public void setDefaultRepositoryName(String defaultRepositoryName) {
        this.m_defaultRepositoryName = defaultRepositoryName;
    }

    /**
     * Getter method for the default workspace name.
     * 
     * @return The default workspace name
     */
    public String getDefaultWorkspaceName() {
        return this.m_defaultWorkspaceName;
    }

    /**
     * Setter method for the default workspace name.
     * 
     * @param defaultWorkspaceName the default workspace name
     */
    public void setDefaultWorkspaceName(String defaultWorkspaceName) {
        this.m_defaultWorkspaceName = defaultWorkspaceName;
    }

}
