package com.ibm.workplace.elearn.user;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.learningapi.beans.SearchUserCriteriaElement;
import com.ibm.workplace.elearn.model.AutoRosterCriteriaBean;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.model.UserHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;

import java.io.InputStream;
import java.util.Collection;
import java.util.List;

import org.apache.struts.upload.DiskFile;

/**
 * This interface provides methods for looking up, rostering and unrostering users.
 */
public interface UserModule {
	/**
	 * The value is this interface's fully qualified name, as UserMgr.SERVICE_NAME is for UserMgr.
	 * In this interface, methods ending in _unchecked declare no MethodCheckException, and their
	 * docs limit them to callers whose security check has already happened. Their checked
	 * counterparts declare MethodCheckException. Overloads that take checkPartition,
	 * reconcileAttributes, updateLoginCount or forceUpdate expose those flags, which the shorter
	 * overloads do not take.
	 */
	public final static String SERVICE_NAME = "com.ibm.workplace.elearn.user.UserModule";

	/**
	 * Authenticates a user and returns the User object
	 * @param loginId The login identifier for the user
	 * @param password the password to verify
	 * @return the authenticated User
	 * @throws ApplicationBusinessException User could not be authenticated
	 * @throws SystemBusinessException Could not authenticate user
	 */
	public User authenticateUser( 
	        String loginId, 
	        String password )
	throws ApplicationBusinessException,
		SystemBusinessException;
	
	/**
	 * Returns an indicator of whether a user has been successfully authenticated
	 * based on the username/password provided.
	 * @param loginId The login identifier for the user
	 * @param password the password to verify
	 * @return true/false indicating whether the user has been successfully authenticated
	 * @throws ApplicationBusinessException user authentication invalid
	 * @throws SystemBusinessException Could not determine whether the user has been authenticated 
	 */
	public boolean isUserAuthenticated(
		String loginId,
		String password)
		throws ApplicationBusinessException,
			SystemBusinessException;
	
	/**
	 * Returns an indicator of whether the other user is in the same partition as this user.
	 * @return true if the user is in the same partition
	 * @throws SystemBusinessException
	 */
	public boolean isUserInSamePartition(
		User otherUser)
		throws SystemBusinessException;

	/**
	 * Returns whether strict partitioning is on.
	 */
	public boolean isStrictPartitioning();

	/**
	 * Returns the partitions of the user in the thread context.
	 */
	public List getCurrentUserPartitions() throws SystemBusinessException;

	/**
	 * Returns whether the user, given as a User or by oid, is in one of the partitions.
	 */
	public boolean isUserInSamePartition(List partitions, User resource, String resourceOid)
		throws SystemBusinessException;
	
	/**
	 * This method removes the User from the thread context.
	 */
	public void clearThreadContext();

	/**
	 * Returns the SSO domain name to be used in setting the SSO cookie.
	 * 
	 * @return domainName
	 */
	public String getSSODomainName();

	/**
	 * This method returns the User in the thread context.
	 * 
	 * @return User
	 */
	public User getThreadContext();
	
	/**
	 * This method returns a copy of the User in the thread context.
	 * 
	 * @return User
	 */
	public User getCopyOfThreadContext();	
	
	
	/**
	 * Returns the LDAP role user partitioning setting.
	 * @return the partitioning setting
	 */
	public String getPartitioningSetting();
	
	
	/**
	 * This method adds the specified User into the thread context.
	 * 
	 * @param user - The user to add.
	 */
	public void setThreadContext(
			User user );

	/**
	 * Adds the specified listener for user update events.
	 */
	public void addUserUpdateEventListener(
			UserUpdateEventListener listener)
	throws SystemBusinessException;

	/**
	 * Handles the creation or updating of a rostered user record.
	 * @param userHelper
	 * @param ldapPassword
	 * @return boolean successful or not
	 * @throws MethodCheckException - user does not have permission
	 * @throws SystemBusinessException - exception calling user provider
	 */
	public boolean createOrUpdateUser(
			UserHelper userHelper,
			String ldapPassword)
	throws SystemBusinessException, MethodCheckException;


