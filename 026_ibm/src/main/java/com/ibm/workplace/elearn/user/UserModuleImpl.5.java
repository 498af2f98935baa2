package com.ibm.workplace.elearn.user;
import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.PagedList;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.AppliedRoleAssignment;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.util.BaseModule;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Serves users and groups from the persistence layer, the Wmm directory API and the user
 * management cache. Public entry points run mMethodChecker.doCheck first. The _unchecked variants
 * skip that check and are for callers that have already passed it.
 */
public class UserModuleImpl extends BaseModule implements UserModule 
{
    /**
     * Holds only classes that loaded; there are never null values, so a null get() means the name
     * has not been loaded yet.
     */
    private HashMap mClassTable = new HashMap();             // Cache for className-to-classID mappings
    private WmmMgr mWmmManager = null;           // Wmm API access
    protected UserMgr mUserManager = null;       // DB API access
    private UserMgmtCacheMgr mUserMgmtCacheManager = null;
    protected PersistenceModule mPersistenceModule = null;

    public PageIterator findUsersByRole(String roleOid) throws SystemBusinessException,
                                                                MethodCheckException
    {
        //Tracepoint
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "findUsersByRole",
                new Object[] { roleOid });
        }

        String sMethodSig = "com.ibm.workplace.elearn.user.UserModuleImpl.findUsersByRole";
        // The permission check runs before any query is built; a MethodCheckException goes to the
        // caller unchanged.
        mMethodChecker.doCheck(sMethodSig);

        PagedList pg = null;
        try
        {
            // First get all table info needed
            // User table
            TableInfo uTableInfo = mPersistenceModule.getTableInfo(UserBean.class);
            ColumnInfo uActive = uTableInfo.getColumn("ACTIVE");
            ColumnInfo uDisplayName = uTableInfo.getColumn("DISPLAY_NAME");
            ColumnInfo uDistinguishedName = uTableInfo.getColumn("DISTINGUISHED_NAME");
            ColumnInfo uLDAPid = uTableInfo.getColumn("LDAP_ID");
            ColumnInfo uOid = uTableInfo.getColumn("OID");
            // Applied Role Assignment table
            TableInfo aRATableInfo = mPersistenceModule.getTableInfo(AppliedRoleAssignment.class);
            ColumnInfo aRAUserOid = aRATableInfo.getColumn("USER_OID");
            ColumnInfo aRARoleOid = aRATableInfo.getColumn("ROLE_OID");

            // Now setup Query to return results.
            SQLQuery query = new SQLQuery();

            // Query that returns following:
            //   Display Name, Distinguished Name, LdapId, User OID
            // Make sure Active and which Role they're in
            query.addSelect(uDisplayName);
            query.addSelect(uDistinguishedName);
            query.addSelect(uLDAPid);
            query.addSelect(uOid);

            Criteria criteria = new Criteria();
            // Inactive users are left out even when they hold the role.
            criteria.addElement(uActive, "=", new Boolean(true));
            // Column-to-column comparison: this joins the user table to the applied role
            // assignment table on the user OID, so only users holding the role match.
            criteria.addElement(uOid, "=", aRAUserOid);
            criteria.addElement(aRARoleOid, "=", roleOid);
            query.setCriteria(criteria);
            // Ordered by display name so the pages of the PagedList come back in a fixed order.
            query.addOrderByAscending(uDisplayName);
            
            SearchOptions opt = new SearchOptions();
            // Pages of 10 rows, capped by the maximum returned entries of a default SearchOptions.
            // The caller cannot change this cap, and the value is narrowed to int.
            pg = mPersistenceModule.getPagedList(query, 
                                                 10,
                                                 (int)opt.getMaximumReturnedEntries());
        }
        catch (MappingException mex)
        {
            if (_logger.isErrorEnabled())
            {
                _logger.error("err_usermod_unable_find_users_mapexc", "Configure", null, mex);
            }
            throw new UserSystemBusinessException("err_usermod_unable_find_users_mapexc", mex);
        }        
                
        
        //Tracepoint
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", 
                              "findUsersByRole");
        }
        return pg;
    }
    
    /**
     * Resolves a class name to a Class and caches it in mClassTable. Never returns null: a null,
     * empty, unknown or unloadable name yields String.class.
     */
    private Class getJavaClass(String className)
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getJavaClass",
                new Object[] { className });
        }
        Class result = String.class;    // Defaults to String if the class can't be loaded
        if (className != null && (className.length() > 0))
        {
            Class c = (Class)mClassTable.get(className);
            if ( null == c)
            {
                try
                {
                    // Class.forName also runs static initializers, so a class that exists but
                    // fails to initialize or link throws an Error, not ClassNotFoundException;
                    // both are caught below.
                    c = Class.forName(className);
                    // Only classes that loaded are cached, so an unknown or broken name is tried
                    // again with Class.forName on every call.
                    mClassTable.put(className, c);
                    result = c;
                }
                catch(ClassNotFoundException cnfex)
                {
                    // This is the case if we have an illegal className
                    // Default it to String and move on
                }
                catch(Error err)
                {
                    // The class exists but could not be loaded
                    // Default it to String and move on
                }
            }
            else
            {
                result = c;
            }
        }
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", 
                              "getJavaClass");
        }
        return (result);
    }
    
    /**
     * Reads the group from the cache first, then from Wmm. Returns null when Wmm has no data or an
     * empty map. A null result is not cached, so each miss asks Wmm again.
     */
    public Group getGroupByDistinguishedName_unchecked(String dn) throws SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getGroupByDistinguishedName_unchecked",
                new Object[] { dn });
        }
        
        Group g = mUserMgmtCacheManager.getGroupEntry(dn);
        if (g == null)
        {
            try
            {
                Map groupData = mWmmManager.getGroupInfoByDistinguishedName(dn);
                if (groupData != null && !groupData.isEmpty())
                {
                    g = new Group(dn, groupData);
                }
            }
            catch (IllegalArgumentException iaex)
            {
                if (_logger.isErrorEnabled())
                {
                    _logger.error("err_usermod_unable_find_groups_exc", "Configure", null, iaex);
                }
                throw new UserSystemBusinessException("err_usermod_unable_find_groups_exc", iaex);
            }
            catch (WmmException wmmex)
            {
                if (_logger.isErrorEnabled())
                {
                    _logger.error("err_usermod_unable_find_groups_wmmexc", "Configure", null, wmmex);
                }
                throw new UserSystemBusinessException("err_usermod_unable_find_groups_wmmexc", wmmex);
            }
            // Add group to cache
            if (g != null)
            {
                // Only found groups are cached, after the Wmm call has succeeded.
                mUserMgmtCacheManager.addGroupEntry(dn,g);
            }
        }

        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getGroupByDistinguishedName_unchecked");
        }
        return (g);
    }
    
    /**
     * Runs the method check, then delegates to the unchecked lookup, so cache and Wmm behaviour
     * are the same.
     */
    public Group getGroupByDistinguishedName(String dn) throws SystemBusinessException,
                                                               MethodCheckException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getGroupByDistinguishedName",
                new Object[] { dn });
        }
        
        String sMethodSig = "com.ibm.workplace.elearn.user.UserModuleImpl.getGroupByDistinguishedName";
        mMethodChecker.doCheck(sMethodSig);
        
        Group g = getGroupByDistinguishedName_unchecked(dn);
         
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", 
                              "getGroupByDistinguishedName");
        }
        return (g);
    }
    
    /**
     * Finds u's manager from the first "Manager" attribute value, read as a distinguished name.
     * Returns null when u is null or has no Manager attribute. A manager not yet in the user table
     * is stored there.
     */
    public User getManager(User u) throws SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getManager",
                new Object[] { u });
        }
        
        // check for partitioning if strict
        String partitioning = getPartitioningSetting();
        // The setting must not be null. The check applies only when it is "strict"
        // (case-insensitive) and u is given.
        if ( partitioning.equalsIgnoreCase("strict") && u != null && !isUserInSamePartition(u))
        {
            throw new UserSystemBusinessException("err_usermod_partition_violation");
        }

        User manager = null;
        Map wmmUserAttributes = null;
        
        if (u != null)
        {
            // The unchecked variant is used, so no second method check or partition check is made
            // for u here.
            List attrVector = (List) getUserAttribute_unchecked(u, "Manager");
            if (attrVector != null && !attrVector.isEmpty())
            {
                // Only the first value is used; any further Manager values are ignored.
                String managerDn = (String)attrVector.get(0);
                try
                {
                    wmmUserAttributes = mWmmManager.getUserInfoByDistinguishedName(managerDn);
                    manager = createUserFromAttributes(wmmUserAttributes);
                    String ldapId =  (String) wmmUserAttributes.get("LdapId");
                    // Without an LdapId the manager is returned with only its directory
                    // attributes: no OID, logon data or preferences.
                    if (ldapId != null && ldapId.length() > 0)
                    {
                        UserBean ub = getUserBeanByUniqueAttribute_unchecked("LdapId", ldapId);
                        if (ub == null)
                        {
                            // A user exists that has not been previously processed by WBT
                            // Create a new UserBean
                            ub = createUserBeanFromAttributes(wmmUserAttributes);
                            // One database time is used for both create and update, so a new row
                            // starts with equal timestamps.
                            Timestamp currentTime = mPersistenceModule.getDBSystemTime();
                            ub.setCreatedate(currentTime);
                            ub.setUpdatetime(currentTime);
                            // activate the user based on automatic rostering criteria.
                            ub.setActive(isAutomaticRosteringSupported() && matchesAutoRosterCriteria(manager));
                            mPersistenceModule.saveObject(ub);
                        }

                        // Fill all necessary values of this user from the persisted UserBean
                        manager.setActive(ub.getActive());
                        manager.setCreatedate(ub.getCreatedate());
                        manager.setLastLogon(ub.getLastLogon());
                        manager.setNumberOfLogons(ub.getNumberOfLogons());
                        manager.setOid(ub.getOid());
                        manager.setSearchBase(ub.getSearchBase());
                        manager.setUpdatetime(ub.getUpdatetime());
                        // fill the user prefs
                        manager.setCalendarStatePreference(ub.getCalendarStatePreference());
                        manager.setDatepickerCalendarPreference(ub.getDatepickerCalendarPreference());
                        manager.setLanguagePreference(ub.getLanguagePreference());
                        manager.setLocalePreference(ub.getLocalePreference());
                        manager.setPreferredMessageType(ub.getEmailTypePreference());
                        manager.setPrimaryCalendarPreference(ub.getPrimaryCalendarPreference());
                        manager.setRecordsPerPagePreference(ub.getRecordsPerPagePreference());
                        manager.setSecondaryCalendarPreference(ub.getSecondaryCalendarPreference());
                        manager.setStartDayPreference(ub.getStartDayPreference());
                        manager.setTimezonePreference(ub.getTimezonePreference());
                        manager.setTooltipsPreference(ub.getTooltipsPreference());
                    }
                }
                catch (WmmException wmmex)
                {
                    if (_logger.isErrorEnabled())
                    {
                        _logger.error("err_usermod_unable_find_users_wmmexc", "Configure", null, wmmex);
                    }
                    throw new UserSystemBusinessException("err_usermod_unable_find_users_wmmexc", wmmex);
                }
                catch (MappingException mex)
                {
                    if (_logger.isErrorEnabled())
                    {
                        _logger.error("err_usermod_unable_find_users_mapexc", "Configure", null, mex);
                    }
                    throw new UserSystemBusinessException("err_usermod_unable_find_users_mapexc", mex);
                }
                catch (SQLException sqlexc) 
                {
                    if (_logger.isErrorEnabled())
                    {
                        _logger.error("err_usermod_unable_find_users_sqlexc", "Configure", null, sqlexc);
                    }
                    throw new UserSystemBusinessException("err_usermod_unable_find_users_sqlexc", sqlexc);
                }            
            }
        }
        
        //Tracepoint
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", 
                              "getManager");
        }
        return (manager);
    }

    public User getSystemUser()
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getSystemUser");
        }
        User u = mUserManager.getSystemUser();
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", 
                              "getSystemUser");
        }
        return (u);
    }
    
    /**
     * Delegates without trace output.
     */
    public String getSystemUserOid()
    {
        return mUserManager.getSystemUserOid();
    }
    
    /**
     * Lookup order: a value on the User, then Active/Created/Updated from the UserBean, then
     * IsInstructor, then Wmm. Returns null for a null user or attribute, when no UserBean is
     * found, and for directory attributes of anonymous or system users. Skips the method check.
     */
    public List getUserAttribute_unchecked(User user, String attribute) throws SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getUserAttribute_unchecked",
                new Object[] { user, attribute });
        }
        List result = null;
        if ((user != null) && (attribute != null))
        {
            // A value already held on the User wins and is returned as a one-element list, with no
            // database or Wmm call.
            Object currentValue = user.getAttributeValue(attribute);
            if (currentValue != null)
            {
                result = new Vector();
                result.add(currentValue);
            }
            else
            {
                boolean activeAttr = false;
                boolean createdAttr = false;
                boolean updatedAttr = false;
                boolean isInstructorAttr = false;
                
                // Names are matched case-insensitively, and at most one of the four flags is set.
                // Any other name goes to the directory branch below.
                if (attribute.equalsIgnoreCase("Active"))
                {
                    activeAttr = true;
                }
                else if (attribute.equalsIgnoreCase("Created"))
                {
                    createdAttr = true;
                }
                else if (attribute.equalsIgnoreCase("Updated"))
                {
                    updatedAttr = true;
                }
                else if (attribute.equalsIgnoreCase("IsInstructor"))
                {
                    isInstructorAttr = true;
                }

                String uid = user.getOid();
                String dn = user.getDistinguishedName();
                
                if (activeAttr || createdAttr || updatedAttr)
                {
                    UserBean ub = null;
                    // The OID is preferred and the DN is used only when the OID is null. An empty
                    // OID gets no DN fallback, because getUserBeanByOid returns null for it.
                    if (uid != null)
                    {
                        ub = getUserBeanByOid(uid);
                    }
                    else
                    {
                        ub = getUserBeanByDistinguishedName(dn);
                    }
                    if (ub != null)
                    {
                        result = new Vector();
                        if (activeAttr)
                        {
                            result.add(new Boolean(ub.getActive()));
                        }
                        else if (createdAttr)
                        {
                            result.add(ub.getCreatedate());
                        }
                        else
                        {
                            result.add(ub.getUpdatetime());
                        }
                    }
                }
                else if (isInstructorAttr)
                {
                    // The computed flag is written back onto the User as well as returned.
                    boolean isInstructor = isInstructor(uid);
                    user.setIsInstructor(isInstructor);
                    result = new Vector();
                    result.add(new Boolean(isInstructor));
                }
                // don't query Wmm for anonymous or system users
                else if (!user.isAnonymous() && !user.isSystem())
                {
                    try
                    {
                        // The Wmm result is returned as given, so it may be null or hold more than
                        // one value.
                        result = mWmmManager.getUserAttribute(dn, attribute);
                    }
                    catch (WmmException wmmex)
                    {
                        // The attribute name and DN are passed as message arguments so the error
                        // names what was being read.
                        throw new UserSystemBusinessException(
                            "err_usermod_unable_get_user_attribute", 
                            new Object[] { attribute, dn }, 
                            wmmex);
                    }
                }
            }
        }
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", 
                              "getUserAttribute_unchecked");
        }
        return (result);
    }

    /**
     * Works like getUserAttribute_unchecked, but first enforces strict partitioning and never
     * calls Wmm. Attributes that only Wmm can supply give null.
     */
    public List getUserAttribute_uncheckedNoLdap(User user, String attribute) throws SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getUserAttribute_uncheckednoldap",
                new Object[] { user, attribute });
        }
                
        // check for partitioning if strict
        String partitioning = getPartitioningSetting();
        // Under strict partitioning a user outside the caller's partition is refused before any
        // lookup.
        if ( partitioning.equalsIgnoreCase("strict") && user != null && !isUserInSamePartition(user))
        {
            throw new UserSystemBusinessException("err_usermod_partition_violation");
        }

        List result = null;
        if ((user != null) && (attribute != null))
        {
            Object currentValue = user.getAttributeValue(attribute);
            if (currentValue != null)
            {
                result = new Vector();
                result.add(currentValue);
            }
            else
            {
                boolean activeAttr = false;
                boolean createdAttr = false;
                boolean updatedAttr = false;
                boolean isInstructorAttr = false;

                if (attribute.equalsIgnoreCase("Active"))
                {
                    activeAttr = true;
                }
                else if (attribute.equalsIgnoreCase("Created"))
                {
                    createdAttr = true;
                }
                else if (attribute.equalsIgnoreCase("Updated"))
                {
                    updatedAttr = true;
                }
                else if (attribute.equalsIgnoreCase("IsInstructor"))
                {
                    isInstructorAttr = true;
                }

                String uid = user.getOid();
                String dn = user.getDistinguishedName();
                
                if (activeAttr || createdAttr || updatedAttr)
                {
                    UserBean ub = null;
                    if (uid != null)
                    {
                        ub = getUserBeanByOid(uid);
                    }
                    else
                    {
                        ub = getUserBeanByDistinguishedName(dn);
                    }
                    if (ub != null)
                    {
                        result = new Vector();
                        if (activeAttr)
                        {
                            result.add(new Boolean(ub.getActive()));
                        }
                        else if (createdAttr)
                        {
                            result.add(ub.getCreatedate());
                        }
                        else
                        {
                            result.add(ub.getUpdatetime());
                        }
                    }
                }
                else if (isInstructorAttr)
                {
                    boolean isInstructor = isInstructor(uid);
                    user.setIsInstructor(isInstructor);
                    result = new Vector();
                    result.add(new Boolean(isInstructor));
                }
                else if (!user.isAnonymous() && !user.isSystem())
                {
                    // attributes only available from Wmm are not looked up here
                    return null;
                }
            }
        }
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", 
                              "getUserAttribute_uncheckednoldap");
        }

        return result;
    }

    /**
     * Runs the method check, then delegates; the result follows the rules of
     * getUserAttribute_unchecked.
     */
    public List getUserAttribute(User user, String attribute) throws SystemBusinessException,
                                                                     MethodCheckException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getUserAttribute",
                new Object[] { user, attribute });
        }
        
        String sMethodSig = "com.ibm.workplace.elearn.user.UserModuleImpl.getUserAttribute";
        mMethodChecker.doCheck(sMethodSig);
        
        List result = getUserAttribute_unchecked(user, attribute);
        
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", 
                              "getUserAttribute");
        }
        return (result);
    }

    /**
     * Runs a method check, then delegates to the variant that never queries Wmm.
     */
    public List getUserAttributeNoLdap(User user, String attribute) throws SystemBusinessException,
                                                                     MethodCheckException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getUserAttribute",
                new Object[] { user, attribute });
        }
        
        String sMethodSig = "com.ibm.workplace.elearn.user.UserModuleImpl.getUserAttribute";
        mMethodChecker.doCheck(sMethodSig);
        
        List result = getUserAttribute_uncheckedNoLdap(user, attribute);
        
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", 
                              "getUserAttribute");
        }
        return (result);
    }
    
    /**
     * Returns null for a null or empty OID without touching the database, and null when no row has
     * that key.
     */
    private UserBean getUserBeanByOid(String uid) throws SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getUserBeanByOid",
                new Object[] { uid });
        }
        UserBean ub = null;
        try
        {
            if (uid != null && uid.length() > 0)
            {
                Object o = mPersistenceModule.findByKey(UserBean.class, uid);
                if (o != null)
                {
                    ub = (UserBean)o;
                }
            }
        }
        catch (MappingException mex)
        {
            if (_logger.isErrorEnabled())
            {
                _logger.error("err_usermod_unable_get_userbean_mapexc", "Configure", null, mex);
            }
            throw new UserSystemBusinessException("err_usermod_unable_get_userbean_mapexc", mex);
        } 
        catch (SQLException sqlexc) 
        {
            if (_logger.isErrorEnabled())
            {
                _logger.error("err_usermod_unable_get_userbean_sqlexc", "Configure", null, sqlexc);
            }
            throw new UserSystemBusinessException("err_usermod_unable_get_userbean_sqlexc", sqlexc);
        }
        
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", 
                              "getUserBeanByOid");
        }
        return (ub);
    }
    
    /**
     * The ldapid is passed through without a null or empty check; whatever
     * findUserByUniqueAttribute returns is returned.
     */
    private UserBean getUserBeanByLdapId(String ldapid) throws SystemBusinessException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(
                "com.ibm.workplace.elearn.user.UserModuleImpl",
                "getUserBeanByLdapId",
                new Object[] { ldapid });
        }

        UserBean ub = null;
        try
        {
            // See if user is already in UserBean table.
            ub = mUserManager.findUserByUniqueAttribute("LdapId", ldapid);
        }
        catch (MappingException mex)
        {
            if (_logger.isErrorEnabled())
            {
                _logger.error("err_usermod_unable_get_userbean_mapexc", "Configure", null, mex);
            }
            throw new UserSystemBusinessException("err_usermod_unable_get_userbean_mapexc", mex);
        }
        catch (SQLException sqle)
        {
            if (_logger.isErrorEnabled())
            {
                _logger.error("err_usermod_unable_get_userbean_sqlexc", "Configure", null, sqle);
            }
            throw new UserSystemBusinessException("err_usermod_unable_get_userbean_sqlexc", sqle);
        }
        
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", 
                              "getUserBeanByLdapId");
        }
        
        return (ub);
    }
    
}
