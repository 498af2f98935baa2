package com.ibm.workplace.elearn.user;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.util.BaseModule;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;
import java.util.Map;

/**
 * Serves user lookups from stored UserBean rows, falling back to the directory through
 * mWmmManager. When the partitioning setting is "strict", a user outside the caller's partition is
 * rejected or masked. Methods without the _unchecked suffix first call mMethodChecker.doCheck and
 * then delegate to their _unchecked variant.
 */
public class UserModuleImpl extends BaseModule implements UserModule {
    private WmmMgr mWmmManager = null;
    protected UserMgr mUserManager = null;
    protected PersistenceModule mPersistenceModule = null;

    private UserBean getUserBeanByDistinguishedName(String distinguishedName) throws SystemBusinessException {
        final String METHOD_NAME = "getUserBeanByDistinguishedName";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME, new Object[] { distinguishedName });

        UserBean userBean = null;
        // A null or empty name returns null without querying. When several rows match, only the
        // first in list order is returned.
        if (distinguishedName != null && distinguishedName.length() > 0) {
            try {
                TableInfo tableInfo = mPersistenceModule.getTableInfo(UserBean.class);
                ColumnInfo columnInfo = tableInfo.getColumn("DISTINGUISHED_NAME");
                Criteria criteria = new Criteria();
                criteria.addElement(columnInfo, "=", distinguishedName);
                SQLQuery query = new SQLQuery();
                query.setCriteria(criteria);
                List userBeanList = mPersistenceModule.getListOfObjects(UserBean.class, query);
                if (userBeanList != null && !userBeanList.isEmpty()) {
                    userBean = (UserBean) userBeanList.get(0);
                }
            } catch (MappingException me) {
                if (_logger.isErrorEnabled())
                    _logger.error("err_usermod_unable_get_userbean_mapexc", "Configure",null, me);
                throw new UserSystemBusinessException("err_usermod_unable_get_userbean_mapexc", me);
            } catch (SQLException se) {
                if (_logger.isErrorEnabled())
                    _logger.error("err_usermod_unable_get_userbean_sqlexc", "Configure",null, se);
                throw new UserSystemBusinessException("err_usermod_unable_get_userbean_sqlexc", se);
            }
        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME);