	/**
	 * Retrieves a list of groups matching the specified attribute
	 * names and values.
	 * 
	 * @param attributes a list of AttributeBeans
	 * @param options a SearchOptions object containing search options
	 * @return a PageIterator containing a list of matching groups
	 * @throws SystemBusinessException 
	 * @throws MethodCheckException 
	 */
	public PageIterator findGroupsByAttributes(
	        Collection attributes,
	        SearchOptions options)
	throws SystemBusinessException, MethodCheckException;

	
	/**
	 * Retrieves a list of users matching the specified attribute
	 * names and values.
	 * 
	 * @param attributes a list of AttributeBeans
	 * @param options a SearchOptions object containing search options
	 * @return a PageIterator containing a list of matching users
	 * @throws SystemBusinessException 
	 * @throws MethodCheckException 
	 */
	public PageIterator findUsersByAttributes(
	        Collection attributes,
	        SearchOptions options)
	throws SystemBusinessException, MethodCheckException;

	
	/**
	 * Retrieves a list of users matching the specified search criteria.
	 * 
	 * @param criteria the search criteria
	 * @param options a SearchOptions object containing search options
	 * @return a PageIterator containing a list of matching users
	 * @throws SystemBusinessException 
	 * @throws MethodCheckException 
	 */
	public PageIterator findUsersByCriteria(
	        UserSearchCriteria criteria,
	        SearchOptions options)
	throws SystemBusinessException, MethodCheckException;


	/**
	 * Returns a list of User objects that meet the specified profile.
	 * @param attrOid The oid of the profile attribute
	 * @return a PageIterator containing a list of matching users
	 * @throws SystemBusinessException 
	 * @throws MethodCheckException 
	 */
	public PageIterator findUsersByProfile(
		String attrOid)
	    throws SystemBusinessException, MethodCheckException;

	/**
	 * Returns a list of User objects that meet the specified role.
	 * @param roleOid Represents the oid of the role.
	 * @return a PageIterator containing a list of matching users
	 * @throws SystemBusinessException 
	 * @throws MethodCheckException 
	 */
	public PageIterator findUsersByRole(
		String roleOid) 
	throws SystemBusinessException, MethodCheckException;

	
	/**
	 * Returns the guest or anonymous user that is used by the system to 
	 * represent a user that has not performed a login operation.
	 * @return anonymous user account
	 */
	public User getAnonymousUser();

	
	/**
	 * Returns a copy of the anonymous user.
	 * @return anonymous user account
	 */
	public User getCopyOfAnonymousUser();

	
	/**
	 * Returns user specific custom attributes.
	 * @return List of user custom attributes
	 */
	public List getCustomAttributes();

	
	/**
	 * Returns the manager of the specified user.
	 * @param user a user object
	 * @return the user's manager
	 * @throws SystemBusinessException
	 */
	public User getManager(
		User user)
		throws SystemBusinessException;

	
	/**
	 * Returns the system user.
	 * @return system user account
	 */
	public User getSystemUser();	
	
	/**
	 * Returns the system user OID.
	 */
	public String getSystemUserOid();
	
	/**
	 * Returns a list of attribute objects for the specified user.
	 * 
	 * @param user a user object
	 * @param name the attribute name
	 * @return a list of attribute objects
	 * @throws SystemBusinessException
	 */
	public List getUserAttribute_unchecked(
		User user,
		String name)
		throws SystemBusinessException;

	
	/**
	 * Returns a list of attribute objects for the specified user.
	 * @param user a user object
	 * @param name the attribute name
	 * @return a list of attribute objects
	 * @throws MethodCheckException
	 * @throws SystemBusinessException
	 */
	public List getUserAttribute(
		User user,
		String name)
		throws SystemBusinessException, MethodCheckException;
	
	

