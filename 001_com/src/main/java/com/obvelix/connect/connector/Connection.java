package com.obvelix.connect.connector;

import com.obvelix.connect.utils.ConnectResponse;

/**
 * Implemented by classes that represent connections to application servers. 
 * 
 */
public interface Connection
{
    /**
     * Connection error.
     */
    public static final int    FATAL_ERROR = -1;

    /**
     * Connection object has just been created but not connected.
     */
    public static final int    NEW                   = 0;

    /**
     * Internal connection has been created but not connected. 
     * This is the state of a connection after it is initialized but before it is connected.
     */
    public static final int    CREATED                   = 1;

    /**
     * Connecting.
     */
    public static final int    CONNECTING                = 2;

    /**
     * Connected.
     */
    public static final int    CONNECTED                 = 3;
	
    /**
     *  Disconnecting
     */
    public static final int    DISCONNECTING             = 10;

    /**
     * Disconnected.
     */
    public static final int    DISCONNECTED              = 11;

    /**
     * Fatal error in connection. 
     */
    public static final String FATAL_ERROR_MSG           = "A fatal error has occurred.";

    /**
     * Connection has just been created.
     */
    public static final String NEW_MSG                   = "New connection.";

    /**
     * Internal connection has been created but is not connected. 
     * This is the state of a connection after it is initialized but before it is connected.
     */
    public static final String CREATED_MSG               = "Internal connection created, but not connected.";

    /**
     * Connection is in the process of connecting.
     */
    public static final String CONNECTING_MSG            = "Connecting.";

    /**
     * Connection is connected.
     */
    public static final String CONNECTED_MSG             = "Connected.";

    /**
     * Connection is in the process of disconnecting.
     */
    public static final String DISCONNECTING_MSG         = "Disconnecting.";

    /**
     * Disconnected.
     */
    public static final String DISCONNECTED_MSG          = "Disconnected.";


    /**
     * Connect to this connection.
     * @return boolean indicating success or failure.
     * @throws ConnectionException
     */
    public boolean connect()
        throws ConnectionException;


    /**
     * Connect to this connection.
     *
     * @param forceReconnect, indicates whether to force reconnect if a connection is already open.
     * @return boolean indicating success or failure.
     * @throws ConnectionException
     */
    public boolean connect(boolean forceReconnect)
        throws ConnectionException;

    /**
     * Disconnect from this connection.
     * @return Boolean indicating success or failure.
     * @throws ConnectionException
     */
    public boolean disconnect() throws ConnectionException;


    /**
     * Deliver the pre-defined message to this connection.
     * @return a ConnectResponse object representing the native response
     *         of the underlying connection.
     * @param message Message to send to connection.
     * @throws ConnectionException.
     */
    public ConnectResponse deliverMessage(Message message)
        throws ConnectionException;

    /**
     * Forces a connection disconnect. Use preferrably when an
     * error occurs which we know will prevent us to use the connection anymore
     * and to disconnect cleanly.
     * 
     * @return boolean - Indicating that the disconnect was ok.
     */
    public boolean forceDisconnect();
    

    /**
     * Determine if this connection is currently connected.
     * @return boolean indicating whether or not this connection is currently connected
     */
    public boolean isConnected();
    

    /**
     * Determine if this connection is currently alive. Used by classes which
     * manage connections to determine if a connection should be reused.
     * @return true if the connection is alive.
     */
    public boolean isAlive();

    /**
     * Throws an exception if the connection is not alive. This is a convenience method.
     * @throws ConnectionException - If the connection is not alive.
     */
    public void validateAlive()
        throws ConnectionException;


    /**
     * Returns underlying connection (e.g. JDBC/LDAP connection)
     * @return Object
     */
    public Object getNativeConnection();


    /**
     * The length of time passed while the user was connected in milliseconds
     * @return
     */
    public long getLengthOfTimeConnected();

    /**
     * Return the time the connection was made.
     * @return
     */
    public long getConnectionTime();


    /**
     * Returns host
     * @return
     */
    public String getHost();

    /**
     * Returns port
     * @return
     */
    public int getPort();

    /**
     * Returns username
     * @return
     */
    public String getUsername();

    /**
     * Returns password
     * @return
     */
    public String getPassword();

    /**
     * Return the internal connection status.
     * @return int connection handler status.
     */
    public int getStatus();

    /**
     * Return connection handler status message.
     * @return
     */
    public String getStatusMsg();

    /**
     * Return the instance connection parameters
     * @return
     */
    public ConnectionParam getConnectionParam();

}
