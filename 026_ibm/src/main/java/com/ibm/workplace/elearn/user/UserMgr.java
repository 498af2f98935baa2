package com.ibm.workplace.elearn.user;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PagedObjectList;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.model.UserHelper;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

/**
 * The UserMgr interface defines an API for roster implementations.
 *
 */
public interface UserMgr
{
   /**
    * The value is this interface's fully qualified name. Fields declared in an interface are
    * implicitly public, static and final.
    */
   public final static String SERVICE_NAME = "com.ibm.workplace.elearn.user.UserMgr";

   // Unique identifiers
   public final static String OID = "OID";
   /**
    * Each key's value is identical to its constant's name. A key read back as a plain string
    * therefore compares equal to the constant.
    */
   public final static String DISTINGUISHED_NAME = "DISTINGUISHED_NAME";
   public final static String LDAP_ID = "LDAP_ID";
   public final static String USER_ID = "USER_ID";
   public final static String ACTIVE = "ACTIVE";

   // Supplemental attributes
   public final static String BUSINESS_CATEGORY = "BUSINESS_CATEGORY";
   public final static String COMMON_NAME = "COMMON_NAME";
   public final static String DEPARTMENT_NUMBER = "DEPARTMENT_NUMBER";
   public final static String DESCRIPTION = "DESCRIPTION";
   public final static String DISPLAY_NAME = "DISPLAY_NAME";
   public final static String EMAIL_ADDRESS = "EMAIL_ADDRESS";
   public final static String EMPLOYEE_NUMBER = "EMPLOYEE_NUMBER";
   public final static String EMPLOYEE_TYPE = "EMPLOYEE_TYPE";
   public final static String FIRST_NAME = "FIRST_NAME";
   /**
    * FIRST_NAME_LOWER is a separate key from FIRST_NAME, with a different value. The same pairing
    * holds for LAST_NAME, SECOND_LAST_NAME and SECOND_NAME.
    */
   public final static String FIRST_NAME_LOWER = "FIRST_NAME_LOWER";
   public final static String LAST_NAME = "LAST_NAME";
   public final static String LAST_NAME_LOWER = "LAST_NAME_LOWER";
   public final static String INITIALS = "INITIALS";
   /**
    * LANG and LOCALE are distinct keys from LANGUAGE_PREFERENCE and LOCALE_PREFERENCE below. Do
    * not use one in place of the other.
    */
   public final static String LANG = "LANG";
   public final static String LOCALE = "LOCALE";
   public final static String MANAGER = "MANAGER";
   public final static String OBJECT_CLASS = "OBJECT_CLASS";
   public final static String ORGANIZATION = "ORGANIZATION";
   public final static String ORGANIZATIONAL_UNIT = "ORGANIZATIONAL_UNIT";
   public final static String SECOND_LAST_NAME = "SECOND_LAST_NAME";
   public final static String SECOND_LAST_NAME_LOWER = "SECOND_LAST_NAME_LOWER";
   public final static String SECOND_NAME = "SECOND_NAME";
   public final static String SECOND_NAME_LOWER = "SECOND_NAME_LOWER";
   public final static String TITLE = "TITLE";

   // User preferences
   public final static String LANGUAGE_PREFERENCE = "LANGUAGE_PREFERENCE";
   /**
    * Each preference key corresponds to a UserPreferences property. For example,
    * RECORDS_PER_PAGE_PREFERENCE matches getRecordsPerPage.
    */
   public final static String LOCALE_PREFERENCE = "LOCALE_PREFERENCE";
   public final static String CALENDAR_STATE_PREFERENCE = "CALENDAR_STATE_PREFERENCE";
   public final static String RECORDS_PER_PAGE_PREFERENCE = "RECORDS_PER_PAGE_PREFERENCE";
   public final static String TOOLTIPS_PREFERENCE = "TOOLTIPS_PREFERENCE";
   public final static String PRIMARY_CALENDAR_PREFERENCE = "PRIMARY_CALENDAR_PREFERENCE";
   public final static String SECONDARY_CALENDAR_PREFERENCE = "SECONDARY_CALENDAR_PREFERENCE";
   public final static String DATEPICKER_CALENDAR_PREFERENCE = "DATEPICKER_CALENDAR_PREFERENCE";
   /**
    * Matches UserPreferences.getStartDay, whose default is read from the
    * "preferences@firstDayOfWeek" setting rather than one named after this key.
    */
   public final static String START_DAY_PREFERENCE = "START_DAY_PREFERENCE";
   public final static String TIMEZONE_PREFERENCE = "TIMEZONE_PREFERENCE";
   
   /**
    * Returns true if an anonymous user exists and false if not.
    * @return true/false
    */
   public boolean isAnonymousAccessSupported();
   	
   /**
    * Returns true if automatic rostering of unrostered users at runtime is
    * supported and false if not.
    * @return true/false
    */
   public boolean isAutomaticRosteringSupported();
 