	/**
	 * Retrieves a group object by its distinguished name.
	 * @param distinguishedName
	 * @return a group object matching the name
	 * @throws SystemBusinessException
	 */
	public Group getGroupByDistinguishedName_unchecked(
		String distinguishedName)
		throws SystemBusinessException;
	
	/**
	 * Retrieves a group object by its distinguished name.
	 * @param distinguishedName
	 * @return a group object matching the name
	 * @throws SystemBusinessException
	 * @throws MethodCheckException
	 */
	public Group getGroupByDistinguishedName(
		String distinguishedName)
		throws SystemBusinessException, MethodCheckException;
	

	/**
	 * Retrieves a user object from the datastore and returns it.
	 * Use this method ONLY if the security check has already occurred or if
	 * a runtime permission check is not required. 
	 * @param distinguishedName
	 * @return a user object matching the name
	 * @throws SystemBusinessException
	 */
	public User getUserByDistinguishedName_unchecked(
		String distinguishedName)
		throws SystemBusinessException;


	/**
	 * Retrieves a user object from the datastore and returns it.
	 * @param distinguishedName
	 * @return a user object matching the name
	 * @throws SystemBusinessException
	 * @throws MethodCheckException
	 */
	public User getUserByDistinguishedName(
		String distinguishedName)
		throws SystemBusinessException, MethodCheckException;
	
	
	/**
	 * Retrieves a user object from the datastore and returns it.
	 * Use this method ONLY if the security check has already occurred or if
	 * a runtime permission check is not required. 
	 * @param ldapId
	 * @return a user object matching the name
	 * @throws SystemBusinessException
	 */
	public User getUserByLdapId_unchecked(
		String ldapId)
		throws SystemBusinessException;


	/**
	 * Retrieves a user object from the datastore and returns it.
	 * @param ldapId
	 * @return a user object matching the name
	 * @throws SystemBusinessException
	 * @throws MethodCheckException
	 */
	public User getUserByLdapId(
		String ldapId)
		throws SystemBusinessException, MethodCheckException;
	
	/**
	 * Retrieves a user object from the datastore.
	 * @param user - The user to look up.
	 * @param loginId - Name of the login field being stored in the datastore.
	 * @return User - The user object found.
	 * @throws SystemBusinessException - This exception is thrown for any system internal errors.
	 */
	public User getUserByLoginAttribute(
			User user,
			String loginId)
			throws ApplicationBusinessException, SystemBusinessException;

	
	
	/**
	 * Retrieves a user object from the datastore.
	 * @param user - The user to look up.
	 * @param loginId - Name of the login field being stored in the datastore.
	 * @param reconcileAttributes - set to true to reconcile user attributes even if no reconcile is due
	 * @return User - The user object found.
	 * @throws SystemBusinessException - This exception is thrown for any system internal errors.
	 */
	public User getUserByLoginAttribute(
			User user,
			String loginId,
			boolean reconcileAttributes)
			throws ApplicationBusinessException, SystemBusinessException;
	
	
	/**
	 * Retrieves a user object from the datastore.
	 * @param user - The user to look up.
	 * @param loginId - Name of the login field being stored in the datastore.
         * @param reconcileAttributes - indicator of whether to reconcile user attributes even if no reconcile is due
         * @param updateLoginCount - indicator of whether to increment the logins and set the last login date
	 * @return User - The user object found.
	 * @throws SystemBusinessException - This exception is thrown for any system internal errors.
	 */
	public User getUserByLoginAttribute(
			User user,
			String loginId,
                        boolean reconcileAttributes, 
                        boolean updateLoginCount)
			throws ApplicationBusinessException, SystemBusinessException;
	
	/**
	 * Retrieves a user object from the datastore and returns it.
         * Use this method ONLY if the security check has already occurred or if
	 * a runtime permission check is not required.
	 * @param oid
	 * @return a user object matching the name
	 * @throws SystemBusinessException
	 */
	public User getUserByOid_unchecked(
		String oid)
		throws SystemBusinessException;
        
