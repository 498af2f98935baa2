package com.ibm.workplace.elearn.user;
import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.PagedList;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.manager.TransactionInfoMgr;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.TempUserGroupBean;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.model.UserInProfileBean;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.AppliedRoleAssignment;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.util.BaseModule;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the transaction id of the last directory search and the current sort order as instance
 * state, so both carry over between calls on the same instance.
 */
public class UserModuleImpl extends BaseModule implements UserModule {

    private String transactionOid = null;
    private WmmMgr mWmmManager = null;
    protected UserMgr mUserManager = null;
    protected PersistenceModule mPersistenceModule = null;
    private TransactionInfoMgr mTransactionInfoManager = null;
    private Hashtable mUsrAttributes = new Hashtable();
    private int mUserSearchSortOrderCriteria = 0;


    /**
     * Find users by attributes
     *
     * @param collection the set of attributes
     * @return the pagedlist of users
     * @throws com.ibm.workplace.elearn.module.SystemBusinessException
     * @throws com.ibm.workplace.elearn.permissions.MethodCheckException
     */
    public PageIterator findUsersByAttributes(Collection collection, SearchOptions controls)
            throws SystemBusinessException, MethodCheckException {

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "findUsersByAttributes", new Object[] { collection, controls });
        }

        // The permission check runs before any directory or database work.
        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.findUsersByAttributes");

        PagedList results = null;
        String partitioningSetting = null;

        try {
            SearchOptions ctrls = controls;

            partitioningSetting = getPartitioningSetting();
            // Unless partitioning is "disabled" (any case), the criteria get partition entries and
            // the options get a search base before the directory search.
            if (!partitioningSetting.equalsIgnoreCase("disabled")) {
                setupSearchPartition(collection);

                // setup the searchbase so we can pass the returned wmmSearchResults to the
                // backend search
                ctrls = setupSearchBase(ctrls);
            }

            WmmSearchResults wmmSearchObj = mWmmManager.findUsersByAttributes(collection,
                    ctrls);

            List users = wmmSearchObj.getMatches();

            // With no directory matches, nothing is written and results stays null, so callers
            // must handle a null return.
            if ((users != null) && (!users.isEmpty())) {

                // generate a transaction id to store wmm search resultset for this transaction in
                // temporary table
                String tempUserGroupBeanClassStr = TempUserGroupBean.class.getName();
                // Every temp row for this search carries this id. The query below filters on it,
                // so it only sees this search's rows.
                transactionOid = this.mTransactionInfoManager.createIdentifier(null, null,
                        tempUserGroupBeanClassStr, "Wmm search result set");

                // insert as part of transaction

                String displayName = null, distinguishedName = null, ldapId = null;
                TempUserGroupBean tempUserGroupBean = null;
                UserSearchResult searchResult = null;
                Iterator iter = users.iterator();

                // One temp row per directory match, saved in iteration order; duplicate matches
                // become duplicate rows.
                while (iter.hasNext()) {
                    searchResult = (UserSearchResult) iter.next();
                    displayName = searchResult.getDisplayName();
                    distinguishedName = searchResult.getDistinguishedName();
                    ldapId = searchResult.getLdapId();
                    tempUserGroupBean = new TempUserGroupBean();
                    tempUserGroupBean.setTransactionOid(this.transactionOid);
                    tempUserGroupBean.setDisplayName(displayName);
                    tempUserGroupBean.setDistinguishedName(distinguishedName);
                    tempUserGroupBean.setLdapId(ldapId);
                    this.mPersistenceModule.saveObject(tempUserGroupBean);
                }

                boolean searchWmmOnly = false;

                // With no options given, the usr table join is used.
                if (controls != null) {
                    searchWmmOnly = controls.getSearchWmmOnly();
                }

                TableInfo tmpGroupTableInfo = this.mPersistenceModule
                        .getTableInfo(TempUserGroupBean.class);
                TableInfo usrTableInfo = this.mPersistenceModule
                        .getTableInfo(UserBean.class);
                ColumnInfo activeColumn = null;
                ColumnInfo tmpGroupDispNameColumn = null, usrDispNameColumn = null;
                ColumnInfo tmpGroupDistinguishedNameColumn = null, usrDistnguishedNameColumn = null;
                ColumnInfo tmpGroupLdapIdColumn = null, usrLdapIdColumn = null;
                ColumnInfo tmpGroupTxnIdColumn = null;
                ColumnInfo usrOidColumn = null;
                SQLQuery wmmSearchResultsQuery = new SQLQuery();
                Criteria criteria = new Criteria();

                // for ldap only search, select the searched values right from the temp table, we are
                // not searching usr table
                if (searchWmmOnly) {
                    tmpGroupDispNameColumn = tmpGroupTableInfo.getColumn("DISPLAY_NAME");
                    tmpGroupDistinguishedNameColumn = tmpGroupTableInfo
                            .getColumn("DISTINGUISHED_NAME");
                    tmpGroupLdapIdColumn = tmpGroupTableInfo.getColumn("LDAP_ID");
                    tmpGroupTxnIdColumn = tmpGroupTableInfo.getColumn("TRANSACTION_OID");
                    wmmSearchResultsQuery.addSelect(tmpGroupDispNameColumn);
                    wmmSearchResultsQuery.addSelect(tmpGroupDistinguishedNameColumn);
                    wmmSearchResultsQuery.addSelect(tmpGroupLdapIdColumn);
                    criteria.addElement(tmpGroupTxnIdColumn, "=", transactionOid);
                }
                else {
                    activeColumn = usrTableInfo.getColumn("ACTIVE");
                    usrDispNameColumn = usrTableInfo.getColumn("DISPLAY_NAME");
                    usrDistnguishedNameColumn = usrTableInfo.getColumn("DISTINGUISHED_NAME");
                    usrLdapIdColumn = usrTableInfo.getColumn("LDAP_ID");
                    tmpGroupDistinguishedNameColumn = tmpGroupTableInfo
                            .getColumn("DISTINGUISHED_NAME");
                    tmpGroupTxnIdColumn = tmpGroupTableInfo.getColumn("TRANSACTION_OID");
                    usrOidColumn = usrTableInfo.getColumn("OID");
                    wmmSearchResultsQuery.addSelect(usrDispNameColumn);
                    wmmSearchResultsQuery.addSelect(usrDistnguishedNameColumn);
                    wmmSearchResultsQuery.addSelect(usrOidColumn);
                    wmmSearchResultsQuery.addSelect(usrLdapIdColumn);
                    criteria.addElement(activeColumn, "=", new Boolean(true)); // always search
                    // active users
                    criteria.addElement(usrDistnguishedNameColumn, "=", tmpGroupDistinguishedNameColumn);

                    criteria.addElement(tmpGroupTxnIdColumn, "=", transactionOid);
                }

                wmmSearchResultsQuery.setCriteria(criteria);

                // return the results sorted by display name
                wmmSearchResultsQuery.addOrderByAscending(searchWmmOnly ? tmpGroupDispNameColumn : usrDispNameColumn);

                // Pages of 10 rows, capped at the caller's maximum, narrowed to int.
                results = this.mPersistenceModule.getPagedList(wmmSearchResultsQuery, 10,
                        (int) ctrls.getMaximumReturnedEntries());
                // don't try to fetch over maxentries
                results.setMaxSize(users.size());
                // Overflow comes from the directory search, not from counting rows here.
                results.setResultBeyondMaxSize(wmmSearchObj.isOverLimit());
            }

        }
        catch (WmmException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_wmmexc", "Configure", null, e);
            }

            // Each failure type is wrapped with its own message key, so the cause stays visible to
            // callers.
            throw new UserSystemBusinessException("err_usermod_unable_find_users_wmmexc", e);
        }
        catch (MappingException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_mapexc", "Configure", null, e);
            }

            throw new UserSystemBusinessException("err_usermod_unable_find_users_mapexc", e);
        }
        catch (SQLException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_users_sqlexc", "Configure", null, e);
            }

            throw new UserSystemBusinessException("err_usermod_unable_find_users_sqlexc", e);
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "findUsersByAttributes");
        }

        return results;
    }

    private int getUserSearchSortOrderCriteria() {
        return this.mUserSearchSortOrderCriteria;
    }

    private void setUserSearchSortCriteria(int searchCriteria) {
        this.mUserSearchSortOrderCriteria = searchCriteria;
    }

    /**
     * Adds the sort column to the select list when it is not already selected. Codes 1 and default
     * need nothing, because distinguished name and display name are always selected.
     */
    private void addRequiredSearchSortOrderSelects(SQLQuery query, TableInfo usrTableInfo) {
        int sortOrderCriteria = getUserSearchSortOrderCriteria();

        switch (sortOrderCriteria) {
        case 2:
            query.addSelect(usrTableInfo.getColumn("COMMON_NAME"));
            break;
        case 3:
            query.addSelect(usrTableInfo.getColumn("FIRST_NAME"));
            break;
        case 4:
            query.addSelect(usrTableInfo.getColumn("LAST_NAME"));
            break;

            // do nothing for default
        default:
            break;
        }
    }

    /**
     * Sort order codes: 1 distinguished name, 2 common name, 3 first name, 4 last name, anything
     * else display name.
     */
    private ColumnInfo getUserSearchSortOrderCriteriaColumnInfo(TableInfo usrTableInfo) {
        ColumnInfo searchCriteriaColumn = null;
        int sortOrderCriteria = getUserSearchSortOrderCriteria();

        switch (sortOrderCriteria) {
        case 1:
            searchCriteriaColumn = usrTableInfo.getColumn("DISTINGUISHED_NAME");
            break;
        case 2:
            searchCriteriaColumn = usrTableInfo.getColumn("COMMON_NAME");
            break;
        case 3:
            searchCriteriaColumn = usrTableInfo.getColumn("FIRST_NAME");
            break;
        case 4:
            searchCriteriaColumn = usrTableInfo.getColumn("LAST_NAME");
            break;

            // DISPLAY NAME is the default
        default:
            searchCriteriaColumn = usrTableInfo.getColumn("DISPLAY_NAME");
            break;
        }

        return searchCriteriaColumn;
    }

    /**
     * Searches active users in the usr table by type, search base, profiles, roles and attribute
     * criteria. Results are sorted by the current sort order and capped at the maximum returned
     * entries, with overflow flagged.
     */
    private PagedList findUsersInUsrTable(UserSearchCriteria userSearchCriteria,
            SearchOptions searchOptions, int transactionId) throws MappingException, SQLException,
            SystemBusinessException, MethodCheckException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "findUsersInUsrTable", new Object[] {
                    userSearchCriteria, searchOptions, new Integer(transactionId) });
        }

        TableInfo usrTableInfo = this.mPersistenceModule.getTableInfo(UserBean.class);
        ColumnInfo activeColumn = usrTableInfo.getColumn("ACTIVE");
        ColumnInfo displayNameColumn = usrTableInfo.getColumn("DISPLAY_NAME");
        ColumnInfo distnguishedNameColumn = usrTableInfo.getColumn("DISTINGUISHED_NAME");
        ColumnInfo ldapIdColumn = usrTableInfo.getColumn("LDAP_ID");
        ColumnInfo usrOidColumn = usrTableInfo.getColumn("OID");
        ColumnInfo searchCriteriaColumn = getUserSearchSortOrderCriteriaColumnInfo(usrTableInfo);

        TableInfo instructorTableInfo = this.mPersistenceModule.getTableInfo(InstructorBean.class);
        ColumnInfo instUserOidColumn = instructorTableInfo.getColumn("USER_OID");

        TableInfo usrInProfileTableInfo = this.mPersistenceModule.getTableInfo(UserInProfileBean.class);
        ColumnInfo attrOidColumn = usrInProfileTableInfo.getColumn("ATTRIBUTE_OID");
        ColumnInfo usrProfileUserOidColumn = usrInProfileTableInfo.getColumn("USER_OID");

        TableInfo appliedRoleTableInfo = this.mPersistenceModule.getTableInfo(AppliedRoleAssignment.class);
        ColumnInfo roleOidColumn = appliedRoleTableInfo.getColumn("ROLE_OID");
        ColumnInfo appliedRoleUserOidColumn = appliedRoleTableInfo.getColumn("USER_OID");

        SQLQuery query = null;
        Criteria criteria = null;

        query = new SQLQuery();

        criteria = new Criteria();
        query.addSelect(displayNameColumn);
        query.addSelect(distnguishedNameColumn);
        query.addSelect(usrOidColumn);
        query.addSelect(ldapIdColumn);

        addRequiredSearchSortOrderSelects(query, usrTableInfo);
        query.addOrderByAscending(searchCriteriaColumn);

        // always search active users
        criteria.addElement(activeColumn, "=", new Boolean(true));

        // take care of search base
        String searchBase = searchOptions.getSearchBase();

        // Search base is a case-insensitive suffix match on the distinguished name. Base
        // "o=example" matches "cn=x,o=example" as "CN=X,O=EXAMPLE" LIKE "%O=EXAMPLE". A null or
        // empty base adds no filter.
        if ((searchBase != null) && (searchBase.length() > 0)) {
            Criteria searchBaseCriteria = new Criteria();
            ColumnInfo searchBaseColumn = new ColumnInfo(usrTableInfo, "UPPER("
                    + distnguishedNameColumn.getColumnName() + ")", Types.VARCHAR);

            searchBaseCriteria.addElement(searchBaseColumn, " LIKE ", "%" + searchBase.toUpperCase());
            criteria.addElement(searchBaseCriteria);
        }

        // search by required user bean attributes ( if any )
        int usrType = userSearchCriteria.getUserType();

        // Students are all active users except those listed as instructors. With no instructors,
        // no exclusion is added. Instructors are found by joining the instructor table on the user
        // oid.
        if (usrType != UserSearchCriteria.TYPE_ALL) {
            if (usrType == UserSearchCriteria.TYPE_STUDENT) {
                List instUserOids = getInstructorUserOids();

                if (!instUserOids.isEmpty()) {
                    criteria.addElement(usrOidColumn, " NOT IN ", instUserOids);
                }
            }
            else if (usrType == UserSearchCriteria.TYPE_INSTRUCTOR) {
                criteria.addElement(usrOidColumn, "=", instUserOidColumn);
            }
        }

        // search by profile ( if any )
        List userProfiles = userSearchCriteria.getProfiles();

        // Profile and role filters each join their own table on the user oid and keep users whose
        // attribute or role oid is in the given list. An empty list adds neither the join nor the
        // filter.
        if (!userProfiles.isEmpty()) {
            criteria.addElement(usrOidColumn, "=", usrProfileUserOidColumn);
            criteria.addElement(attrOidColumn, " IN ", userProfiles);
        }

        // search by role ( if any )
        List appliedRoles = userSearchCriteria.getRoles();

        if (!appliedRoles.isEmpty()) {
            criteria.addElement(usrOidColumn, "=", appliedRoleUserOidColumn);
            criteria.addElement(roleOidColumn, " IN ", appliedRoles);
        }

        // end of search by profile and role

        // handle required core attributes
        Iterator iterSearchcriteria = userSearchCriteria.getAttributes().iterator();
        HashMap partitionCriteria = new HashMap();

        while (iterSearchcriteria.hasNext()) {
            SearchCriteria searchCriteria = (SearchCriteria) iterSearchcriteria.next();
            String attrName = searchCriteria.getAttributeName();
            String operator = searchCriteria.getOperator();
            String attrValue = searchCriteria.getAttributeValue();
            String dbOperator = "=";

            // "!=" maps to "<>"; any other operator is treated as "=".
            if (operator.equalsIgnoreCase("!=")) {
                dbOperator = "<>"; // ansi standard for not equal in db world
            }

            // Criteria without an attribute name or operator are skipped.
            if ((attrName == null) || (attrName.length() <= 0) || (operator == null)
                    || (operator.length() <= 0)) {
                continue;
            }

            // see if the value has any wildcard(*) chars., if it has then change the operator to
            // "LIKE"

            if (operator.equals("=")) {
                int starIndex = attrValue.indexOf('*');

                if (starIndex != -1) {
                    dbOperator = " LIKE ";
                    attrValue = attrValue.replace('*', '%'); // replace asterisk wth the db-character '%'
                }
            }

            ColumnInfo columnInfo = null;
            // The value is always lowercased, so every column used below must hold or produce
            // lowercase text to match.
            String newAttrValue = attrValue.toLowerCase();

            // search on a lowercase column where one exists for the attribute
            if (attrName.equals("FirstName")) {
                columnInfo = usrTableInfo.getColumn("FIRST_NAME_LOWER");
            }
            else if (attrName.equals("LastName")) {
                columnInfo = usrTableInfo.getColumn("LAST_NAME_LOWER");
            }
            else if (attrName.equals("LdapId")) {
                columnInfo = (ColumnInfo) this.mUsrAttributes.get(attrName);
            }
            else {
                columnInfo = new ColumnInfo(usrTableInfo, "LOWER("
                        + this.mUserManager.convertAttributeNameToColumnName(attrName) + ")",
                        Types.VARCHAR);
            }

            if (columnInfo != null) {
                // Partition criteria on the same attribute name are ORed inside one group, and
                // that group is ANDed with the rest. Two partition criteria on "ou" give (ou = a
                // OR ou = b). Later matches extend the group through the map, because it was
                // already added to the main criteria.
                if (searchCriteria.isPartitionCriteria()) {
                    // partition criteria on the same attribute are ORed together
                    if (partitionCriteria.containsKey(attrName)) {
                        Criteria partAttrCriteria = (Criteria) partitionCriteria.get(attrName);

                        partAttrCriteria.addOrOperator();
                        partAttrCriteria.addElement(columnInfo, dbOperator, newAttrValue);
                    }
                    else {
                        Criteria partAttrCriteria = new Criteria();

                        partAttrCriteria.addElement(columnInfo, dbOperator, newAttrValue);
                        criteria.addCritera(partAttrCriteria);

                        partitionCriteria.put(attrName, partAttrCriteria);
                    }
                }
                else {
                    criteria.addElement(columnInfo, dbOperator, newAttrValue);
                }
            }
        }

        query.setCriteria(criteria);

        // fetch one entry beyond max entries to detect whether more matches exist

        int maxEntries = (int) searchOptions.getMaximumReturnedEntries();
        PagedList results = null;

        // Fetch one row past the limit so overflow can be detected. With a maximum of 50, a 51st
        // row sets the beyond-max flag and caps the list at 50.
        results = this.mPersistenceModule.getPagedList(query, 10, maxEntries + 1);

        boolean moreThanMaxEntries = results.getNumRecs() > maxEntries;

        results.setResultBeyondMaxSize(moreThanMaxEntries);

        if (moreThanMaxEntries) {
            results.setMaxSize(maxEntries);
        }

        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "findUsersInUsrTable");
        }

        return results;
    }

    /**
     * True when every named criterion maps to a usr table attribute. Criteria with a null or empty
     * name are ignored, so an empty collection gives true.
     */
    private boolean hasUsrTableAttrsOnly(Collection attrSet) throws MappingException, SQLException,
            SystemBusinessException, MethodCheckException {
        Iterator itr = attrSet.iterator();
        SearchCriteria searchCriteria = null;
        String attrName = null;
        boolean hasUsrAttrsOnly = true;

        while (itr.hasNext()) {
            searchCriteria = (SearchCriteria) itr.next();
            attrName = searchCriteria.getAttributeName();

            if ((attrName != null) && (attrName.length() > 0)
                    && (this.mUsrAttributes.get(attrName) == null)) {
                // Not a usr table attribute
                hasUsrAttrsOnly = false;
                break;
            }
        }

        return hasUsrAttrsOnly;
    }
}
