package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.Accessible;

import java.sql.SQLException;
import java.util.List;

/**
 * This class is the persistence manager for item access objects.
 */
public interface ItemAccessMgr {

    /**
     * The JNDI name for this manager.
     */
    public static final String SERVICE_NAME = 
            "com.ibm.workplace.elearn.manager.ItemAccessMgr";

    /*
     * Columns and joins for ItemAccess criteria selection
     */
    public static final String COL_OID = "OID";
    /**
     * Column names used to select item access records. Each value has to equal the mapped column
     * name.
     */
    public static final String COL_REF_OID = "REF_OID";
    public static final String COL_ACCESSLEVEL = "ACCESSLEVEL";
    /**
     * MATCH_STRING, MATCH_VALUE and MATCH_TYPE are three distinct columns with one constant each.
     */
    public static final String COL_MATCH_STRING = "MATCH_STRING";
    public static final String COL_MATCH_VALUE = "MATCH_VALUE";
    public static final String COL_MATCH_TYPE = "MATCH_TYPE";

    /**
     * Removes all item access objects from the list that correspond
     * to this list.
     * @param itemAccessBeanOids <code>List</code> of the oids of the ItemAccess objects to be removed
     * @throws MappingException
     * @throws SQLException
     */
    void deleteItemAccessBeans(List itemAccessBeanOids) throws MappingException, SQLException;

    /**
     * Removes all item access objects for the accessible.
     * 
     * @param accessibleOid String <code>OID</code> of an accessible object.
     * @throws MappingException
     * @throws SQLException
     */
    void deleteItemAccessBeansByAccessibleOid(String accessibleOid) 
        throws MappingException, SQLException;

    /**
     * Saves the item access objects of the given accessible.
     * @param accessible <code>Accessible</code> whose ItemAccess objects are to be saved
     * @throws MappingException
     * @throws SQLException
     */
    void saveItemAccessBeans(Accessible accessible) throws MappingException, SQLException;
    
    /**
     * Updates all matching 'GROUP' type Access Control DN
     * entries when the 'USER' DN is changed
     *   
     * @param oldDN old user DN
     * @param newDN new user DN
     * 
     * @return <code>true</code> if any matching entries were updated, else <code>false</code>
     * @throws MappingException
     * @throws SQLException
     */
    boolean reflectUserDNChange(String oldDN, 
    		String newDN) throws MappingException, SQLException;
}
