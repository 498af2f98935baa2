package com.obvelix.connect.connector.cm8;

import com.obvelix.connect.Connect;
import com.obvelix.connect.connector.AbstractConnectionManager;
import com.obvelix.connect.connector.ConnectionParam;
import com.obvelix.connect.connector.ConnectionPool;
import com.obvelix.connect.utils.BASE64Codec;
import com.obvelix.connect.utils.Config;

/**
 * CM 8 Connection manager
 */
public class CM8ConnectionManager
    extends AbstractConnectionManager
{
    public static final String CM8_CONNECTOR_CONFIG = "CM8Connector";
    /**
     * Applied only when the ConnectionManager config node exists but omits MaxConnectionPools.
     */
    public static final int DEFAULT_MAX_POOLS = 1024;
    public static final int DEFAULT_MAX_CONS_PER_POOL = 256;

    /**
     * Constructor requires no arguments and will take any pool specs from the module config.
     */
    public CM8ConnectionManager()
    {
        // Read once, in the constructor; later config changes do not alter the limits of this
        // manager.
        Config cPoolSpecs = Connect.getAppConfig().getChildByPath("Connector/CM8Connector/ConnectionManager");
        // Without this config node neither limit is set here, so the manager keeps whatever limits
        // it already had.
        if( cPoolSpecs != null )
        {
            setMaxPools( cPoolSpecs.getInt("MaxConnectionPools", DEFAULT_MAX_POOLS ));
            setMaxConsPerPool( cPoolSpecs.getInt("MaxConnectionsPerPool", DEFAULT_MAX_CONS_PER_POOL) );
        }
    }
    
    /**
     * <p>This method must return a newly constructed ConnectionPool instance with the 
     * given constraints.
     * @param template The connnection parameter for connections managed by this pool.
     * @param maxPools Maximum number of pools used by this manager.
     * @param maxCons Maximum number of connections managed by any pool.
     * @see ConnectionPool
     */
    protected ConnectionPool createConnectionPool(ConnectionParam template, int maxPools, int maxCons)
    {
        // Every pool gets its own CM8ConnectionFactory, whose createConnection yields null on a
        // failed connection.
        return new ConnectionPool( template, maxPools, maxCons, new CM8ConnectionFactory() );
    }
    
    /**
     * <p>This method must return the key to use for 'hosting' a connection pool.  For a given pool
     * all connections will be pointing at the same host/IP/etc within the external systems.
     *
     * @param cp The template connection that is common for all submitted connections.
     * @return The key into the maps for finding a connection pol to use for issuing the given query/update.
     */
    protected String getHostPoolKey(ConnectionParam cp)
    {
        // The cast throws ClassCastException for any param that is not a CM8ConnectionParam.
        CM8ConnectionParam webman = (CM8ConnectionParam)cp;
        // Upper-cased so server names differing only in case share one pool, e.g. cm8host and
        // CM8HOST; a null server throws NullPointerException.
        return webman.getCM8server().toUpperCase();
    }
    
    /**
     * <p>When 'soft authenticated', we need to host multiple pools for a given host store.  These
     * pools are indexed off of the userName.  This method retrieves the unique key used with that
     * 2-level hosting method.
     *
     * @param cp The template connection where we get the username info.
     * @return The key for the userName portion of the map hosting the pool.
     */
    protected String getUserPoolKey(ConnectionParam cp)
    {
        CM8ConnectionParam webman = (CM8ConnectionParam)cp;
        // Empty key when no user name is set, so all params without a user for one host share a
        // single pool.
        String poolKey = "";
        if( webman.getCM8userName() != null )
        {
            // The key covers the password too, so one user with two passwords gets two pools; a
            // null password is concatenated as the text "null", e.g. user a gives "a:null".
            poolKey = BASE64Codec.encode( (webman.getCM8userName() + ":" + webman.getCM8password()).getBytes() );
        }
        return poolKey;
    }
    
}