   /**
    * Searches the user repository for users matching the specified name.
    * 
    * @param name the name of the users to search
    * @return a list of users matching the specified name.
    */
   public List searchUsersByName(String name)
   throws MappingException, SQLException;

   /**
    * Handles the creation or updating of a rostered user record.
    * @param userHelper
    * @param ldapPassword
    * @return boolean successful or not
    * @throws MappingException
    * @throws SQLException
    */
   public boolean createOrUpdateUser(
         UserHelper userHelper,
         String ldapPassword )
         throws MappingException, SQLException;

   /**
    * Returns user specific custom attributes.
    * @return List of user custom attributes
    */
	public List getCustomAttributes();
	
	/**
	 * Searches for a user by ID.
	 * @param oid
	 * @return UserBean
	 * @throws MappingException
	 * @throws SQLException
	 */
	public UserBean findUserByOid(String oid) 
		throws MappingException, SQLException;

	/**
	 * Retrieves the rostered users that require reconciliation.
	 * @param lastReconcile
	 * @return pagedObjectList of UserBeans
	 * @throws MappingException
	 * @throws SQLException
	 */
	public PagedObjectList findAllRosteredUsersToReconcile(Timestamp lastReconcile) 
		throws MappingException, SQLException;

	/**
	 * @return the milliseconds between two reconciliations of a user's directory attributes
	 */
	public long getAttributeReconciliationInterval();

	/**
	 * @return true when users are matched to directory entries by login key only
	 */
	public boolean getAttributeReconciliationByLoginKeyOnly();

	public boolean getAllowEnrollInMultipleScheduledOfferings();
	
	/**
	 * Retrieves a user with the specified attribute matching the attribute value.
	 * @param attributeName
	 * @param attributeValue
	 * @return UserBean
	 * @throws MappingException
	 * @throws SQLException
	 */
	public UserBean findUserByUniqueAttribute(String attributeName, String attributeValue)
		throws MappingException, SQLException;
	
	/**
	 * Retrieves a user with the specified attribute for update.
	 * @param attributeName
	 * @param attributeValue
	 * @return UserBean
	 * @throws MappingException
	 * @throws SQLException
	 */
	public UserBean findUserByUniqueAttributeForUpdate(
			String attributeName,
            String attributeValue)
    	throws MappingException, SQLException;
	
	
	/**
	 * Returns the anonymous user.
	 * @return User
	 */
	public User getAnonymousUser();
	
	/**
	 * Returns a copy of the anonymous user.
	 * @return User
	 */
	public User getCopyOfAnonymousUser();
	
	/**
	 * Returns a UserPreferences object that has been initialized with
	 * the default for the system.
	 * @return default user preferences
	 */
	public UserPreferences getDefaultUserPreferences();
	
	/**
	 * Returns an instance of the system User.
	 * @return User
	 */
	public User getSystemUser();
	
	/**
	 * Returns the unique system user OID.
	 * @return String OID
	 */
	public String getSystemUserOid();
	
	/**
	 * Returns a UserBean populated with the data in the User.
	 * @param user
	 * @return UserBean
	 */
	public UserBean getUserBeanFromUser(User user);
	
	/**
	 * Returns a User populated with the data in the UserBean.
	 * @param userBean
	 * @return User
	 */
	public User getUserFromUserBean(UserBean userBean);
	
	/**
	 * Returns a User populated with the data in the UserHelper.
	 * @param userHelper
	 * @return User
	 */
	public User getUserFromUserHelper(UserHelper userHelper);
	
	/**
	 * Returns a UserHelper populated with the data in the User.
	 * @param user
	 * @return UserHelper
	 */
	public UserHelper getUserHelperFromUser(User user);
	

	/**
	 * Returns an indicator of whether the manager lookup can be deferred.
	 * 
	 * @return true/false
	 */
	public boolean isIsManagerLookupDeferred();
	
	/**
	 * Returns the LDAP role user partitioning setting.
	 * @return the partitioning setting
	 */
	public String getPartitioningSetting();
	
	
	
	/**
	 * Updates a user's data from the UserBean to the User.
	 * @param user
	 * @param userBean
	 */
	public void updateUserFromUserBean(
			User user, 
			UserBean userBean);	
	
	/**
	 * Updates the user's record in the datastore.
	 * 
	 * @param userBean - The UserBean object to update.
	 */
	public void updateUser(
			UserBean userBean )
	throws MappingException, SQLException;
	
	// -------------------------------------------------------------------------
	// Methods for Handling Attributes & Properties
	// -------------------------------------------------------------------------
	
	/**
	 * Converts the specified user attribute name into the
	 * corresponding column name.
	 * 
	 * @param name the attribute name
	 * @return the column name
	 */
	public String convertAttributeNameToColumnName(String name);
    
}
