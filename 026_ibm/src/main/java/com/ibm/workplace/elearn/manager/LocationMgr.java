package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.acl.ACLException;
import com.ibm.workplace.elearn.model.LocationBean;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

/**
 * The constants below are database column names, not bean property names, so changing one changes
 * the column it refers to. NAME, CITY, STATE and COUNTRY each have a companion _LOWER column.
 */
public interface LocationMgr
{
    /**
     * The key is the interface's fully qualified name,
     * "com.ibm.workplace.elearn.manager.LocationMgr". Renaming or moving the interface changes the
     * key.
     */
    public final static String SERVICE_NAME = LocationMgr.class.getName();
    
    /**
     * The LOCATION table's OID column
     */
    public final static String COL_OID = "OID";

    /**
     * The LOCATION table's CONTACT_USER_OID column
     */
    public final static String COL_CONTACT_USER_OID = "CONTACT_USER_OID";

    /**
     * The LOCATION table's NAME column.
     */
    public final static String COL_NAME = "NAME";

    /**
     * The LOCATION table's NAME_LOWER column
     */
    public final static String COL_NAME_LOWER = "NAME_LOWER";

    /**
     * The LOCATION table's ADDR_LINE1 column
     */
    public final static String COL_ADDR_LINE1 = "ADDR_LINE1";

    /**
     * The LOCATION table's ADDR_LINE2 column
     */
    public final static String COL_ADDR_LINE2 = "ADDR_LINE2";

    /**
     * The LOCATION table's CITY column
     */
    public final static String COL_CITY = "CITY";

    /**
     * The LOCATION table's STATE column
     */
    public final static String COL_STATE = "STATE";

    /**
     * The LOCATION table's COUNTRY column
     */
    public final static String COL_COUNTRY = "COUNTRY";

    /**
     * The LOCATION table's CITY_LOWER column
     */
    public final static String COL_CITY_LOWER = "CITY_LOWER";

    /**
     * The LOCATION table's STATE_LOWER column
     */
    public final static String COL_STATE_LOWER = "STATE_LOWER";

    /**
     * The LOCATION table's COUNTRY_LOWER column
     */
    public final static String COL_COUNTRY_LOWER = "COUNTRY_LOWER";

    /**
     * The LOCATION table's ZIPCODE column
     */
    public final static String COL_ZIPCODE = "ZIPCODE";

    /**
     * The LOCATION table's DRIVING_DIRECTIONS column
     */
    public final static String COL_DRIVING_DIRECTIONS = "DRIVING_DIRECTIONS";
    
    /**
     * The LOCATION table's CONTACT_NAME column
     */
    public final static String COL_CONTACT_NAME = "CONTACT_NAME";
    
    /**
     * The LOCATION table's CONTACT_PHONE column
     */
    public final static String COL_CONTACT_PHONE = "CONTACT_PHONE";
    
    /**
     * The LOCATION table's CONTACT_EMAIL column
     */
    public final static String COL_CONTACT_EMAIL = "CONTACT_EMAIL";
    
    /**
     * The LOCATION table's CONTACT_COMMENT column
     */
    public final static String COL_CONTACT_COMMENT = "CONTACT_COMMENT";

    /**
     * The LOCATION table's STATUS column
     */
    public final static String COL_STATUS = "STATUS";

    /**
     * Create and update take the whole bean, while delete and lookup take only the OID. These
     * methods declare no ACLException, unlike findLocationsByCriteria and findAllLocations.
     */
    public void createLocation(LocationBean location) throws MappingException, SQLException;
    public void deleteLocationByOID(String oid) throws MappingException, SQLException;
    public void updateLocation(LocationBean location) throws MappingException, SQLException;
    
    /**
     *  Get a location by its OID.
     */
    public LocationBean findLocationByOID(String oid) throws MappingException, SQLException;

    /**
     * Find location OIDs whose names match the provided name
     * @param name String The name provided to match name from the Location object
     */
    public ValueList findLocationOidsByName(String name) throws MappingException, SQLException;

    /**
     * Find locations matching the search criteria. if null or an empty string is specified 
     * for a field, the search on that value is ignored
     *
     * @param name String The name search criteria
     * @param city String The city search criteria
     * @param state String The state search criteria
     * @param country String The country search criteria
     * @param accessLevel The access level checked for the current user
     * @param locale the search locale
     */   
    public PageIterator findLocationsByCriteria(String name,
                                                String city, 
                                                String state, 
                                                String country,
                                                int accessLevel,
                                                Locale locale) throws MappingException, ACLException, SQLException;
   /**
    * Unlike findLocationsByCriteria, this takes no result limit and no locale, and it can also
    * fail with ACLException.
    */
   public List findAllLocations() throws MappingException, ACLException, SQLException;
}
