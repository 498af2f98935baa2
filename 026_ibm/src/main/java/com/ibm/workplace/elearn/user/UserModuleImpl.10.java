package com.ibm.workplace.elearn.user;
import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.elearn.util.I18nUtil;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

public class UserModuleImpl extends BaseModule
        implements UserModule {
    private HashMap mMethodTable = new HashMap();
    private WmmMgr mWmmManager = null;
    protected UserMgr mUserManager = null;
    protected PersistenceModule mPersistenceModule = null;
    private HashMap mMethodTableOfUser = new HashMap();
    private Hashtable mUsrAttributes = new Hashtable();
    private ArrayList mLdapAttributes = new ArrayList();

    public UserRosterResults rosterUsersByGroup(Group group)
            throws SystemBusinessException, ApplicationBusinessException, MethodCheckException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "rosterUsersByGroup", new Object[] {
                group == null ?
                null :
                group.getDistinguishedName()
            });

        }
        // The permission check runs before anything else, so a caller without rights gets
        // MethodCheckException even for a null group.
        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.rosterUsersByGroup");
        UserRosterResults urr = new UserRosterResults();
        // A null group returns results with zero attempts.
        if (group != null) {
            logBulkRosterBegin("info_ldif_bulk_group_process_started");
            GroupIterator git = group.iterator();
            while (git.hasNext()) {
                String memberDN = (String) git.next();
                // Null member DNs are skipped and not counted as attempts.
                if (memberDN != null) {
                    urr.incrementNumberOfAttempts();
                    UserBean userBean = null;
                    try {
                        userBean = rosterUserByDistinguishedName_unchecked(memberDN);
                    } catch (SystemBusinessException sysbex) {
                        userBean = null;
                    }
                    if (userBean != null) {
                        urr.incrementNumberOfSuccesses();
                    } else {
                        urr.addFailure(memberDN);
                        logBulkRosterFailedEntry(memberDN);
                    }

                    logBulkRosterProgress(urr);
                }
            }
            logBulkRosterEnd(urr);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "rosterUsersByGroup");
        }
        return urr;
    }

    public UserRosterResults rosterUsersByMatchingCriteria(int criteriaType, String criteriaValue)
            throws SystemBusinessException, ApplicationBusinessException, MethodCheckException {
        long totalProcessed = 0L;
        long maxIndValue = 0L;
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "rosterUsersByMatchingCriteria", new Object[] {
                new Integer(criteriaType), criteriaValue
            });

        }
        logBulkRosterBegin("info_ldif_bulk_criteria_process_started");
        // urr stays null when criteriaType is not 0, 1 or 2, or when the lookup finds nobody. In
        // those cases null is passed to logBulkRosterEnd and returned to the caller.
        UserRosterResults urr = null;
        List results = null;
        if (criteriaType == 0) {
            logBulkRosterInfo("info_ldif_attempt_roster_user", "attribute", criteriaValue);
            results = getUsersByMatchingAttribute(criteriaValue);
            if (results == null || results.isEmpty()) {
                if (_logger.isTraceDebugEnabled()) {
                    _logger.debug("info_no_users_found_matching", new Object[] {
                        criteriaValue
                    });

                }
            } else {
                urr = rosterUsersFromList(results);
            }
        } else if (criteriaType == 1) {
            logBulkRosterInfo("info_ldif_attempt_roster_user", "directory", criteriaValue);
            results = getUsersByMatchingDirectory(criteriaValue);
            if (results == null || results.isEmpty()) {
                if (_logger.isTraceDebugEnabled()) {
                    _logger.debug("info_no_users_found_matching", new Object[] {
                        criteriaValue
                    });

                }
            } else {
                urr = rosterUsersFromList(results);
            }
        } else if (criteriaType == 2) {
            logBulkRosterInfo("info_ldif_attempt_roster_user", "group", criteriaValue);
            results = getUsersByMatchingGroup(criteriaValue);
            if (results == null || results.isEmpty()) {
                if (_logger.isTraceDebugEnabled()) {
                    _logger.debug("info_no_users_found_matching", new Object[] {
                        criteriaValue
                    });

                }
            } else {
                // Group lookup yields member DN strings, not UserSearchResult objects, so it needs
                // the by-name roster path.
                urr = rosterUsersFromListOfNames(results);
            }
        }
        logBulkRosterEnd(urr);
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "rosterUsersByMatchingCriteria");
        }
        return urr;
    }

    private List getUsersByMatchingAttribute(String criteria)
            throws SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "getUsersByMatchingAttribute", new Object[] {
                criteria
            });

        }
        String attrName = null;
        String opStr = "=";
        String attrValue = null;
        List results = null;
        // A null or empty criteria runs no search and returns null, which the caller treats as no
        // users found.
        if (criteria != null && criteria.length() > 0) {
            // "!=" must be looked for before "=", because "=" also occurs inside "!=". Checked the
            // other way round, "cn!=Smith" would split into name "cn!" and value "Smith".
            int neIndex = criteria.indexOf("!=");
            if (neIndex != -1) {
                attrName = criteria.substring(0, neIndex);
                opStr = "!=";
                attrValue = criteria.substring(neIndex + 2);
                if (attrValue == null) {
                    attrValue = "*";
                } else {
                    attrValue = I18nUtil.convertToUnicode(attrValue);
                }
            } else {
                int eqIndex = criteria.indexOf("=");
                if (eqIndex != -1) {
                    attrName = criteria.substring(0, eqIndex);
                    attrValue = criteria.substring(eqIndex + 1);
                    if (attrValue == null) {
                        attrValue = "*";
                    } else {
                        attrValue = I18nUtil.convertToUnicode(attrValue);
                    }
                } else {
                    // With no operator the whole criteria is taken as the attribute name and
                    // matched against any value, so "mail" searches mail=*.
                    attrName = criteria;
                    attrValue = "*";
                }
            }
            SearchCriteria sc = new SearchCriteria(attrName, opStr, attrValue);
            Vector searchCriteria = new Vector();
            searchCriteria.add(sc);
            SearchOptions searchOptions = new SearchOptions();
            try {
                results = mWmmManager.findUsersByAttributes(searchCriteria, searchOptions).getMatches();
            } catch (WmmException e) {
                if (_logger.isErrorEnabled()) {
                    _logger.error("err_usermod_unable_find_users_wmmexc", "Configure", null, e);
                }
                throw new UserSystemBusinessException("err_usermod_unable_find_users_wmmexc", e);
            }
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "getUsersByMatchingAttribute");
        }
        return results;
    }

    private List getUsersByMatchingGroup(String criteria)
            throws SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "getUsersByMatchingGroup", new Object[] {
                criteria
            });

        }
        Vector results = null;
        // Returns null when the name cannot be resolved to a DN or no group has that DN, and the
        // caller then reports no users found.
        String criteriaDN = mWmmManager.hierarchicalToMemberDN(criteria);
        if (criteriaDN != null) {
            Group group = getGroupByDistinguishedName_unchecked(criteriaDN);
            if (group != null) {
                // Starts with room for 500 members and grows by 500 at a time.
                results = new Vector(500, 500);
                GroupIterator git = group.iterator();
                while (git.hasNext()) {
                    String memberDN = (String) git.next();
                    if (memberDN != null)
                        results.add(memberDN);
                }
            }
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "getUsersByMatchingGroup");
        }
        return results;
    }

    private List getUsersByMatchingDirectory(String criteria)
            throws SystemBusinessException, ApplicationBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "getUsersByMatchingDirectory", new Object[] {
                criteria
            });

        }
        String searchBase = mWmmManager.hierarchicalToMemberDN(criteria);
        // Only a leading "*," is stripped, so "*,o=example" becomes the search base "o=example".
        if (searchBase.startsWith("*,")) {
            searchBase = searchBase.substring(2);
        }
        // Every user under the search base that has any LastName value matches.
        SearchCriteria sc = new SearchCriteria("LastName", "*");
        Vector searchCriteria = new Vector();
        searchCriteria.add(sc);
        SearchOptions searchOptions = new SearchOptions();
        searchOptions.setSearchBase(searchBase);
        List results = null;
        try {
            results = mWmmManager.findUsersByAttributes(searchCriteria, searchOptions).getMatches();
        } catch (WmmException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_wmmexc", "Configure", null, e);
            }
            throw new UserSystemBusinessException("err_usermod_unable_find_users_wmmexc", e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "getUsersByMatchingDirectory");
        }
        return results;
    }

    private UserRosterResults rosterUsersFromList(List usersResults)
            throws ApplicationBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "rosterUsersFromList", new Object[] {
                usersResults
            });

        }
        UserRosterResults urr = new UserRosterResults();
        if (usersResults != null) {
            logBulkRosterBegin("info_ldif_bulk_list_process_started");
            for (Iterator it = usersResults.iterator(); it.hasNext();) {
                // Each entry must be a UserSearchResult, otherwise the cast throws
                // ClassCastException.
                UserSearchResult usr = (UserSearchResult) it.next();
                String ldapID = usr.getLdapId();
                // Entries with no LDAP id are skipped and not counted as attempts, so attempts can
                // be lower than the list size.
                if (ldapID != null) {
                    urr.incrementNumberOfAttempts();
                    UserBean userBean = null;
                    try {
                        userBean = rosterUserByLdapId_unchecked(ldapID);
                    } catch (SystemBusinessException sysbex) {
                        userBean = null;
                    }
                    if (userBean != null) {
                        urr.incrementNumberOfSuccesses();
                    } else {
                        urr.addFailure(ldapID);
                        logBulkRosterFailedEntry(ldapID);
                    }

                    logBulkRosterProgress(urr);
                }
            }
            logBulkRosterEnd(urr);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "rosterUsersFromList");
        }
        return urr;
    }

    /**
     * Same lookup as addGetterSetterToMethodTable but against User. Only the method tables are
     * filled here, not the column or LDAP attribute lists.
     */
    private void addGetterSetterToUserMethodTable(String attrName, String attrType) {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "addGetterSetterToUserMethodTable", new Object[] {
                attrName, attrType
            });

        }
        Class myUserbeanClass = User.class;
        Class methodparams[] = new Class[1];
        String methodName = "get" + attrName;
        Method method = null;
        try {
            // The getter is found by name with no parameters. A missing method is only traced, so
            // later lookups in mMethodTableOfUser find no entry for it.
            method = myUserbeanClass.getMethod(methodName, null);
            mMethodTableOfUser.put(methodName, method);
        } catch (NoSuchMethodException e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.debug("info_usermod_user_method_not_found", new Object[] {
                    methodName
                });

            }
        }
        methodName = "set" + attrName;
        method = null;
        try {
            // MemberIdentifier and Integer attributes map to a String setter parameter, as in
            // addGetterSetterToMethodTable.
            if (attrType != null && attrType.length() > 0) {
                if (attrType.equalsIgnoreCase("com.ibm.websphere.wmm.datatype.MemberIdentifier")) {
                    methodparams[0] = getJavaClass("java.lang.String");
                } else if (attrType.equalsIgnoreCase("java.lang.Integer")) {
                    methodparams[0] = getJavaClass("java.lang.String");
                } else {
                    methodparams[0] = getJavaClass(attrType);
                }
            }
            method = myUserbeanClass.getMethod(methodName, methodparams);
            mMethodTableOfUser.put(methodName, method);
        } catch (NoSuchMethodException e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.debug("info_usermod_user_method_not_found", new Object[] {
                    methodName
                });

            }
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "addGetterSetterToUserMethodTable");
        }
    }

    private UserRosterResults rosterUsersFromListOfNames(List usersResults)
            throws ApplicationBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "rosterUsersFromListOfNames", new Object[] {
                usersResults
            });

        }
        UserRosterResults urr = new UserRosterResults();
        if (usersResults != null) {
            logBulkRosterBegin("info_ldif_bulk_list_process_started");
            for (Iterator it = usersResults.iterator(); it.hasNext();) {
                String dn = (String) it.next();
                // Null DNs are skipped and not counted as attempts.
                if (dn != null) {
                    urr.incrementNumberOfAttempts();
                    UserBean userBean = null;
                    try {
                        userBean = rosterUserByDistinguishedName_unchecked(dn);
                    } catch (SystemBusinessException sysbex) {
                        userBean = null;
                    }
                    if (userBean != null) {
                        urr.incrementNumberOfSuccesses();
                    } else {
                        urr.addFailure(dn);
                        logBulkRosterFailedEntry(dn);
                    }

                    logBulkRosterProgress(urr);
                }
            }
            logBulkRosterEnd(urr);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "rosterUsersFromListOfNames");
        }
        return urr;
    }

    /**
     * Returns null when the attribute has no mapped column or the mapping lookup fails. The error
     * is logged, not thrown.
     */
    private ColumnInfo getColumnInfo(String attrName) {
        ColumnInfo ci = null;
        try {
            Class userBeanClass = UserBean.class;
            ci = mPersistenceModule.getTableInfo(userBeanClass).getColumn(mUserManager.convertAttributeNameToColumnName(attrName));
        } catch (IllegalStateException e) {
            LOGGER.log(Level.SEVERE, e.getMessage(), e);
        } catch (MappingException e) {
            LOGGER.log(Level.SEVERE, e.getMessage(), e);
        }
        return ci;
    }

    /**
     * Registers the UserBean accessors for one attribute. An attribute with a getter gets its
     * column info recorded in mUsrAttributes. An attribute without a getter is listed in
     * mLdapAttributes instead.
     */
    private void addGetterSetterToMethodTable(String attrName, String attrType) {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "addGetterSetterToMethodTable", new Object[] {
                attrName, attrType
            });

        }
        Class myUserbeanClass = UserBean.class;
        Class methodparams[] = new Class[1];
        String methodName = "get" + attrName;
        Method method = null;
        try {
            method = myUserbeanClass.getMethod(methodName, null);
            mMethodTable.put(methodName, method);
            // mUsrAttributes is a Hashtable, which rejects null values, so getColumnInfo must
            // return a column for every attribute that has a getter.
            mUsrAttributes.put(attrName, getColumnInfo(attrName));
        } catch (NoSuchMethodException e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.debug("info_usermod_userbean_method_not_found", new Object[] {
                    methodName
                });

            }
            // A missing getter is taken to mean the attribute exists only in the directory.
            // Calling this twice for the same name adds it to the list twice.
            mLdapAttributes.add(attrName);
        }
        methodName = "set" + attrName;
        method = null;
        try {
            // Setters for MemberIdentifier and Integer attributes take a String, so both are
            // looked up with a String parameter. When attrType is null or empty, the parameter
            // type stays unset.
            if (attrType != null && attrType.length() > 0) {
                if (attrType.equalsIgnoreCase("com.ibm.websphere.wmm.datatype.MemberIdentifier")) {
                    methodparams[0] = getJavaClass("java.lang.String");
                } else if (attrType.equalsIgnoreCase("java.lang.Integer")) {
                    methodparams[0] = getJavaClass("java.lang.String");
                } else {
                    methodparams[0] = getJavaClass(attrType);
                }
            }
            method = myUserbeanClass.getMethod(methodName, methodparams);
            mMethodTable.put(methodName, method);
        } catch (NoSuchMethodException e) {
            if (_logger.isTraceDebugEnabled()) {
                _logger.debug("info_usermod_userbean_method_not_found", new Object[] {
                    methodName
                });

            }
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "addGetterSetterToMethodTable");
        }
    }

    /**
     * Fills both method tables. The three fixed attributes are registered first, then every
     * attribute the directory reports as supported.
     */
    private void setupMethodTable() {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "setupMethodTable");
        }
        Class myUserbeanClass = UserBean.class;
        Class methodparams[] = new Class[1];
        List userAttributes = mWmmManager.getSupportedUserAttributes();
        Map userAttrTypes = mWmmManager.getSupportedUserAttributeTypes();
        String attrName = "DistinguishedName";
        String attrType = "java.lang.String";
        addGetterSetterToMethodTable(attrName, attrType);
        attrName = "LdapId";
        attrType = "java.lang.String";
        addGetterSetterToMethodTable(attrName, attrType);
        attrName = "LocalePreference";
        attrType = "java.lang.String";
        addGetterSetterToMethodTable(attrName, attrType);
        attrName = "DistinguishedName";
        attrType = "java.lang.String";
        addGetterSetterToUserMethodTable(attrName, attrType);
        attrName = "LdapId";
        attrType = "java.lang.String";
        addGetterSetterToUserMethodTable(attrName, attrType);
        attrName = "LocalePreference";
        attrType = "java.lang.String";
        addGetterSetterToUserMethodTable(attrName, attrType);
        // An attribute already registered above is registered again. Its method entries are
        // overwritten with the same keys, but mLdapAttributes gets another copy when the getter is
        // missing.
        if (userAttributes != null && !userAttributes.isEmpty()) {
            for (Iterator iter = userAttributes.iterator(); iter.hasNext();) {
                attrName = (String) iter.next();
                // The type comes from the directory's type map, and an attribute without an entry
                // there is passed a null type.
                attrType = (String) userAttrTypes.get(attrName);
                addGetterSetterToMethodTable(attrName, attrType);
                addGetterSetterToUserMethodTable(attrName, attrType);
            }

        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "setupMethodTable");
        }
    }

    public void unrosterUser(User user)
            throws SystemBusinessException, MethodCheckException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "unrosterUser", new Object[] {
                user
            });

        }
        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.unrosterUser");
        if (user != null) {
            // Under strict partitioning, a user from another partition is rejected before its
            // record is loaded.
            if (getPartitioningSetting().equalsIgnoreCase("strict")) {
                boolean partitionOK = isUserInSamePartition(user);
                if (!partitionOK) {
                    throw new UserSystemBusinessException("err_usermod_partition_violation");
                }
            }
            // If no stored record matches the oid, the call returns quietly without changing
            // anything.
            UserBean userBean = getUserBeanByOid(user.getOid());
            if (userBean != null) {
                try {
                    // Unrostering only marks the record inactive. The row is kept and stamped with
                    // the database clock rather than the application server's.
                    userBean.setActive(false);
                    userBean.setUpdatetime(mPersistenceModule.getDBSystemTime());
                    mPersistenceModule.saveObject(userBean);
                    // The update event is sent only after the save succeeds. A failed save throws
                    // first, so listeners never hear of a change that was not stored.
                    sendUserUpdateEvent(userBean);
                } catch (MappingException me) {
                    if (_logger.isErrorEnabled()) {
                        _logger.error("err_usermod_unable_deroster_user_mapexc", "Configure", null, me);
                    }
                    throw new UserSystemBusinessException("err_usermod_unable_deroster_user_mapexc", me);
                } catch (SQLException se) {
                    if (_logger.isErrorEnabled()) {
                        _logger.error("err_usermod_unable_deroster_user_sqlexc", "Configure", null, se);
                    }
                    throw new UserSystemBusinessException("err_usermod_unable_deroster_user_sqlexc", se);
                }
            }
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "unrosterUser");
        }
    }
}
