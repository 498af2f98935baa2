/*
 * Supplies the pooling hooks for content-API connections. Pools are built with a factory that
 * makes content-API connections. Pool keys come from the parameters' host and user name. Before a
 * connection is freed, its parameters drop their content environment.
 */
package com.obvelix.connect.connector.content;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.AbstractConnectionManager;
import com.obvelix.connect.connector.Connection;
import com.obvelix.connect.connector.ConnectionParam;
import com.obvelix.connect.connector.ConnectionPool;
import com.obvelix.connect.connector.ConnectorException;

import java.util.logging.Level;
import java.util.logging.Logger;

public class 
ContentAPIConnectionManager
    extends
        AbstractConnectionManager
{
    /**
     * Default limits on the number of pools and on connections per pool; nothing in this class
     * reads them.
     */
    public final static int     DEFAULT_MAX_POOLS           = 1024;
    public final static int     DEFAULT_MAX_CONS_PER_POOL   = 256;
    private static Logger       s_log                       = WCMLogger.getLogger(ContentAPIConnectionManager.class);

    @Override
    protected ConnectionPool
    createConnectionPool(
        ConnectionParam param, int maxPoolsCount, int maxConsPerPoolCount)
    {
        // Each pool gets its own factory instance, together with the limits passed in by the
        // caller.
        return new ConnectionPool(
            param,
            maxPoolsCount,
            maxConsPerPoolCount,
            new ContentAPIConnectionFactory());
    }

    @Override
    protected String
    getHostPoolKey(ConnectionParam param) {
        // The cast assumes every parameter given to this manager is a ContentAPIConnectionParam;
        // any other type throws ClassCastException. A null host maps to the empty string so it
        // still forms a key.
        String host = ((ContentAPIConnectionParam)param).getHost();
        
        return host == null ? "" : host;
    }
    
    @Override
    protected String
    getUserPoolKey(ConnectionParam param)
    {
        String user = ((ContentAPIConnectionParam)param).getUsername();
        
        // Upper-casing makes the user key ignore case, so "jdoe" and "JDoe" share a pool; a null
        // name becomes the empty string.
        return user == null ? "" : user.toUpperCase();
    }

    /**
     * Called before a connection is freed; releases the content
     * environment held by its connection parameters.
     * 
     * @param connection the connection being freed
     */
    protected void
    cleanupBeforeFree(Connection connection)
        throws ConnectorException
    {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST,
                "ConnectionManager: Freeing connection");
        }

        ConnectionParam param = connection.getConnectionParam();
        // The instanceof check lets parameters of other types pass without cleanup instead of
        // failing the cast.
        if (param instanceof ContentAPIConnectionParam) {
            ((ContentAPIConnectionParam)param).releaseEnvironment();
        }
    }

}
