package com.obvelix.connect.connector;

import com.obvelix.connect.utils.ConnectHash;
import com.obvelix.connect.utils.ConnectResponse;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

/**
 * Implemented by classes that represent connections to application servers.
 *
 */
public interface Connector
{

	/**
	 * Deliver the given message to the target wcm application server.
	 * Used with a connection manager.
	 * @param msg Message to send to the target encapsulation.
     * @param cacheParam cacheParam to send to the target encapsulation.
     * @param dest Destination server connection parameters. 
     * @param user Principal information of the user.
	 * @return the response from the target encapsulation.
	 * @throws ConnectorException
	 */
    public ConnectResponse deliverMessage(Message msg, 
                                          ConnectionParam dest, 
                                          PrincipalInformation user,
                                          CacheParam cacheParam)
    throws ConnectorException;

    /**
     * Deliver the given message to the target wcm application server.
     * @param msg Message to send to the target encapsulation.
     * @return the response from the target encapsulation.
     * @throws ConnectorException
     */
    public ConnectResponse deliverMessage(Message msg)
    throws ConnectorException;

    /**
     * Connect to the target wcm application server.
     * @return true on success.
     * @throws ConnectorException
     */
    public boolean connect()
        throws ConnectorException;

    /**
     * Connect to the target wcm application server. Set
     * the connection parameters.
     * @param param
     * @return
     * @throws ConnectorException
     */
    public boolean connect(ConnectionParam param)
        throws ConnectorException;

    /**
     * Connect to the target wcm application server.
     * @param forceReconnect
     * @return true on success.
     * @throws ConnectorException
     */
    public boolean connect(boolean forceReconnect)
        throws ConnectorException;

    /**
     * Connect to the target wcm application server.
     * @param param
     * @param forceReconnect
     * @return true on success.
     * @throws ConnectorException
     */
        public boolean connect(ConnectionParam param, boolean forceReconnect) throws ConnectorException;
    
    
	/**
	 * Disconnect from the target wcm application server.
	 * @return true on success.
	 * @throws ConnectorException
	 */
	public boolean disconnect()
        throws ConnectorException;


    /**
     * Returns an instance of a ConnectionManager
     * @return ConnectionManager
     * @throws ConnectorException if the connection manager cannot be obtained.
     */
    public ConnectionManager getConnectionManager()
        throws ConnectorException;
	/**
	 * Returns the connection. If the connection is held
	 * in a resource pool, the returned info is only applicable for the
	 * time of the call (dynamic).
	 * @return the connection
	 */
	public Connection getConnection();
    
	/**
	 * Returns true only if the connection/pool is in a connected state (ie can be used).
	 * @return status of the connection
	 */
	public boolean isConnected();


    /**
     * Returns the current message stored
     * @return
     */
    public Message getMessage();

    /**
     * Returns user information.
     * @return
     */
    public PrincipalInformation getUser();

    /**
     * Returns cache parameters.
     * @return
     */
    public CacheParam getCacheParam();

    /**
     * Returns connection parameters.
     * @return
     */
    public ConnectionParam getConnectionParam();

    /**
     * Sets connection parameters.
     * @param param
     */
    public void setConnectionParam(ConnectionParam param);

    /**
     * Sets cache parameters.
     * @param param
     */
    public void setCacheParam(CacheParam param);

    /**
     * Sets user information.
     * @param user
     */
    public void setUser(PrincipalInformation user);


    /**
     * Returns default configuration (e.g. Connection Params, Cache Params)
     *
     * @return default configuration
     */
    public ConnectHash getConfiguredDefaults();
}