        /**
	 * Retrieves a user object from the datastore and returns it.
         * Use this method ONLY if the security check has already occurred or if
	 * a runtime permission check is not required.
	 * @param oid
         * @param checkPartition true if partition checking is to be done, false if not
	 * @return a user object matching the name
	 * @throws SystemBusinessException
	 */
	public User getUserByOid_unchecked(
		String oid,
                boolean checkPartition)
		throws SystemBusinessException;




	/**
	 * Retrieves a user object from the datastore and returns it.
	 * @param oid
	 * @return a user object matching the name
	 * @throws SystemBusinessException
	 * @throws MethodCheckException
	 */
	public User getUserByOid(
		String oid)
		throws SystemBusinessException, MethodCheckException;

	public User getUserByOid(String uid, boolean forDisplay, boolean checkCache)
		throws SystemBusinessException, MethodCheckException;


	/**
	 * Retrieves the user with the specified attribute and attribute value.
	 * 
	 * @param attribute the attribute to match
	 * @param value the attribute value to match
	 * @return a user object matching the name
	 * @throws SystemBusinessException
	 * @throws MethodCheckException
	 */
	public User getUserByUniqueAttribute(
	        String attribute,
	        String value)
	throws SystemBusinessException, MethodCheckException;

	
	/**
	 * Retrieves the user with the specified attribute and attribute value.
	 * Use this method ONLY if the security check has already occurred or if
	 * a runtime permission check is not required.
	 * @param name String The attribute to check.
	 * @param value String The attribute value to compare against.
	 * @return a user object matching the search criteria
	 * @throws SystemBusinessException
	 */
	public User getUserByUniqueAttribute_unchecked(
		String name, String value)
		throws SystemBusinessException;


	
	/**
	 * Returns a User populated with the data in the UserBean.
	 * @param userBean
	 * @return User
	 */
	public User getUserFromUserBean(
		UserBean userBean);


	/**
	 * Returns a User populated with the data in the UserHelper.
	 * @param userHelper
	 * @return User
	 */
	public User getUserFromUserHelper(
		UserHelper userHelper);	


	/**
	 * Returns a UserHelper populated with the data in the User.
	 * @param user
	 * @return UserHelper
	 */
	public UserHelper getUserHelperFromUser(
		User user);

	/**
	 * Returns a UserBean for the user identified by the column corresponding
	 * to attribute.
	 */
	public UserBean getUserBeanByUniqueAttribute_unchecked(
			String attribute,
			String value)
	throws SystemBusinessException;	

	
	/**
	 * Returns a UserBean for the user identified by the column corresponding
	 * to attribute.
         * @param forceUpdate set to reconcile the user even if no reconcile is due
	 */
	public UserBean getUserBeanByUniqueAttribute_unchecked(
			String attribute,
			String value,
                        boolean forceUpdate)
	throws SystemBusinessException;	
	
	
	
	/**
	 * Returns a UserBean for the user identified by the column corresponding
	 * to attribute, for update.
	 */
	public UserBean getUserBeanByUniqueAttributeForUpdate_unchecked(
			String attribute,
			String value)
	throws SystemBusinessException;	
	
	
	/**
	 * Returns a UserBean for the user identified by the column corresponding
	 * to attribute.
	 */
	public UserBean getUserBeanByUniqueAttribute(
			String attribute,
			String value)
	throws SystemBusinessException, MethodCheckException;	

	
	/**
	 * Returns an indicator of whether an anonymous (guest) user account has been defined
         * for this configuration.
	 * @return true/false
	 */
	public boolean isAnonymousAccessSupported();

	
	/**
	 * Returns an indicator of whether automatic rostering at runtime has been enabled
         * for this configuration.
	 * @return true/false
	 */
	public boolean isAutomaticRosteringSupported();

