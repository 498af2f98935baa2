package com.obvelix.connect.connector;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.utils.ConfigKeys;

import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p/>
 * Defines the interface for getting connections from and freeing connections to a pool of <code>Connection</code> objects.
 * <p/>
 * <p>
 * The pool keeps separate areas for each address the Connections are connected to.
 * <p/>
 * <p>
 * <p/>
 * There should be <em>NO public constructor</em> for this class or its subclasses.
 * <p/>
 * <p>
 * <p/>
 * <strong>Note</strong>: the <code>getConnection()</code> should not return a connection that it is unable to connect to the
 * expected real host, handle the removal of dodgy connections. But the freeConnection() shall not try and go to any trouble if
 * the Connection is disconnected.
 * </p>
 */
public abstract class AbstractConnectionManager implements ConnectionManager, ConfigKeys {

    /**
     * Two levels: the host pool key maps to a HashMap, which maps the user pool key to a
     * ConnectionPool. Only getConnectionPool fills either level.
     */
    protected HashMap m_pools = new HashMap();

    /**
     * The default maximum number of separate pools.
     */
    public static final int DEFAULT_MAX_POOLS = 1024;

    /**
     * The default maximum number of connections in a connection pool.
     */
    public static final int DEFAULT_MAX_CONS_PER_POOL = 256;

    /**
     * The maximum number of possible separate pools.
     */
    protected int m_maxPools = DEFAULT_MAX_POOLS;

    /**
     * The maximum number of connection at the specified host.
     */
    protected int m_maxConsPerPool = DEFAULT_MAX_CONS_PER_POOL;

    /**
     * The minimum number of connection at the specified host.
     */
    protected int m_minConsPerPool = 0;

    /**
     * Number of free connections in the pool.
     */
    protected volatile int m_numFree = 0;

    /**
     * Number of used connections in the pool.
     */
    protected volatile int m_numUsed = 0;

    private static final Logger s_log = WCMLogger.getLogger(AbstractConnectionManager.class,
            "com.obvelix.connect.business.business");

    /**
     * Sets the maximum number of pools this ConnectionManager can handle.
     */
    protected void setMaxPools(int max) {
        m_maxPools = max;
    }

    /**
     * Sets the maximum number of connections possible in each pool.
     */
    protected void setMaxConsPerPool(int max) {
        m_maxConsPerPool = max;
    }

