/*
 * Declares the customization set service: its lookup name, its table and column names, and its
 * create, update, delete and find operations. The plain find and match methods declare no database
 * exceptions and take no collection of sets. The admin variants declare MappingException and
 * SQLException, and for matching they take the sets to search from the caller.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.CustomizationSetBean;
import com.ibm.workplace.elearn.user.User;

import java.sql.SQLException;
import java.util.Collection;

public interface CustomizationSetMgr
{
    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.CustomizationSetMgr";

    /**
    *  Code that appears in the OIDs of customization sets for ease of
    *  identification.
    */
    public static final String OIDCAPTION = "CUST";

    /**
     * The column names below are the keys the implementation passes to getColumn when it binds its
     * column metadata.
     */
    public static final String TABLENAME = "CUSTOMIZATION_SET";
    public static final String CACHE_NAME = "customizations";
    
// COLUMN NAMES begin ##############################################################
    public static final String OID = "OID";
    public static final String NAME = "NAME";
    public static final String MATCH_TYPE = "MATCH_TYPE";
    public static final String MATCH_VALUE = "MATCH_VALUE";
    public static final String MATCH_STRING = "MATCH_STRING";
    public static final String LMM_WEB_DIR = "LMM_WEB_DIR";
    public static final String LMM_RESOURCE_DIR = "LMM_RESOURCE_DIR";
    public static final String DS_WEB_DIR = "DS_WEB_DIR";
    public static final String DS_RESOURCE_DIR = "DS_RESOURCE_DIR";
    public static final String LOGO_URL = "LOGO_URL";
    public static final String LOGOFF_URL = "LOGOFF_URL";
    public static final String USE_IMAGES = "USE_IMAGES";
    public static final String USE_HELP = "USE_HELP";
    public static final String USE_CSS = "USE_CSS";
    public static final String USE_JSP = "USE_JSP";
    public static final String USE_TEMPLATES = "USE_TEMPLATES";
    public static final String USE_TEXT = "USE_TEXT";
    /**
     * The implementation filters on "A" for active sets and writes "D" when a set is deleted.
     */
    public static final String STATUS = "STATUS";
    public static final String UPDATETIME = "UPDATETIME";
// END COLUMN NAMES ###############################################################

    public void createCustomizationSet(CustomizationSetBean customizationSetBean) throws MappingException, SQLException;

    public void updateCustomizationSet(CustomizationSetBean customizationSetBean) throws MappingException, SQLException;

    public void deleteCustomizationSet(CustomizationSetBean customizationSetBean) throws MappingException, SQLException;

    public CustomizationSetBean findCustomizationSetByOID(String oid) throws MappingException, SQLException;

    /**
     * Matches against the sets the implementation already holds, so no database error is declared.
     */
    public Collection findMatchingSetForUser(User user);

    public Collection getAllCache();

    /**
     * Reads the set directly from storage rather than from a held copy.
     */
    public CustomizationSetBean adminFindCustomizationSetByOID(String oid) throws MappingException, SQLException;

    /**
     * Unlike findMatchingSetForUser, this matches only against the sets passed in.
     */
    public Collection adminFindMatchingSetForUser(User user,Collection sets) throws MappingException, SQLException;

    public Collection adminGetAllCustomizationSet() throws MappingException, SQLException;

}