	/**
	 * Performs rostering of the specified user.
	 * @param user
	 * @throws ApplicationBusinessException - User could not be rostered properly 
	 * @throws SystemBusinessException - Could not roster user
	 * @throws MethodCheckException - Security based on role 
	 */
	public void rosterUser(
		User user)
		throws SystemBusinessException, MethodCheckException,
		ApplicationBusinessException;

	
	/**
	 * Performs rostering of user for the specified distinguished name (DN) &
	 * returns the freshly-rostered UserBean object.
	 * 
	 * @param distinguishedName
	 * @return UserBean - The user that was rostered.
	 * @throws SystemBusinessException - Could not roster user.
	 * @throws ApplicationBusinessException - User could not be rostered properly.
	 * @throws MethodCheckException - Security based on role 
	 */
	public UserBean rosterUserByDistinguishedName(
		String distinguishedName) 
		throws SystemBusinessException, ApplicationBusinessException,
		MethodCheckException;

	
	/**
	 * Rosters the users listed in the given file stream.
	 * @param fileIS
	 * @param encoding
	 * @return UserRosterResults - The results of the rostering operation.
	 * @throws ApplicationBusinessException - User could not be rostered properly.
	 * @throws SystemBusinessException - Could not roster user(s)
	 * @throws MethodCheckException - Security based on role 
	 */
	public UserRosterResults rosterUsersByFile(
		InputStream fileIS, String encoding)
		throws ApplicationBusinessException, SystemBusinessException, MethodCheckException;

	
	/**
	 * Rosters the users listed in the file at the given path.
	 * @param filePath
	 * @param encoding
	 * @return UserRosterResults - The results of the rostering operation.
	 * @throws ApplicationBusinessException - User could not be rostered properly.
	 * @throws SystemBusinessException - Could not roster user(s)
	 * @throws MethodCheckException - Security based on role 
	 */
	public UserRosterResults rosterUsersByFile(
		String filePath, 
		String encoding) 
		throws ApplicationBusinessException, SystemBusinessException, 
		MethodCheckException;

	
	
	/**
	 * Rosters the users listed in an uploaded file.
         * 
	 * @param file
	 * @return UserRosterResults - The results of the rostering operation.
	 * @throws ApplicationBusinessException - User could not be rostered properly.
	 * @throws SystemBusinessException - Could not roster user(s)
	 * @throws MethodCheckException - Security based on role 
	 */
	public UserRosterResults rosterUsersByFile(
			DiskFile file) 
			throws ApplicationBusinessException, SystemBusinessException, 
					MethodCheckException;
	
	
	/**
	 * Rosters all individuals contained in the specified group.
	 * @param group - The group to use to roster members from.
	 * @return UserRosterResults - Collection of users rostered
	 * @throws ApplicationBusinessException - The operation was aborted
	 * @throws SystemBusinessException - Could not complete roster operations
	 * @throws MethodCheckException - Security based on role 
	 */
	public UserRosterResults rosterUsersByGroup(
		Group group)
		throws SystemBusinessException, MethodCheckException, ApplicationBusinessException;
	
	
	/**
	 * Sets verbose logging.
	 * @param verboseLoggingSetting
	 * @throws MethodCheckException - Security based on role
	 */
	public void setVerboseLogging (
			boolean verboseLoggingSetting)
	throws MethodCheckException;
	
	
	/**
	 * Rosters users that meet the rostering criteria.
	 * @param criteriaType - what criteriaValue matches: 0 an attribute, 1 a directory, 2 a group
         * @param criteriaValue the attribute, directory or group to match
	 * @return UserRosterResults - Information as to how many users were rostered using this method
	 * @throws SystemBusinessException - User context could not be established
	 * @throws MethodCheckException - Security based on role
	 * @throws ApplicationBusinessException - User could not be rostered properly due to application 
	 * specific issue
	 */
	public UserRosterResults rosterUsersByMatchingCriteria (
                        int criteriaType,
                        String criteriaValue) 
		throws SystemBusinessException, MethodCheckException, ApplicationBusinessException;

	
	/**
	 * Removes the specified user from the datastore.
	 * @throws SystemBusinessException - Could not unroster user.
	 * @throws MethodCheckException - Security based on role.
	 */
	public void unrosterUser(
		User user)
		throws SystemBusinessException,	MethodCheckException;

	
	/**
	 * Unrosters the members of the specified group.
	 * @param group
	 * @return UserRosterResults - The results of the operation
	 * @throws SystemBusinessException - Could not unroster users.
	 * @throws MethodCheckException - Security based on role
	 */
	public UserRosterResults unrosterUsersByGroup(
			Group group)
		throws SystemBusinessException, MethodCheckException;
	