        return userBean;
    }

    private UserBean getUserBeanByDistinguishedName_caseInsensitive(String distinguishedName) throws SystemBusinessException {
        final String METHOD_NAME = "getUserBeanByDistinguishedName_caseInsensitive";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME, new Object[] { distinguishedName });

        UserBean userBean = null;
        if (distinguishedName != null && distinguishedName.length() > 0) {
            try {
                TableInfo tableInfo = mPersistenceModule.getTableInfo(UserBean.class);
                // The column is wrapped in UPPER and the value is uppercased, so "cn=Ann,o=X"
                // matches a stored "CN=ANN,O=X".
                ColumnInfo columnInfo = new ColumnInfo(tableInfo, "UPPER(DISTINGUISHED_NAME)", Types.VARCHAR);
                Criteria criteria = new Criteria();
                criteria.addElement(columnInfo, "=", distinguishedName.toUpperCase());
                SQLQuery query = new SQLQuery();
                query.setCriteria(criteria);
                List userBeanList = mPersistenceModule.getListOfObjects(UserBean.class, query);
                if (userBeanList != null && !userBeanList.isEmpty()) {
                    userBean = (UserBean) userBeanList.get(0);
                }
            } catch (MappingException me) {
                if (_logger.isErrorEnabled())
                    _logger.error("err_usermod_unable_get_userbean_mapexc", "Configure",null, me);
                throw new UserSystemBusinessException("err_usermod_unable_get_userbean_mapexc", me);
            } catch (SQLException se) {
                if (_logger.isErrorEnabled())
                    _logger.error("err_usermod_unable_get_userbean_sqlexc", "Configure",null, se);
                throw new UserSystemBusinessException("err_usermod_unable_get_userbean_sqlexc", se);
            }
        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME);

        return userBean;
    }

    public UserBean getUserBeanByUniqueAttribute_unchecked(String attribute, String attributeValue) throws SystemBusinessException {
        return getUserBeanByUniqueAttribute_unchecked(attribute, attributeValue, false);
    }
    
    public UserBean getUserBeanByUniqueAttribute_unchecked(String attribute, String attributeValue, boolean bForceUpdate) throws SystemBusinessException {
        final String methodName = "getUserBeanByUniqueAttribute_unchecked";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", methodName, new Object[] { attribute, attributeValue });

        boolean changed = false;
        UserBean userBean = null;
        try {
            userBean = mUserManager.findUserByUniqueAttribute(attribute, attributeValue);
            if (userBean != null) {
                // The bean is reconciled only when bForceUpdate is set or isReconcileDue says so.
                // The one-argument-pair overload passes false.
                if(bForceUpdate || this.isReconcileDue(userBean)){
                    // reconcile the bean with the attributes held in the directory
                    try {
                        // The directory is queried by attributeValue alone; the attribute name is
                        // not passed. A null map leaves the bean as it is.
                        Map userbeanWmmAttributes = mWmmManager.getUserInfoByLoginAttribute(attributeValue, null);
                        if(userbeanWmmAttributes != null){
                            changed = this.reconcileUserAttributes(userBean, userbeanWmmAttributes);
                        }
                    } catch (WmmException we) {
                        if (_logger.isErrorEnabled())
                            _logger.error("err_usermod_unable_find_authuser_wmmexc", "Configure",null, we);
                        // A directory failure aborts the whole lookup, so no reactivation or save
                        // happens for this call.
                        throw new UserSystemBusinessException("err_usermod_unable_find_authuser_wmmexc", we);
                    } 
                }
                
                // reactivate an inactive user who matches the automatic rostering criteria
                if (!userBean.getActive() && isAutomaticRosteringSupported()
                        && matchesAutoRosterCriteria(getUserFromUserBean(userBean))) {
                    userBean.setActive(true);
                    changed = true;
                }
                // The update time is set before the save below, so the new timestamp is stored
                // with the bean. The update event is sent only for a reported change, and before
                // that save.
                if (changed) {
                    userBean.setUpdatetime(mPersistenceModule.getDBSystemTime());
                    sendUserUpdateEvent(userBean);
                }
                // The save depends on isDirty, not on changed, so a bean dirtied by the setters
                // above is stored even when nothing was reported as changed.
                if (userBean.isDirty()) {
                    mPersistenceModule.saveObject(userBean);
                }
            }
        } catch (MappingException me) {
            if (_logger.isErrorEnabled())
                _logger.error("err_usermod_unable_get_userbean_mapexc", "Configure",null, me);
            throw new UserSystemBusinessException("err_usermod_unable_get_userbean_mapexc", me);
        } catch (SQLException se) {
            if (_logger.isErrorEnabled())
                _logger.error("err_usermod_unable_get_userbean_sqlexc", "Configure",null, se);
            throw new UserSystemBusinessException("err_usermod_unable_get_userbean_sqlexc", se);
        }

        // Make sure it's ok to release this bean
        if (this.getPartitioningSetting().equalsIgnoreCase("strict") && userBean!=null ){
            User user = getUserFromUserBean(userBean);
            // A bean that yields no User passes the partition check.
            if(user != null && !isUserInSamePartition(user) ) {
                throw new UserSystemBusinessException("err_usermod_partition_violation");
            }
        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", methodName);

        return userBean;
    }

    public UserBean getUserBeanByUniqueAttributeForUpdate_unchecked(String attribute, String attributeValue) throws SystemBusinessException {
        final String methodName = "getUserBeanByUniqueAttributeForUpdate_unchecked";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", methodName, new Object[] { attribute, attributeValue });

        UserBean userBean = null;
        try {
            // Unlike getUserBeanByUniqueAttribute_unchecked, this does no directory reconcile, no
            // reactivation and no save. Only the partition check applies.
            userBean = mUserManager.findUserByUniqueAttributeForUpdate(attribute, attributeValue);
        } catch (MappingException me) {
            if (_logger.isErrorEnabled())
                _logger.error("err_usermod_unable_get_userbean_mapexc", "Configure",null, me);
            throw new UserSystemBusinessException("err_usermod_unable_get_userbean_mapexc", me);
        } catch (SQLException se) {
            if (_logger.isErrorEnabled())
                _logger.error("err_usermod_unable_get_userbean_sqlexc", "Configure",null, se);
            throw new UserSystemBusinessException("err_usermod_unable_get_userbean_sqlexc", se);
        }

        // Make sure it's ok to release this bean
        if (this.getPartitioningSetting().equalsIgnoreCase("strict") && userBean!=null ){
            User user = getUserFromUserBean(userBean);
            if(user != null && !isUserInSamePartition(user) ) {
                throw new UserSystemBusinessException("err_usermod_partition_violation");
            }
        }

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", methodName);

        return userBean;
    }

    public UserBean getUserBeanByUniqueAttribute(String attribute, String attributeValue) throws SystemBusinessException, MethodCheckException {

        final String methodName = "getUserBeanByUniqueAttribute";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", methodName, new Object[] { attribute, attributeValue });

        // The permission key is the class name plus "." plus the method name, so renaming the
        // method changes which permission is checked.
        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl" + "." + methodName);
        UserBean userBean = null;
        userBean = getUserBeanByUniqueAttribute_unchecked(attribute, attributeValue);
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", methodName);
        return userBean;
    }

    public User getUserByDistinguishedName_unchecked(String distinguishedName) throws SystemBusinessException {
        final String METHOD_NAME = "getUserByDistinguishedName_unchecked";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME, new Object[] { distinguishedName });

        User user = null;
        UserBean userBean = this.getUserBeanByDistinguishedName(distinguishedName);
        if (userBean != null) {
            user = getUserFromUserBean(userBean);
        } else {
            try {
                Map userMap = mWmmManager.getUserInfoByDistinguishedName(distinguishedName);
                user = new User();
                user.setAttributes(userMap);
                // The name is set after setAttributes, so the argument takes precedence over any
                // name in the directory map. This User is built only from the directory and is not
                // stored here.
                user.setDistinguishedName(distinguishedName);
            } catch (WmmException we) {
                if (_logger.isErrorEnabled()) {
                    _logger.error("err_usermod_unable_find_users_wmmexc", "Configure",null, we);
                }
                throw new UserSystemBusinessException("err_usermod_unable_find_users_wmmexc", we);
            }
        }
        
        if (this.getPartitioningSetting().equalsIgnoreCase("strict") && user!=null ){
            if(!isUserInSamePartition(user)){
                throw new UserSystemBusinessException("err_usermod_partition_violation");
            }
        }
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME);

        return user;
    }
    
    /**
     * Looks up a stored user by its common name.
     */
    public User getUserByCommonName_unchecked(String commonName) throws SystemBusinessException {
        final String METHOD_NAME = "getUserByCommonName_unchecked";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME, new Object[] {commonName});

        User user = null;
        // There is no directory fallback here; a name with no stored bean yields null.
        UserBean userBean = this.getUserBeanByCommonName(commonName);
        if (userBean != null) {
            user = getUserFromUserBean(userBean);
        }
        
        if (this.getPartitioningSetting().equalsIgnoreCase("strict")
                && user!=null ){
            if(!isUserInSamePartition(user)){
                throw new UserSystemBusinessException("err_usermod_partition_violation");
            }
        }
        
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME);

        return user;
    }

    public User getUserByDistinguishedName(String distinguishedName) throws SystemBusinessException, MethodCheckException {
        final String METHOD_NAME = "getUserByDistinguishedName";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME, new Object[] { distinguishedName });

        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl" + "." + METHOD_NAME);
        User user = null;
        user = getUserByDistinguishedName_unchecked(distinguishedName);
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME);

        return user;
    }

    public User getUserByLdapId_unchecked(String ldapId, boolean doRestrict) throws SystemBusinessException {
        final String METHOD_NAME = "getUserByLdapId_unchecked";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME, new Object[] { ldapId });
        User user = null;
        UserBean userBean = getUserBeanByLdapId(ldapId);
        if (userBean != null) {
            user = getUserFromUserBean(userBean);
        } else {
            try {
                // A user missing from the store is looked up in the directory by the "LdapId"
                // attribute. A null map leaves the result null.
                Map userMap = mWmmManager.getUserInfoByAttribute("LdapId", ldapId, null);
                if (userMap != null)
                    user = createUserFromAttributes(userMap);
            } catch (WmmException we) {
                if (_logger.isErrorEnabled())
                    _logger.error("err_usermod_unable_get_userinfo_wmmexc", "Configure",new Object[] { ldapId }, we);
                throw new UserSystemBusinessException("err_usermod_unable_get_userinfo_wmmexc", ldapId, we);
            }
        }
        if (this.getPartitioningSetting().equalsIgnoreCase("strict") && user != null) {
            if (!isUserInSamePartition(user)) {
                // With doRestrict the call fails. Without it, a masked User is returned in which
                // the email is emptied instead of starred. The masked copy is not saved here.
                if (doRestrict) {
                    throw new UserSystemBusinessException("err_usermod_partition_violation");
                } else {
                    // mask the details of a user outside the partition
                    user.setDepartmentNumber("******");
                    user.setDistinguishedName("******");
                    user.setEmailAddress("");
                    user.setEmployeeNumber("******");
                    user.setOrganization("******");
                    user.setOrganizationalUnit("******");
                }
            }
        }
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME);
   
        return user;
    }

    /**
     * Defaults to doRestrict true, so a user from another partition makes the call fail rather
     * than come back masked.
     */
    public User getUserByLdapId_unchecked(String ldapId) throws SystemBusinessException {
        return getUserByLdapId_unchecked(ldapId, true);
    }

    public User getUserByLdapId(String ldapId) throws SystemBusinessException, MethodCheckException {
        final String METHOD_NAME = "getUserByLdapId";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME, new Object[] { ldapId });

        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl" + "." + METHOD_NAME);

        User user = getUserByLdapId_unchecked(ldapId);
   
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME);
   
        return user;
    }

    /**
     * Returns the logged-in user if there is a non-anonymous one; otherwise looks the user up
     * by the login attribute value, falling back to the anonymous user when no value is given.
     * 
     * @param loggedInUser
     *          the currently logged-in user, may be null
     * @param authAttrValue
     *          value of the login attribute
     */
    public User getUserByLoginAttribute(User loggedInUser, String authAttrValue) throws ApplicationBusinessException, SystemBusinessException {
        // Defaults conditionalAuthenticate and allowRepos to false.
        return getUserByLoginAttribute(loggedInUser, authAttrValue, false, false);
    }
    
    public User getUserByLoginAttribute(User loggedInUser, String authAttrValue, boolean conditionalAuthenticate) throws ApplicationBusinessException, SystemBusinessException {
        return getUserByLoginAttribute(loggedInUser, authAttrValue, conditionalAuthenticate, false);
    }

    /**
     * Precedence: a non-anonymous loggedInUser is returned as is. Otherwise a non-empty
     * authAttrValue drives authentication. Otherwise the anonymous loggedInUser, or the manager's
     * anonymous user when none is given, is returned.
     */
    public User getUserByLoginAttribute(User loggedInUser, String authAttrValue, boolean conditionalAuthenticate, boolean allowRepos) throws ApplicationBusinessException,
            SystemBusinessException {

        final String METHOD_NAME = "getUserByLoginAttribute";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME, new Object[] { loggedInUser, authAttrValue });

        User resultUser = null;

        if (loggedInUser != null) {
            if (_logger.isTraceEnabled()) {
                _logger.traceDebug("UserModuleImpl.getUserByLoginAttribute(User,String) : user detected");
            }
            if (loggedInUser.isAnonymous()) {
                if (_logger.isTraceEnabled()) {
                    _logger.traceDebug("UserModuleImpl.getUserByLoginAttribute(User,String) : user is anonymous");
                }
            } else {
                if (_logger.isTraceEnabled()) {
                    _logger.traceDebug("UserModuleImpl.getUserByLoginAttribute(User,String) : user is " + loggedInUser.getUserId());
                }
                resultUser = loggedInUser;
            }
        } else {
            if (_logger.isTraceEnabled())
                _logger.traceDebug("UserModuleImpl.getUserByLoginAttribute(User,String) : no user detected");
        }

        // Reached when no user was given or the given user is anonymous.
        if (resultUser == null) { // Anonymous scenario
            if ((authAttrValue != null) && (authAttrValue.length() > 0)) {
                if (_logger.isTraceEnabled())
                    _logger.traceDebug("UserModuleImpl.getUserByLoginAttribute(User,String) : login value is " + authAttrValue);
                // A null result is turned into a system exception whose cause is a new, empty
                // Exception, since there is no underlying error to attach.
                resultUser = retrieveAuthenticatedUser(authAttrValue,null, conditionalAuthenticate, allowRepos);
                if (resultUser == null) {
                    if (_logger.isErrorEnabled())
                        _logger.error("err_usermod_unable_get_authuser_wmm_settings", "Configure",new Object[] { authAttrValue });
                    throw new UserSystemBusinessException("err_usermod_unable_get_authuser_wmm_settings", authAttrValue, new Exception());

                }
            } else { // still anonymous ...
                if (_logger.isTraceEnabled())
                    _logger.traceDebug("UserModuleImpl.getUserByLoginAttribute(User,String) : login value is null");
                // An anonymous loggedInUser is returned in preference to the manager's anonymous
                // user.
                if (loggedInUser != null) {
                    resultUser = loggedInUser;
                } else {
                    resultUser = mUserManager.getAnonymousUser();
                }
            }
        } else {

            // resultUser is always non-null in this branch. retrieveLogedInUser runs even for an
            // empty authAttrValue, and its return value is ignored.
            if (resultUser != null && authAttrValue != null) {
                retrieveLogedInUser(authAttrValue, resultUser);
            }

        }
        if (_logger.isTraceEnabled())
            _logger.traceDebug("UserModuleImpl.getUserByLoginAttribute(User,String) : returned user is " + resultUser.getDistinguishedName());

        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", METHOD_NAME);

        return resultUser;
    }

    public User getUserByOid_unchecked(String oid, boolean checkPartition, boolean doRestrict) throws SystemBusinessException {
        final String methodName = "getUserByOid_unchecked";
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", methodName, new Object[] { oid , new Boolean(checkPartition), new Boolean(doRestrict)});

        // A bean from the store is the only source; unlike the LdapId lookup there is no directory
        // fallback.
        User user = getUserFromUserBean(getUserBeanByOid(oid));
        // With checkPartition false the partition rule is skipped entirely, whatever doRestrict
        // is.
        if (this.getPartitioningSetting().equalsIgnoreCase("strict") && user!=null && checkPartition
                && !isUserInSamePartition(user)){
            if(doRestrict){
                throw new UserSystemBusinessException("err_usermod_partition_violation");
            }
            // mask the details of a user outside the partition
            user.setDepartmentNumber("******");
            user.setDistinguishedName("******");
            user.setEmailAddress("");
            user.setEmployeeNumber("******");
            user.setOrganization("******");
            user.setOrganizationalUnit("******");
        }
        
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", methodName);

        return user;
    }

    public User getUserByOid_unchecked(String oid, boolean checkPartition) throws SystemBusinessException {
        // Defaults doRestrict to true, so a user from another partition causes an exception rather
        // than masking.
        return getUserByOid_unchecked(oid, checkPartition, true);
    }

    /**
     * Checks the partition by default.
     */
    public User getUserByOid_unchecked(String oid) throws SystemBusinessException {
        // Partition violations therefore throw rather than mask.
        return getUserByOid_unchecked(oid, true);
    }

}
