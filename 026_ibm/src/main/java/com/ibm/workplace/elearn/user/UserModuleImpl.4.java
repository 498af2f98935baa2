package com.ibm.workplace.elearn.user;
import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.PagedList;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.manager.InstructorMgr;
import com.ibm.workplace.elearn.manager.TransactionInfoMgr;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.TempUserGroupBean;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.model.UserInProfileBean;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.AppliedRoleAssignment;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseModule;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Finds users by attributes, profile, role or user type, and looks up instructors and the
 * anonymous user. Directory searches go through WmmMgr, and table queries go through the
 * persistence module. Searches return paged lists of 10 rows per page.
 */
public class UserModuleImpl extends BaseModule implements UserModule {
    /**
     * Holds the identifier of the temporary-table batch from the latest directory search. Every
     * TempUserGroupBean row saved in that search carries it, and the follow-up query filters on
     * it.
     */
    private String transactionOid = null;

    private WmmMgr mWmmManager = null;
    protected UserMgr mUserManager = null;
    protected PersistenceModule mPersistenceModule = null;
    private TransactionInfoMgr mTransactionInfoManager = null;
    private InstructorMgr mInstructorManager = null;

    public PageIterator findUsersByCriteria(UserSearchCriteria searchCriteria,
                                            SearchOptions options) throws SystemBusinessException,
            MethodCheckException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(UserModuleImpl.class.getName(), "findUsersByCriteria", new Object[] {
                    searchCriteria, options});
        }
        // The permission check runs before any table or directory access. A refusal surfaces as
        // MethodCheckException and nothing is queried.
        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.findUsersByCriteria");
        PagedList usersPL = null;

        SQLQuery query = new SQLQuery();
        Criteria c01 = new Criteria();

        try {
            // User table items:
            TableInfo usrTable = this.mPersistenceModule.getTableInfo(UserBean.class);
            ColumnInfo usrActive = usrTable.getColumn("ACTIVE");
            ColumnInfo usrDisplayName = usrTable.getColumn("DISPLAY_NAME");
            ColumnInfo usrDistinguishedName = usrTable.getColumn("DISTINGUISHED_NAME");
            ColumnInfo usrLdapId = usrTable.getColumn("LDAP_ID");

            ColumnInfo usrOid = usrTable.getColumn("OID");

            // The sort column is resolved once against the usr table and used as the order-by in
            // every branch that queries that table.
            ColumnInfo orderByClmn = getUserSearchSortOrderCriteriaColumnInfo(usrTable);

            // User in profile items:
            TableInfo usrInProfileTable = this.mPersistenceModule
                    .getTableInfo(UserInProfileBean.class);
            ColumnInfo usrInProfileAttrOid = usrInProfileTable.getColumn("ATTRIBUTE_OID");
            ColumnInfo usrInProfileUserOid = usrInProfileTable.getColumn("USER_OID");

            // User has role in role assignment table items:
            TableInfo roleInRoleAssignmentTable = this.mPersistenceModule
                    .getTableInfo(AppliedRoleAssignment.class);
            ColumnInfo roleInRoleAssignmentRoleOid = roleInRoleAssignmentTable
                    .getColumn("ROLE_OID");
            ColumnInfo roleInRoleAssignmentUserOid = roleInRoleAssignmentTable
                    .getColumn("USER_OID");

            // Instructor bean table items
            TableInfo instructorTable = this.mPersistenceModule.getTableInfo(InstructorBean.class);
            ColumnInfo instructorUserOid = instructorTable.getColumn("USER_OID");

            Collection searchCriteriaItems = searchCriteria.getAttributes();

            // getPartitioningSetting must not return null, because equalsIgnoreCase is called on
            // the result.
            String partitioningSetting = getPartitioningSetting();
            // Any value other than "disabled", in any letter case, turns partitioning on. The
            // criteria collection is adjusted and options is replaced. This happens before the
            // attribute check below, so that check sees the collection as setupSearchPartition
            // left it.
            if (!partitioningSetting.equalsIgnoreCase("disabled")) {
                setupSearchPartition(searchCriteriaItems);
                options = setupSearchBase(options);
            }

            // There are three outcomes. With attributes, the search goes to the usr table or the
            // directory. With no attributes but a profile, role or user type, it goes to the usr
            // table alone. With none of these, no query runs and null is returned.
            if (searchCriteriaItems != null && !searchCriteriaItems.isEmpty()) { // -- Search for
                // individual
                // or multiple
                // attributes

                boolean searchWmmOnly = options != null ? options.getSearchWmmOnly() : false;

                // Check whether the search criteria contains only attributes held in the usr table.
                boolean usrTableAttrsOnly = hasUsrTableAttrsOnly(searchCriteriaItems);

                // if not limited to wmm and only usr table attributes are asked for, search usr table only, not wmm.
                if (!searchWmmOnly && usrTableAttrsOnly) {
                    // Only usr-table attributes were asked for and the search isn't limited to the
                    // directory, so the directory is skipped entirely. The last argument is 0
                    // here, whereas the over-limit fallback below passes the directory match
                    // count.
                    usersPL = findUsersInUsrTable(searchCriteria, options, 0);
                } else {// search wmm and/or usr table as follows:
                    // -- get list of users based on criteria specified from wmm
                    WmmSearchResults wmmSearchResults = this.mWmmManager.findUsersByAttributes(
                            searchCriteriaItems, options);

                    // -- from list of users select those that meet elearning
                    // -- criteria
                    boolean isOverLimit = wmmSearchResults.isOverLimit();
                    // getMatches must not return null, since size() is called on it straight away.
                    List searchResults = wmmSearchResults.getMatches();
                    int numOfResults = searchResults.size();

                    // The directory hit its limit, but the attributes all live in the usr table.
                    // That table is searched instead, and the directory match count is passed
                    // along.
                    if (isOverLimit && !searchWmmOnly && usrTableAttrsOnly) { // wmm over limit, fall back to
                        // search usr table.
                        usersPL = findUsersInUsrTable(searchCriteria, options, numOfResults);
                    } else {

                        // -- Insert the matches into a temporary table.

                        TableInfo tempUserGroupTable = this.mPersistenceModule
                                .getTableInfo(TempUserGroupBean.class);

                        // TempUserGroup table
                        ColumnInfo tempUserGroupDN = tempUserGroupTable
                                .getColumn("DISTINGUISHED_NAME");
                        ColumnInfo tempUserGroupTransOid = tempUserGroupTable
                                .getColumn("TRANSACTION_OID");

                        // With no matches, nothing is written to the temporary table and no
                        // transaction identifier is created.
                        if (searchResults != null && !searchResults.isEmpty()) {
                            String tempTableName = TempUserGroupBean.class.getName();
                            // get transaction
                            this.transactionOid = this.mTransactionInfoManager.createIdentifier(
                                    null, null, tempTableName, "Wmm search result set");

                            UserSearchResult wmmUser = null;
                            String dName = null;
                            String distName = null;
                            String userId = null;
                            TempUserGroupBean tempUserBean = null;

                            // Writes one temporary row per directory match, so 25 matches means 25
                            // inserts, all tagged with the same identifier.
                            for (Iterator itr = searchResults.iterator(); itr.hasNext();) { // foreach
                                // search
                                // result
                                // add
                                // to
                                // TempUserGroup
                                // table
                                wmmUser = (UserSearchResult) itr.next();

                                dName = wmmUser.getDisplayName();
                                distName = wmmUser.getDistinguishedName();
                                userId = wmmUser.getLdapId();

                                tempUserBean = new TempUserGroupBean();
                                tempUserBean.setTransactionOid(this.transactionOid);
                                tempUserBean.setDisplayName(dName);
                                tempUserBean.setDistinguishedName(distName);
                                tempUserBean.setLdapId(userId);
                                this.mPersistenceModule.saveObject(tempUserBean);
                            }

                            // A directory-only search reads the temporary rows directly. It
                            // returns matches whether or not they have a usr-table row, and it
                            // ignores the user type, profile and role filters.
                            if (searchWmmOnly) {
                                ColumnInfo tempUserGroupDName = tempUserGroupTable
                                        .getColumn("DISPLAY_NAME");
                                ColumnInfo tempUserGroupLdapId = tempUserGroupTable
                                        .getColumn("LDAP_ID");

                                getUserSearchSortOrderCriteriaColumnInfo(tempUserGroupTable);

                                query.addSelect(tempUserGroupDName);
                                query.addSelect(tempUserGroupDN);
                                query.addSelect(tempUserGroupLdapId);
                                query.addOrderByAscending(tempUserGroupDName);

                                // Only rows saved under this search's identifier are returned.
                                c01.addElement(tempUserGroupTransOid, "=", this.transactionOid);
                            } else {
                                /*
                                 * Select the users from the criteria matching db tables.
                                 */

                                // Add elements to the criteria object
                                query.addSelect(usrDisplayName);
                                query.addSelect(usrDistinguishedName);
                                query.addSelect(usrOid); // needed for sorting
                                query.addSelect(usrLdapId);
                                addRequiredSearchSortOrderSelects(query, usrTable);
                                query.addOrderByAscending(orderByClmn);

                                // Inactive users are excluded.
                                c01.addElement(usrActive, "=", new Boolean(true));

                                // Compare distinguished name in wmm temp table to valid
                                // distinguished names from matching users in the elearning user
                                // table
                                // so that users from search return only matches from current
                                // transaction and searched wmm list that are in now present in User
                                // table
                                c01.addElement(usrDistinguishedName, "=", tempUserGroupDN);

                                // Ensure that only the search results from this transaction are
                                // compared.
                                c01.addElement(tempUserGroupTransOid, "=", this.transactionOid);

                                // Student means every user who is not an instructor. Instructor
                                // means users with a row in the instructor table. TYPE_ALL adds no
                                // filter.
                                int profileType = searchCriteria.getUserType();
                                if (profileType != UserSearchCriteria.TYPE_ALL) {
                                    if (profileType == UserSearchCriteria.TYPE_STUDENT) { // only
                                        // students
                                        // -- get instructors then exclude them from the results
                                        // -- add criteria to exclude instructor's user oids from
                                        // -- returned results then only students are returned
                                        List instructorUserOids = getInstructorUserOids();
                                        // An empty list is skipped because "NOT IN ()" is not
                                        // valid SQL. With no instructors at all, every active
                                        // match counts as a student.
                                        if (!instructorUserOids.isEmpty()) {
                                            c01.addElement(usrOid, " NOT IN ", instructorUserOids);
                                        }
                                    } else { // only instructors
                                        if (profileType == UserSearchCriteria.TYPE_INSTRUCTOR) {
                                            // Joins on the instructor table, so only users who
                                            // have an instructor row remain.
                                            c01.addElement(usrOid, "=", instructorUserOid);
                                        }
                                    }
                                }

                                // If profiles specified, add criteria for matching user oids with
                                // profile ids
                                List profiles = searchCriteria.getProfiles();
                                // getProfiles must not return null. When it has entries, the user
                                // must belong to one of the listed profiles.
                                if (!profiles.isEmpty()) {
                                    c01.addElement(usrOid, "=", usrInProfileUserOid);
                                    c01.addElement(usrInProfileAttrOid, " IN ", profiles);
                                }

                                // If roles specified, add criteria for matching user oids with
                                // instance role ids
                                List roles = searchCriteria.getRoles();
                                // getRoles must not return null. When it has entries, the user
                                // must hold one of the listed roles.
                                if (!roles.isEmpty()) {
                                    c01.addElement(usrOid, "=", roleInRoleAssignmentUserOid);
                                    c01.addElement(roleInRoleAssignmentRoleOid, " IN ", roles);
                                }

                            }

                            // Set the criteria object
                            query.setCriteria(c01);

                            // Get the results as a paged list
                            usersPL = this.mPersistenceModule.getPagedList(query, 10, (int) options
                                    .getMaximumReturnedEntries());
                            // The maximum size records the directory match count, not the joined
                            // row count. For example, 50 directory matches of which 30 are active
                            // usr-table users still give a maximum size of 50. The over-limit flag
                            // is passed on unchanged.
                            usersPL.setMaxSize(numOfResults);
                            usersPL.setResultBeyondMaxSize(isOverLimit);
                        } else {
                            // No temporary row carries this identifier, so the query returns an
                            // empty list. That list still reports the directory's over-limit flag,
                            // with a maximum size of 0.
                            c01.addElement(tempUserGroupTransOid, "=", "NOT_FOUND");
                            query.setCriteria(c01);

                            // Get the results as a paged list
                            usersPL = this.mPersistenceModule.getPagedList(query, 10, (int) options
                                    .getMaximumReturnedEntries());
                            usersPL.setResultBeyondMaxSize(isOverLimit);
                            usersPL.setMaxSize(0);
                        }
                    }
                }
            }
            /*
             * Here if no attribute search params are given
             */
            else if (searchCriteria.isProfileDefined() || searchCriteria.isRoleDefined()
                    || searchCriteria.isUserTypeDefined()) {// --
                // search
                // on
                // user
                // type,
                // profile,
                // and/or
                // role
                // only

                // Add elements to the criteria object
                query.addDistinctSelect(usrDisplayName);
                query.addSelect(usrDistinguishedName);
                query.addSelect(usrOid); // needed for sorting
                query.addSelect(usrLdapId);
                addRequiredSearchSortOrderSelects(query, usrTable);
                query.addOrderByAscending(orderByClmn);

                // The same active, user type, profile and role filters as in the directory path
                // apply here, but they are evaluated against the usr table alone.
                c01.addElement(usrActive, "=", new Boolean(true));

                int profileType = searchCriteria.getUserType();
                if (profileType != UserSearchCriteria.TYPE_ALL) {
                    if (profileType == UserSearchCriteria.TYPE_STUDENT) { // only students -- get
                        // instructors then
                        // exclude them from the
                        // results -- add criteria
                        // to exclude instructor's
                        // user oids from -- returned
                        // results then only students
                        // are returned
                        List instructorUserOids = getInstructorUserOids();
                        // Skipped when empty, for the same reason as above: "NOT IN ()" is not
                        // valid SQL.
                        if (!instructorUserOids.isEmpty()) {
                            c01.addElement(usrOid, " NOT IN ", instructorUserOids);
                        }
                    } else { // only instructors
                        if (profileType == UserSearchCriteria.TYPE_INSTRUCTOR) {
                            c01.addElement(usrOid, "=", instructorUserOid);
                        }
                    }
                }

                // If profiles specified, add criteria for matching user oids with profile ids
                List profiles = searchCriteria.getProfiles();
                // getProfiles and getRoles must not return null on this path either.
                if (!profiles.isEmpty()) {
                    c01.addElement(usrOid, "=", usrInProfileUserOid);
                    c01.addElement(usrInProfileAttrOid, " IN ", profiles);
                }

                // If roles specified, add criteria for matching user oids with instance role ids
                List roles = searchCriteria.getRoles();
                if (!roles.isEmpty()) {
                    c01.addElement(usrOid, "=", roleInRoleAssignmentUserOid);
                    c01.addElement(roleInRoleAssignmentRoleOid, " IN ", roles);
                }

                // Set the criteria object
                query.setCriteria(c01);

                // Get the results as a paged list
                usersPL = this.mPersistenceModule.getPagedList(query, 10, (int) options
                        .getMaximumReturnedEntries());

            }
        } catch (WmmException wmmE) {
            // Every failure is logged under its own message key and rethrown as
            // UserSystemBusinessException. Directory, mapping and SQL failures get separate keys,
            // so callers see which layer failed.
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_wmmexc",
                        "Configure", null, wmmE);
            }
            throw new UserSystemBusinessException(
                    "err_usermod_unable_find_users_wmmexc", wmmE);
        } catch (MappingException mapE) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_mapexc",
                        "Configure", null, mapE);
            }
            throw new UserSystemBusinessException(
                    "err_usermod_unable_find_users_mapexc", mapE);
        } catch (SQLException sE) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_sqlexc",
                        "Configure", null, sE);
            }
            throw new UserSystemBusinessException(
                    "err_usermod_unable_find_users_sqlexc", sE);
        }

        // Exit tracing only happens on a normal return; the catch blocks above always throw.
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(UserModuleImpl.class.getName(), "findUsersByCriteria");
        }
        return usersPL;
    }

    /**
     * <p>
     * This method is used to obtain the anonymous user object.
     */
    public User getAnonymousUser() {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(UserModuleImpl.class.getName(), "getAnonymousUser");
        }
        User user = this.mUserManager.getAnonymousUser();

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(UserModuleImpl.class.getName(), "getAnonymousUser");
        }
        return user;
    }

    /**
     * <p>
     * This function is used to obtain a copy of the anonymous user object.
     */
    public User getCopyOfAnonymousUser() {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(UserModuleImpl.class.getName(), "getCopyOfAnonymousUser");
        }
        User user = this.mUserManager.getCopyOfAnonymousUser();

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(UserModuleImpl.class.getName(), "getCopyOfAnonymousUser");
        }
        return user;
    }

    public List getCustomAttributes() {
        return this.mUserManager.getCustomAttributes();
    }

    /**
     * Returns the distinguished names of active users who have an instructor row. Null names are
     * dropped, and the list is empty when there are no such users.
     */
    private List getInstructorDistinguishedNames() throws SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(UserModuleImpl.class.getName(), "getInstructorDistinguishedNames");
        }
        Vector distinguishedNames = new Vector();
        try {
            // User table items:
            TableInfo usrTable = this.mPersistenceModule.getTableInfo(UserBean.class);
            ColumnInfo usrActive = usrTable.getColumn("ACTIVE");
            ColumnInfo usrDistinguishedName = usrTable.getColumn("DISTINGUISHED_NAME");
            ColumnInfo usrOid = usrTable.getColumn("OID");

            TableInfo instructorTable = this.mPersistenceModule.getTableInfo(InstructorBean.class);
            ColumnInfo instructorUserOid = instructorTable.getColumn("USER_OID");

            Criteria c = new Criteria();
            c.addElement(usrActive, "=", new Boolean(true));
            c.addElement(usrOid, "=", instructorUserOid);

            SQLQuery query = new SQLQuery();
            query.addSelect(usrDistinguishedName);
            query.setCriteria(c);

            // Column 0 is the only selected column, the distinguished name.
            ValueList vl = this.mPersistenceModule.getListOfValues(query);
            while (vl.next()) {
                String distinguishedName = vl.getString(0);
                if (distinguishedName != null) {
                    distinguishedNames.add(distinguishedName);
                }
            }
        } catch (MappingException mapE) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_mapexc",
                        "Configure", null, mapE);
            }
            throw new UserSystemBusinessException(
                    "err_usermod_unable_find_users_mapexc", mapE);
        } catch (SQLException sE) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_sqlexc",
                        "Configure", null, sE);
            }
            throw new UserSystemBusinessException(
                    "err_usermod_unable_find_users_sqlexc", sE);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(UserModuleImpl.class.getName(), "getInstructorDistinguishedNames");
        }
        return distinguishedNames;
    }

    /**
     * Returns true when the instructor manager finds a record for the given user oid. Lookup and
     * query failures are wrapped in UserSystemBusinessException.
     */
    private boolean isInstructor(String userOid) throws SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(UserModuleImpl.class.getName(), "isInstructor");
        }
        boolean isInstructor = false;
        // The instructor manager is looked up on first use and then reused. If the service can't
        // be located, the call fails and the field stays null, so the next call tries again.
        if (mInstructorManager == null) {
            try { // get instructor manager
                mInstructorManager = (InstructorMgr) ServiceLocator
                        .getService("com.ibm.workplace.elearn.manager.InstructorMgr");
            } catch (ServiceException se) {
                if (_logger.isErrorEnabled()) {
                    _logger.error(
                            "err_usermod_unable_locate_service",
                            "Configure", new Object[] { "Instructor manager" }, se);
                }
                throw new UserSystemBusinessException(
                        "err_usermod_unable_locate_service", se);
            }
        }
        try {
            isInstructor = mInstructorManager.findInstructorByUserOid(userOid) != null;
        } catch (MappingException me) { // -- bundle exceptions
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_instructor_mapexc",
                        "Configure", null, me);
            }
            throw new UserSystemBusinessException(
                    "err_usermod_unable_find_instructor_mapexc", me);
        } catch (SQLException sqle) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_instructor_sqlexc",
                        "Configure", null, sqle);
            }
            throw new UserSystemBusinessException(
                    "err_usermod_unable_find_instructor_sqlexc", sqle);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(UserModuleImpl.class.getName(), "isInstructor");
        }
        return isInstructor;
    }

    /**
     * Returns the user oids of every instructor row, active or not, with null oids dropped. This
     * list feeds the student filter as a NOT IN list, so its size grows with the number of
     * instructors.
     */
    private List getInstructorUserOids() throws SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(UserModuleImpl.class.getName(), "getInstructorUserOids");
        }
        Vector instructorUserOids = new Vector();

        try {
            // Instructor table items:
            TableInfo instructorTable = this.mPersistenceModule.getTableInfo(InstructorBean.class);
            ColumnInfo instructorUserOid = instructorTable.getColumn("USER_OID");

            SQLQuery query = new SQLQuery();

            query.addSelect(instructorUserOid);

            ValueList vl = this.mPersistenceModule.getListOfValues(query);

            while (vl.next()) {
                String userOid = vl.getString(0);
                if (userOid != null) {
                    instructorUserOids.add(userOid);
                }
            }
        } catch (MappingException mapE) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_mapexc",
                        "Configure", null, mapE);
            }
            throw new UserSystemBusinessException(
                    "err_usermod_unable_find_users_mapexc", mapE);
        } catch (SQLException sE) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_sqlexc",
                        "Configure", null, sE);
            }
            throw new UserSystemBusinessException(
                    "err_usermod_unable_find_users_sqlexc", sE);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(UserModuleImpl.class.getName(), "getInstructorUserOids");
        }
        return instructorUserOids;
    }

    public PageIterator findUsersByProfile(String attrOid) throws SystemBusinessException,
            MethodCheckException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(UserModuleImpl.class.getName(), "findUsersByProfile");
        }
        // The permission check runs before the query is built.
        mMethodChecker
                .doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.findUsersByProfile");
        SQLQuery query = null;
        PageIterator itr = null;
        try {
            // User table items:
            TableInfo usrTable = this.mPersistenceModule.getTableInfo(UserBean.class);
            ColumnInfo usrActive = usrTable.getColumn("ACTIVE");
            ColumnInfo usrDisplayName = usrTable.getColumn("DISPLAY_NAME");
            ColumnInfo usrDistinguishedName = usrTable.getColumn("DISTINGUISHED_NAME");
            ColumnInfo usrLdapId = usrTable.getColumn("LDAP_ID");
            ColumnInfo usrOid = usrTable.getColumn("OID");

            // User in profile items:
            TableInfo usrInProfileTable = this.mPersistenceModule.getTableInfo(UserInProfileBean.class);
            ColumnInfo usrInProfileUserOid = usrInProfileTable.getColumn("USER_OID");
            ColumnInfo usrInProfileAttrOid = usrInProfileTable.getColumn("ATTRIBUTE_OID");

            // Build a query that returns results based on search criteria
            query = new SQLQuery();

            // Add elements to the criteria object
            query.addSelect(usrDisplayName);
            query.addSelect(usrDistinguishedName);
            query.addSelect(usrLdapId);
            query.addSelect(usrOid);

            // Returns active users whose user-profile row links them to exactly the given
            // attribute oid. A null attrOid is passed straight into the criterion.
            Criteria c = new Criteria();
            c.addElement(usrActive, "=", new Boolean(true));
            c.addElement(usrOid, "=", usrInProfileUserOid);
            c.addElement(usrInProfileAttrOid, "=", attrOid);
            // Set the criteria object
            query.setCriteria(c);
            // Results are sorted by display name. The returned row limit comes from a default
            // SearchOptions, not from the caller.
            query.addOrderByAscending(usrDisplayName);

            // Get the results as a paged list
            itr = this.mPersistenceModule.getPagedList(query, 10, (int) new SearchOptions()
                    .getMaximumReturnedEntries());

        } catch (MappingException mapE) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_mapexc",
                        "Configure", null, mapE);
            }
            throw new UserSystemBusinessException(
                    "err_usermod_unable_find_users_mapexc", mapE);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit(UserModuleImpl.class.getName(), "findUsersByProfile");
        }
        return itr;
    }
}