	/**
	 * Updates the preferences of the specified user.
	 * @throws SystemBusinessException - This exception is thrown for any system internal errors.
	 */
	public void updatePreferences (
			User user) 
		throws SystemBusinessException;
	

	/**
	 * Retrieves a specific auto-roster criteria identified by OID from the datastore.
	 * @param oid
	 * @return AutoRosterCriteriaBean - Pre-formatted bean used for auto-rostering.
	 * @throws SystemBusinessException - This exception is thrown for any system internal errors.
	 */
	public AutoRosterCriteriaBean getAutoRosterCriteriaByOid(
		String oid)
		throws SystemBusinessException; 
		
	
	/**
	 * Retrieves all auto-roster criteria from the datastore.
	 * @return List of AutoRosterCriteriaBeans
	 * @throws SystemBusinessException - This exception is thrown for any system internal errors.
	 */
	public List getAllAutoRosterCriteria()
		throws SystemBusinessException; 
		
	/**
	 * Writes the specified auto-roster criteria to the datastore.
	 * @param criteria 
	 * @throws MethodCheckException  - Security based on role
	 * @throws SystemBusinessException - This exception is thrown for any system internal errors.
	 */
	public void createAutoRosterCriteria(
		AutoRosterCriteriaBean criteria)
		throws SystemBusinessException, MethodCheckException;
		
	
	/**
	 * Writes the specified auto-roster criteria to the datastore.
	 * @param criteria
	 * @throws MethodCheckException - Security based on role
	 * @throws SystemBusinessException - This exception is thrown for any system internal errors.
	 */
	public void updateAutoRosterCriteria(
		AutoRosterCriteriaBean criteria)
		throws SystemBusinessException, MethodCheckException;
		
	
	/**
	 * Removes the specified auto-roster criteria from the database.
	 * @param oid
	 * @throws MethodCheckException - Security based on role
	 * @throws SystemBusinessException - This exception is thrown for any system internal errors.
	 */
	public void deleteAutoRosterCriteria(
		String oid)
		throws SystemBusinessException, MethodCheckException;
		
	/**
	 * Increments the user login count.
	 */
	public void incrementLoginCount (
			UserBean userBean) 
	throws SystemBusinessException;


	/**
	 * Searches the user repository for users matching the specified name.
	 * @param name the name of the users to search
	 * @return a list of users matching the specified name.
	 */
	public List searchUsersByName(String name)
	throws MethodCheckException, SystemBusinessException;
		

	/**
	 * Perform a search of users by various criteria within the user
	 * directory.
	 * @param criteriaElements
	 * @return PageIterator of user beans
	 */
	public PageIterator findUsersByCriteria(
			SearchUserCriteriaElement criteriaElements)
		throws MethodCheckException, SystemBusinessException;
	
	
	/**
	 * Returns a List of attribute values for the specified user without
	 * fetching LDAP attributes.
	 * @param user a user object
	 * @param name the attribute name
	 * @return a list of attribute objects
	 * @throws SystemBusinessException
	 */
	public List getUserAttribute_uncheckedNoLdap (
			User user,
			String name)
			throws SystemBusinessException;

	
	/**
	 * Returns a List of attribute values for the specified user without
	 * fetching LDAP attributes.
	 * @param user a user object
	 * @param name the attribute name
	 * @return a list of attribute objects
	 * @throws SystemBusinessException
	 */
	public List getUserAttributeNoLdap (
			User user,
			String name)
			throws SystemBusinessException, MethodCheckException;
			

	/**
	 * Brings the roster up to date with the current set of users.
	 */
	public void reconcileAll ();

}
