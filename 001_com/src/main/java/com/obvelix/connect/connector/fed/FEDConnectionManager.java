package com.obvelix.connect.connector.fed;

import com.obvelix.connect.Connect;
import com.obvelix.connect.connector.AbstractConnectionManager;
import com.obvelix.connect.connector.ConnectionParam;
import com.obvelix.connect.connector.ConnectionPool;
import com.obvelix.connect.utils.BASE64Codec;
import com.obvelix.connect.utils.Config;

/**
 * FEDConnectionManager is responsible for aquiring and releasing connections
 * to FED.  Manages ConnectionPools contained within AbstractConnectionManager.
 */
public class FEDConnectionManager extends AbstractConnectionManager
{
    /** Default max pools. */
    public static final int DEFAULT_MAX_POOLS = 1024;
    /** Default max connections per pool. */
    public static final int DEFAULT_MAX_CONS_PER_POOL = 256;
    
    /**
     * Creates a new FEDConnectionManager.
     * 
     * @see com.obvelix.connect.connector.AbstractConnectionManager
     */
    public FEDConnectionManager()
    {
        // set the maximums according to the properties
        final Config config = Connect.getAppConfig().getChildByPath( "Connector/FederatedConnector/ConnectionManager" );
        if( config != null )
        {
            setMaxPools( config.getInt( "MaxConnectionPools", DEFAULT_MAX_POOLS) );
            setMaxConsPerPool( config.getInt( "MaxConnectionsPerPool", DEFAULT_MAX_CONS_PER_POOL ) );
        }
    }

    /**
     * Implement this method to create a new connection pool.
     * @param a_connectionParam for the connection pool.
     * @param a_maxConcurrentUsers the maximum number of users that can use the ConnectionPool concurrently.
     * @param a_maxConnections the maximum number of connections allowed in the ConnectionPool.
     * @return ConnectionPool new connection pool.
     */
    protected ConnectionPool createConnectionPool( ConnectionParam a_connectionParam,
                                                   int a_maxConcurrentUsers,
                                                   int a_maxConnections )
    {
        return new ConnectionPool( a_connectionParam, a_maxConcurrentUsers, a_maxConnections,
                                   new FEDConnectionFactory());
    }

    /**
     * Will return host pool key remote host, used to make up part of the key while searching
     * for an appropriate host pool. This method may be overrided to select some other piece
     * of information from the ConnectionParam as the host pool key.
     * @param a_connectParam connection pool to get connection for.
     * @see com.obvelix.connect.connector.AbstractConnectionManager#getHostPoolKey
     * @return connection pool key for specified ConnectionParam.
     */
    protected String getHostPoolKey( ConnectionParam a_connectParam )
    {
        final FEDConnectionParam param = (FEDConnectionParam) a_connectParam;
        return param.getFEDServer().toUpperCase();
    }

    /**
     * Will return the user pool key as the remote username, used to make up part of the key while
     * searching for an appropriate user pool. This method may be overrided to select some other
     * piece of information from the ConnectionParam as the user pool key.
     * @param a_connectParam connection pool to get connection for.
     * @see com.obvelix.connect.connector.AbstractConnectionManager#getUserPoolKey
     * @return connection pool key for specified ConnectionParam.
     */
    protected String getUserPoolKey( ConnectionParam a_connectParam )
    {
        final FEDConnectionParam param = (FEDConnectionParam) a_connectParam;
        String userKey = null;
        if( param.isSingleSignOn() )
        {
            if( param.getFEDCredentialObject() instanceof String )
                userKey = (String) param.getFEDCredentialObject();
        }
        else
            userKey = param.getFEDUsername() + ":" + param.getFEDPassword();
        
        if( userKey == null )
            return "";
        else
            return BASE64Codec.encode( userKey.getBytes() );
    }
}
