package com.obvelix.connect.connector.http;

import com.obvelix.connect.connector.Connection;
import com.obvelix.connect.connector.ConnectionManager;
import com.obvelix.connect.connector.ConnectionParam;

/**
 * A connection manager for Http connections. No connections are pooled: each
 * request creates a new HttpConnection and releasing a connection forcibly
 * disconnects it.
 */
public class HttpConnectionManager implements ConnectionManager 
{	
	/** maximum number of connections for a single destination */
	public static final int MAX_CONNECTIONS = 1000;

	/**------------------------------------------------------------------------------
	 * Retrieve a connection that offers the appropriate destination mentioned in the param.
	 *    
	 * @param param the parameter of the connection needed
	 * @return a new connection for an Http parameter, null otherwise
	 */
	public Connection getConnection(ConnectionParam param)
	{
		//-- a new connection is created for every request
		if (param instanceof HttpConnectionParam)
			return new HttpConnection((HttpConnectionParam)param);
		else
			return null;
	}

	/**
	 * Releases an unused connection. 
	 * <p>This method calls the releaseConnection method (ie: forcibly
	 * disconnects the connection).
	 * 
	 * @param connection the free connection
	 */
	public void freeConnection(Connection connection) {
		// A freed connection is disconnected, not kept for reuse, so freeConnection and
		// releaseConnection have the same effect.
		releaseConnection(connection);
	}
	
	/**
	 * Releases a connection which is no longer in use. 
	 * <p>This method will simply forcibly disconnect this connection.
	 *
	 * @param relconn connection to be released
	 */
	public void releaseConnection(Connection relconn) {
		//release the connection by force
		relconn.forceDisconnect();
	}

	/**------------------------------------------------------------------------------
	 * Release all connections in the connection pool. 
	 */
	public void releaseAll() {
		//-- not supported!
	}
	
	/**------------------------------------------------------------------------------
	 * Release all free connections (ONLY the currently
	 * unused connections ).
	 */
	public void releaseFree() {
		//-- not supported!
	}	

	/**
	 * Get the number of connections currently used.
	 *
	 * @return -1, not tracked
	 */
	public int numUsed() {
		// No pool exists, so -1 marks the count as not tracked rather than zero.
		return -1;
	}

	/**
	 * Get the number of free connections.
	 *
	 * @return -1, not tracked
	 */
	public int numFree() {
		// -1 for the same reason: free connections are not tracked.
		return -1;
	}

	/**
	 * Get the size of the connection pool.
	 *
	 * @return -1, not tracked
	 */
	public int size() {
		// -1 because there is no pool.
		return -1;
	}

	/**
	 * Returns the maximum number of connections. -1 implies that the number is unlimited.
	 *
	 * @return -1
	 */
	public int getMax() {
		// -1 means unlimited, independent of MAX_CONNECTIONS; callers must not treat it as a
		// count.
		return -1; //-1 == no maximum!
	}	

	/**
	 * Returns the minimum number of connections. -1 implies that none are created initially.
	 *
	 * @return -1
	 */
	public int getMin() {
		// -1 means no connections are created in advance.
		return -1; //-1 == no minimum / initially created connections!
	}	

}
