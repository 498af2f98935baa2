package com.ibm.workplace.elearn.lcms.distribution;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.ContentServerBean;

import java.sql.SQLException;
import java.util.List;

/**
 * Persistence contract for content servers. The column name constants must match the table schema.
 */
public interface ContentServerMgr
{

    /**
     * service name
     */
    public static final String SERVICE_NAME =
        ContentServerMgr.class.getName();


    /** Content Server ID column name */
    public static final String COL_OID = "OID";

    /** Content Server name column name */
    public static final String COL_NAME = "NAME";

    /** Content Server description column name */
    public static final String COL_DESCRIPTION = "DESCRIPTION";

    /** Content Server base url column name */
    public static final String BASE_URL = "BASE_URL";

    /** Content Server status column name */
    public static final String STATUS = "STATUS";

    /** Content Server create time column name */
    public static final String CREATE_TIME = "CREATE_TIME";

    /** Content Server update time column name */
    public static final String UPDATE_TIME = "UPDATE_TIME";

    /** Content Server test time column name */
    public static final String TEST_TIME = "TEST_TIME";

    /** Content Server test result column name */
    public static final String TEST_RESULT = "TEST_RESULT";

    public void createContentServer(ContentServerBean aContentServer)
        throws MappingException,
               SQLException;

    public void updateContentServer(ContentServerBean aContentServer)
        throws MappingException,
               SQLException;

    public void deleteContentServer(String aOid)
        throws MappingException,
               SQLException;

    public ContentServerBean findContentServerByOid(String aOid)
        throws MappingException,
               SQLException;

    /**
     * Returns null when no server has the name, and the first match when several share it.
     */
    public ContentServerBean findContentServerByName(String aName)
        throws MappingException,
               SQLException;

    /**
     * Returns every row with no filter or ordering.
     */
    public List findAllContentServers()
        throws MappingException,
               SQLException;

}
