/*
 * Declares the operations for creating, updating and finding user preference beans, looked up
 * either one at a time by OID or all at once as a map for a single user. String constants give
 * field names and the service name.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.delivery.DeliveryException;
import com.ibm.workplace.elearn.model.UserPreferenceBean;

import java.sql.SQLException;
import java.util.Map;

public interface RuntimeUserPreferenceMgr {

    public static final String OID = "OID";

    public static final String USER_OID = "USER_OID";

    public static final String PREFERENCE_KEY = "PREFERENCE_KEY";

    public static final String VALUE = "VALUE";

    /**
     * Equals the interface's fully qualified class name, the same form of key that
     * ServiceLocator.getService is called with.
     */
    public static final String SERVICE_NAME = RuntimeUserPreferenceMgr.class.getName();

    public void createUserPreference(UserPreferenceBean userPref) throws MappingException, SQLException;

    /**
     * Unlike createUserPreference, this may also throw DeliveryException.
     */
    public void updateUserPreference(UserPreferenceBean userPref) throws MappingException, SQLException,
            DeliveryException;

    public UserPreferenceBean findUserPreferenceByOid(String p_oid) throws MappingException, SQLException;

    /**
     * Applies a whole map of preferences for one user in a single call.
     */
    public void updateUserPreferences(String userOid, Map preferences) throws MappingException,
            SQLException;

    public Map findUserPreferencesByUserOid(String userOid) throws MappingException, SQLException;

}
