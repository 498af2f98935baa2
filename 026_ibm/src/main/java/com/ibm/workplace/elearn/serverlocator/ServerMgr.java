package com.ibm.workplace.elearn.serverlocator;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;

import java.sql.SQLException;
import java.util.List;

/**
 * Interface for a manager of servers in the system.  A server is defined
 * by its id, type, baseUrl, base service url and other 
 * administrative information such as the admin name and password.
 */
public interface ServerMgr
{
    /**
     * Equal to this interface's fully qualified name.
     */
    public static final String SERVICE_NAME="com.ibm.workplace.elearn."
        +"serverlocator.ServerMgr";

    public static final String OIDCAPTION = "ASVR";
    public static final String TABLENAME = "APPLICATION_SERVER";

    /**
     * Column names of the APPLICATION_SERVER table.
     */
    public static final String OID = "OID";
    public static final String SERVER_ID = "SERVER_ID";
    public static final String SERVER_TYPE = "SERVER_TYPE";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String BASE_URL = "BASE_URL";
    public static final String USERNAME = "USERNAME";
    public static final String PASSWORD = "PASSWORD";
    public static final String IS_SERVICES_SECURE = "IS_SERVICES_SECURE";
    public static final String STATUS = "STATUS";
    public static final String UPDATETIME = "UPDATETIME";

    /**
     * Finds a list of servers of a given type.
     *
     * @param nType The server type constant associated with a server
     * type.
     * @return A collection of the ServerBeans found.
     */
    public List findByTypeDirect( int nType )
        throws MappingException, SQLException;

    /**
     * Finds a single server based on the unique ID passed in.
     *
     * @param strId The server's unique id.
     * @return A ServerBean object.
     */
    public ServerBean findByIDDirect( String strId )
        throws MappingException, SQLException;

    /**
     * Finds a single server based on the unique ID passed in.
     *
     * @param oid The server's oid.
     * @return A ServerBean object.
     */
    public ServerBean findServerByOIDDirect( String oid )
        throws MappingException, SQLException;

    /**
     * Finds a list of ServerBeans based on type. Used for caching
     * routines.
     *
     * @param nType The type of server to find.
     */
    public List findByType( int nType );

    /**
     * Finds a ServerBean based on the uniqued id passed in. Used for caching.
     *
     * @param strId The id of the server.
     */
    public ServerBean findByID( String strId );

    /**
     * Adds a ServerBean to the data store
     *
     * @param server The server to add.
     */
    public void create( ServerBean server )
        throws ServerLocatorException, ApplicationBusinessException;

    /**
     * Updates a ServerBean in the data store.
     *
     * @param server The updated server
     */
    public void update( ServerBean server )
        throws ServerLocatorException, ApplicationBusinessException;

    /**
     * Deletes a ServerBean based on id.
     *
     * @param strId The id of the server to delete.
     */
    public void deleteById( String strId ) throws ServerLocatorException;
}
