package com.obvelix.connect.connector;

/**
 * Inteface for objects which manage connections and maintain connection pools. 
 * Connection pools should implement this interface.
 */
public interface ConnectionManager
{

	/**
	 * Retrieves a connection with the connection parameter value of ConnectionParam.
	 * (NOTE: If the value of ConnectionParam does not match the value of the Pool's ConnectionParam,
	 * an exception will be thrown.)
	 * <b>DO NOT RELEASE CONNECTIONS OBTAINED WITH THIS METHOD!!!</b>
	 * @param param
	 * @return Connection
	 * @throws ConnectorException
	 */
	public Connection getConnection(ConnectionParam param) throws ConnectorException;

	
	/**
	 * Frees a connection. Renders the connection free to be used.
	 * @param conn
	 * @throws ConnectorException
	 */
	public void freeConnection(Connection conn) throws ConnectorException;


	/**
	 * Releases an item by actually destroying the object.
     * This should never be called except under EXTREME circumstances.  If 
     * you are trying to return a connection to the idle pool, call freeConnection
	 * @param conn
	 * @throws ConnectorException
	 */
	public void releaseConnection(Connection conn) throws ConnectorException;


	/**
	 * Release all free items in pool.
	 * @throws ConnectorException
	 */
	public void releaseFree() throws ConnectorException;


	/**
	 * Releases all items, used as well as free, from the pool.
     * Connections still in use by other objects will be destroyed.
     * Use with caution.  
	 * @throws ConnectorException
	 */
	public void releaseAll() throws ConnectorException;
	
	
	/**
	 * Gets the number of application server connections which are being used.
	 * @return Integer
	 */
	public int numUsed();
	
	
	/**
	 * Gets the number of free connections.
	 * @return Integer
	 */
	public int numFree();
	
	
	/**
     * Returns the total size of the pool both in use and free.
     * @return
     */
    public int size();
    
    
    /**
     * Returns the maximum number of connections defined for the Connection Pool.
     * @return Integer
     */
    public int getMax();
    
    
    /**
     * Returns the minmum number of connections defined for the Connection Pool.
     * @return Integer
     */
    public int getMin();
	
	
}