    /**
     * Gets a connection from the pool for the given connection parameters, discarding any dead connections found on the way.
     */
    public Connection getConnection(ConnectionParam param) throws ConnectorException {

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "ConnectionManager: getting connection");
        }

        // Creates the host map and the user pool on first use.
        ConnectionPool pool = getConnectionPool(param);

        Connection con = pool.getConnection();
        // configure the connection for the ConnectionParam
        configureConnection(con, param);

        // test the connection and free any dead connections.
        int numPasses = 0;
        // Bounded by pool.size(), read once before the first pass. A pool full of dead connections
        // therefore cannot loop forever.
        int maxPasses = pool.size();
        while (numPasses <= maxPasses && con != null && !con.isAlive()) {
            numPasses++;

            // A failed release is ignored so the search continues. The dead connection is still
            // subtracted from the free count.
            try {
                pool.releaseConnection(con);
            }
            catch (ConnectorException ce) {
                // ignore and carry on
            }

            // update our stats to reflect the dead connection
            m_numFree--;

            con = pool.getConnection();
            configureConnection(con, param);
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "AbstractConnectionManager:  Invalid connection detected, connection released.");
            }
        }

        if (con != null) {
            // The handed-out connection moves from the free count to the used count.
            m_numUsed++;
            m_numFree--;
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "ConnectionManager: connection assigned. " + getSizeStatsMsg());
            }
        }
        else {
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "ConnectionManager: Connection is null. Couldn't find connection. " + getSizeStatsMsg());
            }
        }

        return con;
    }

    /**
     * Hook, empty by default. con may be null here when the pool has no connection to give.
     */
    protected void configureConnection(Connection connection, ConnectionParam param) {

    }

    /**
     * Free a connection, that is return it back into the pool of available connections. The pool is chosen by the
     * connection's <code>ConnectionParam</code>.
     */
    public void freeConnection(Connection con) throws ConnectorException {

        // Runs before the pool lookup. An exception here leaves the connection out of the pool and
        // the counts unchanged.
        cleanupBeforeFree(con);

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "ConnectionManager: Freeing connection");
        }

        // The connection's own ConnectionParam picks the pool. It must still carry the param it
        // was obtained with.
        ConnectionPool pool = getConnectionPool(con.getConnectionParam());

        pool.freeConnection(con);
        m_numFree++;
        m_numUsed--;

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "ConnectionManager: connection freed. " + getSizeStatsMsg());
        }
    }

    protected void cleanupBeforeFree(Connection con) throws ConnectorException {

    }

    /**
     * Releases a connection, that is actually close it and try to reclaim resources. The pool is chosen by the
     * connection's <code>ConnectionParam</code>.
     */
    public void releaseConnection(Connection con) throws ConnectorException {

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "ConnectionManager: releasing connection");
        }

        ConnectionPool pool = getConnectionPool(con.getConnectionParam());

        pool.releaseConnection(con);
        // Released connections are closed rather than returned, so only the used count drops.
        m_numUsed--;

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "ConnectionManager: connection released. " + getSizeStatsMsg());
        }
    }

    /**
     * Releases all free connections.
     */
    public void releaseFree() throws ConnectorException {
        // Locks m_pools, then each user map in turn. getConnectionPool never holds both locks at
        // once.
        synchronized (m_pools) {
            Iterator poolsIt = m_pools.values().iterator();
            while (poolsIt.hasNext()) {
                HashMap userPools = (HashMap) poolsIt.next();
                synchronized (userPools) {
                    Iterator userConnIt = userPools.values().iterator();
                    while (userConnIt.hasNext()) {
                        ConnectionPool pool = (ConnectionPool) userConnIt.next();
                        // Subtracted before releaseFree runs, while the pool still reports its
                        // free count.
                        m_numFree -= pool.numFree();
                        pool.releaseFree();
                    }
                }
            }
        }
    }

    /**
     * Releases all connections.
     */
    public void releaseAll() throws ConnectorException {
        synchronized (m_pools) {
            Iterator poolsIt = m_pools.values().iterator();
            while (poolsIt.hasNext()) {
                HashMap userPools = (HashMap) poolsIt.next();
                synchronized (userPools) {
                    Iterator userConnIt = userPools.values().iterator();
                    while (userConnIt.hasNext()) {
                        ConnectionPool pool = (ConnectionPool) userConnIt.next();
                        m_numFree -= pool.numFree();
                        m_numUsed -= pool.numUsed();
                        pool.releaseAll();
                    }
                }
            }
        }
    }

    /**
     * Get the number of <code>Connection</code>s in the pool that are being used.
     */
    public int numUsed() {
        return m_numUsed;
    }

    /**
     * Get the number of <code>Connection</code>s in the pool that are not in use.
     */
    public int numFree() {
        return m_numFree;
    }

    /**
     * Get the size of the pool. The number of <code>Connection</code>s. Note: There is potentially no point in having the
     * overhead of synchronisation here, but is could potentially become out-of-date, and thus not wholly representative of the
     * number <code>Connection</code>s.
     */
    public int size() {
        return m_numFree + m_numUsed;
    }

    /**
     * Returns the maximum number of connections that <em>can</em> be stored in this pool.
     */
    public int getMax() {
        // An upper bound across all pools: with the defaults, 1024 pools × 256 = 262144.
        return m_maxPools * m_maxConsPerPool;
    }

    /**
     * Returns the minimum number of connections that are stored in <em>each</em> pool in this Connection manager. So the
     * total number of connections that are pre-created will be <code>getMin() * numberOfPools</code>
     */
    public int getMin() {
        return m_minConsPerPool;
    }

    /**
     * Find relevent pool by host.username. If one can't be found, a new one is created
     */
    private ConnectionPool getConnectionPool(ConnectionParam param) {

        String hostPoolKey = getHostPoolKey(param);
        String userPoolKey = getUserPoolKey(param);

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "ConnectionManager: host pool key: " + hostPoolKey + ", User pool key: " + userPoolKey);
        }

        HashMap userPools = null;

        synchronized (m_pools) {
            // Checked under the lock, so two threads install only one host map.
            if (!m_pools.containsKey(hostPoolKey)) {
                m_pools.put(hostPoolKey, new HashMap());
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "ConnectionManager: Created new host Connection pool");
                }
            }
            // At this point the host pool has been created, if it didn't exist
            // before
            userPools = (HashMap) m_pools.get(hostPoolKey);
        }

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "ConnectionManager: Getting User Connection pool");
        }

        // Now check if the user pool needs to be created too
        ConnectionPool pool = null;
        synchronized (userPools) {
            if (!userPools.containsKey(userPoolKey)) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.log(Level.FINEST, "ConnectionManager: Creating new user Connection pool");
                }
                userPools.put(userPoolKey, createConnectionPool(param, m_minConsPerPool, m_maxConsPerPool));
                // The new pool is counted as already holding m_minConsPerPool free
                // connections.
                m_numFree += m_minConsPerPool;
            }
            pool = (ConnectionPool) userPools.get(userPoolKey);
        }

        return pool;
    }

    /**
     * Called with the minimum, then the maximum, number of connections per pool.
     */
    protected abstract ConnectionPool createConnectionPool(ConnectionParam param, int i, int j);

    protected abstract String getHostPoolKey(ConnectionParam param);

    protected abstract String getUserPoolKey(ConnectionParam param);

    protected String getSizeStatsMsg() {
        final StringBuilder sb = new StringBuilder();
        sb.append(size());
        sb.append(" in pool. ");
        sb.append(m_numUsed);
        sb.append(" used. ");
        sb.append(m_numFree);
        sb.append(" free.");
        return sb.toString();
    }
}
