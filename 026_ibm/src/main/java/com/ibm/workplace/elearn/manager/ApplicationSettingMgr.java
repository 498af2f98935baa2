/*
 * Declares the persistence service for application settings, which creates, updates and deletes
 * ApplicationSettingBean records and looks them up by OID or by tag, every operation able to fail
 * with MappingException or SQLException.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.ApplicationSettingBean;

import java.sql.SQLException;

public interface ApplicationSettingMgr 
{

    /**
     * Service key is the interface's fully qualified class name, read at class initialisation, so
     * renaming or moving the interface changes the key.
     */
    public final static String SERVICE_NAME = ApplicationSettingMgr.class
            .getName();
    
    public final static String COL_OID = "OID";
    public final static String COL_TAG = "TAG";
    public final static String COL_ENCODED_ATTRIBUTES = "ENCODED_ATTRIBUTES";
    public final static String COL_CHAR_DATA = "CHAR_DATA";
    public final static String COL_UPDATE_INDEX = "UPDATE_INDEX";

    
    public void create(ApplicationSettingBean bean) throws MappingException, SQLException;

    public void deleteByOid(String oid) throws MappingException, SQLException;

    public ApplicationSettingBean findByOid(String oid) throws MappingException, SQLException;
    
    public ApplicationSettingBean findByTag(String tag) throws MappingException, SQLException ;
    
    public void update(ApplicationSettingBean bean) throws MappingException, SQLException;    
}
