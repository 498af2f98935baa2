package com.ibm.workplace.elearn.serverlocator;

import java.util.List;

public interface ServerLocator
{
    /**
     * Fully qualified name of this interface, used as the lookup key for the service.
     */
    public static final String
        SERVICE_NAME = ServerLocator.class.getName();

	/**
	 * Type codes stored in ServerBean.mServerType. ServerBean.validate compares against DS, LVC,
	 * SAMETIME, QUICKR, DISC and FTP to decide whether credentials are required.
	 */
	public static final int SELF_SERVER_TYPE = 1;
	public static final int LMM_SERVER_TYPE = 2;
	public static final int DS_SERVER_TYPE = 3;
	public static final int LVC_SERVER_TYPE = 4;
	public static final int CM_SERVER_TYPE = 5;
	public static final int DISC_SERVER_TYPE = 6;
	public static final int CHAT_SERVER_TYPE = 7;
	public static final int CONTENT_SERVER_TYPE = 8;
	public static final int FTP_SERVER_TYPE = 9;
    public static final int QUICKR_SERVER_TYPE = 10;
    public static final int SAMETIME_SERVER_TYPE = 11;
    /**
     * Find a server by server id and unlike findServer(String) method disable caching.  Used
     * for validating server setup information.
     * 
     * @param serverId  String containing unique identifier of the server.
     * @return ServerBean if found, null if no record with that name exists.
     * @throws ServerLocatorException
     */
    public ServerBean findServerDirect(String serverId) throws ServerLocatorException;

    /**
     * Find a server by oid and unlike findServer(String) method disable caching.  Used
     * for validating server setup information.
     * 
     * @param dbId  String containing db_id (oid) for given associated ServerBean.
     * @return ServerBean if found, null if no record with that name exists.
     * @throws ServerLocatorException
     */
    public ServerBean findServerByOIDDirect(String dbId) throws ServerLocatorException;
    
    /**
     * Find a set of servers by attributes and unlike findServer() method disable caching.  Used
     * for validating server setup information.
     *
     * @param  type set servers by their type
     * @return list of servers
     * @throws ServerLocatorException
     */
    public List findServersByTypeDirect(int type) throws ServerLocatorException;

    
    /**
     * Find a server by ID.
     * 
     * @param id  String containing unique identifier of the server.
     * @return ServerBean if found, null if no server with that name exists.
     */
	public ServerBean findServer(String id);

    /**
     * Find all servers that match a given server type.
     * @param type  Integer containing the server type to search for. (User use integer type as defined by the constant in ServerLocator)
     * @return list of servers that have the requested type.
     */
    public List findServersByType(int type);

	/**
	 * Failures are reported as ServerLocatorException, with keys such as those in NLSIds.
	 */
	public void addServer(ServerBean serverBean) 	throws ServerLocatorException;

	public void updateServer(ServerBean serverBean)	throws ServerLocatorException;

	/**
	 * Takes the server id, not a bean.
	 */
	public void removeServer(String id)	throws ServerLocatorException;
	
	/**
     * Tests to see if a server is configured properly in the ServerLocator.
     *  
     * @param serverBean  Version of the ServerBean passed in may have unsaved value
     * @return  boolean   True if server is configured properly.
     */
	public boolean pingServer(ServerBean serverBean);
	
}
