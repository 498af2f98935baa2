package com.ibm.workplace.elearn.user;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.PagedList;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.learningapi.beans.SearchUserCriteriaElement;
import com.ibm.workplace.elearn.model.PartitionBean;
import com.ibm.workplace.elearn.model.PartitionHelper;
import com.ibm.workplace.elearn.model.TempUserGroupBean;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.model.UserInProfileBean;
import com.ibm.workplace.elearn.model.UserInProfileCategoryBean;
import com.ibm.workplace.elearn.model.UserProfileBean;
import com.ibm.workplace.elearn.model.UserProfileCategoryBean;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.AppliedRoleAssignment;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.permissions.Role;
import com.ibm.workplace.elearn.util.AcceptLanguageParser;
import com.ibm.workplace.elearn.util.BaseModule;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserModuleImpl extends BaseModule implements UserModule {

    /**
     * Shared state between the search and its directory step: findLadpUserLimit sets it to "-1",
     * and findUsersByCriteria compares it with "-1" to decide whether the local query is joined to
     * TEMP_USRGRP.
     */
    private String transactionOid = null;
    protected PersistenceModule mPersistenceModule = null;
    private ArrayList mLdapCats = new ArrayList(4);
    private Hashtable mRoleJobSkillCats = new Hashtable(3);
    private Hashtable mUsrCats = new Hashtable(15);
    private PartitionModule mPartitionModule = null;
    // Maps attribute names to UserBean columns
    private Hashtable mUsrAttributes = new Hashtable();
    private java.util.ArrayList mLdapAttributes = new java.util.ArrayList();

    /**
     * @see com.ibm.workplace.elearn.user.UserModule#findUsersByCriteria(SearchUserCriteriaElement)
     * @elc.exception SystemBusinessException - If the search fails.
     */
    public PageIterator findUsersByCriteria(SearchUserCriteriaElement sc)
            throws SystemBusinessException, MethodCheckException {
        if (_logger.isTraceEntryExitEnabled())
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "findUsersByCriteria",
                    new Object[]{sc});
        // method checking
        final String methodName =
                "com.ibm.workplace.elearn.user.UserModuleImpl" + ".findUsersByCriteria";
        mMethodChecker.doCheck(methodName);

        SQLQuery sql = new SQLQuery();
        Criteria criteria = new Criteria();
        PageIterator iterator = null;
        PagedList pagedList;

        try {
        final TableInfo roleTInfo = mPersistenceModule.getTableInfo(Role.class);

// Note: "UserProfileBean" is actually "Attribute" and "UserProfileCategoryBean" is actually "Category"
        final TableInfo userprofileTInfo = mPersistenceModule.getTableInfo(UserProfileBean.class);
        final TableInfo userprofilecategoryTInfo = mPersistenceModule.getTableInfo(UserProfileCategoryBean.class);
        final TableInfo appliedRoleTInfo = mPersistenceModule.getTableInfo(AppliedRoleAssignment.class);

        final TableInfo userinprofileTInfo = mPersistenceModule.getTableInfo(UserInProfileBean.class);

        final TableInfo userincategoryTInfo = mPersistenceModule.getTableInfo(UserInProfileCategoryBean.class);

        final TableInfo tempUsrgrpTInfo = mPersistenceModule.getTableInfo(TempUserGroupBean.class);

        final TableInfo usrTInfo = mPersistenceModule.getTableInfo(UserBean.class);

        final ColumnInfo activeColumn = usrTInfo.getColumn("ACTIVE");
        final ColumnInfo displayNameColumn = usrTInfo.getColumn("DISPLAY_NAME");
        final ColumnInfo distinguishedNameColumn = usrTInfo.getColumn("DISTINGUISHED_NAME");
        final ColumnInfo ldapIdColumn = usrTInfo.getColumn("LDAP_ID");
        final ColumnInfo oidColumn = usrTInfo.getColumn("OID");
        final ColumnInfo departmentNumberColumn =
                usrTInfo.getColumn("DEPARTMENT_NUMBER");
        final ColumnInfo firstNameColumn = usrTInfo.getColumn("FIRST_NAME");
        final ColumnInfo lastNameColumn = usrTInfo.getColumn("LAST_NAME");
        final ColumnInfo commonNameColumn = usrTInfo.getColumn("COMMON_NAME");
        final ColumnInfo emailAddressColumn = usrTInfo.getColumn("EMAIL_ADDRESS");
        final ColumnInfo userIdColumn = usrTInfo.getColumn("USER_ID");
        final ColumnInfo organizationColumn = usrTInfo.getColumn("ORGANIZATION");
        final ColumnInfo lastNameLowerColumn = usrTInfo.getColumn("LAST_NAME_LOWER");

        // additional LDAP attributes
        final ColumnInfo employeeNumberColumn = usrTInfo.getColumn("EMPLOYEE_NUMBER");
        final ColumnInfo employeeTypeColumn = usrTInfo.getColumn("EMPLOYEE_TYPE");
        final ColumnInfo initialsColumn = usrTInfo.getColumn("INITIALS");
        final ColumnInfo businessCategoryColumn = usrTInfo.getColumn("BUSINESS_CATEGORY");
        final ColumnInfo descriptionColumn = usrTInfo.getColumn("DESCRIPTION");
        final ColumnInfo organizationalUnitColumn = usrTInfo.getColumn("ORGANIZATIONAL_UNIT");
        final ColumnInfo titleColumn = usrTInfo.getColumn("TITLE");

        // sort column
        final ColumnInfo sortcriteriaColumn = getUserSearchSortOrderCriteriaColumnInfo(usrTInfo);

        // MAP USED BY SEARCH CRITERIA
        if (mUsrCats.isEmpty()) {
            mUsrCats.put("CommonName", commonNameColumn);
            mUsrCats.put("DepartmentNumber", departmentNumberColumn);
            mUsrCats.put("EmailAddress", emailAddressColumn);
            mUsrCats.put("FirstName", firstNameColumn);
            mUsrCats.put("LastName", lastNameColumn);
            mUsrCats.put("Organization", organizationColumn);
            mUsrCats.put("UserId", userIdColumn);
            mUsrCats.put("DisplayName", displayNameColumn);
            mUsrCats.put("LdapId", ldapIdColumn);

            // additional LDAP search categories
            mUsrCats.put("EmployeeNumber", employeeNumberColumn);
            mUsrCats.put("EmployeeType", employeeTypeColumn);
            mUsrCats.put("Initials", initialsColumn);
            mUsrCats.put("BusinessCategory", businessCategoryColumn);
            mUsrCats.put("Description", descriptionColumn);
            mUsrCats.put("OrganizationalUnit", organizationalUnitColumn);
            mUsrCats.put("Title", titleColumn);
        }

        // Role, JobDesp and SkillDesp match the NAME column of a joined table, not a USR column,
        // and are never passed to the directory search.
        if (mRoleJobSkillCats.isEmpty()) {
            // ROLE STUFF
            mRoleJobSkillCats.put("Role", roleTInfo.getColumn("NAME"));

            // JOB STUFF
            mRoleJobSkillCats.put("JobDesp", userprofilecategoryTInfo.getColumn("NAME"));

            // SKILL STUFF
            mRoleJobSkillCats.put("SkillDesp", userprofileTInfo.getColumn("NAME"));
        }

        // Directory-only search categories
        if (mLdapCats.isEmpty()) {
            mLdapCats.add("City");
            mLdapCats.add("State");
            mLdapCats.add("Country");
            mLdapCats.add("PhoneNumber");
        }

        boolean simpleSearch = sc.getSimpleSearch();       // Criteria are ORed in a simple search.
        Hashtable criteriaMap = sc.getCriteria();        // The search fields that were populated.

        //----------------------------------------------------
        // Build search string
        //
        // For each criterion with a local column the following clause is added:
        // (UPPER(search_field) LIKE 'value') where search_field is username, etc.
        // Criteria without a local column are searched in the directory, and the
        // local search is then restricted to the users found there.
        //
        //----------------------------------------------------

        sql.addDistinctSelect(oidColumn);

        // Build the SELECT:

        sql.addSelect(distinguishedNameColumn);
        sql.addSelect(ldapIdColumn);
        sql.addSelect(userIdColumn);
        sql.addSelect(commonNameColumn);
        sql.addSelect(emailAddressColumn);
        sql.addSelect(firstNameColumn);
        sql.addSelect(lastNameColumn);
        sql.addSelect(departmentNumberColumn);
        sql.addSelect(lastNameLowerColumn);
        sql.addSelect(displayNameColumn);

        // Build the FROM:

        sql.addFrom(usrTInfo, "USR");

        // Build the WHERE:

        criteria.addElement(activeColumn, "=", true);

        UserSearchCriteria scriteria = new UserSearchCriteria();
        boolean needLDAPSearch = false;
        boolean ldapAttributeInCriteria = false;
        // Stays true until some criterion is added to the local group; later it decides whether
        // that group is added at all and whether the directory result is returned directly.
        boolean firstTime = true;
        Criteria local = new Criteria();

        // Add local criteria; categories without a local column go to the directory search.
        for (Iterator iter = criteriaMap.entrySet().iterator(); iter.hasNext();) {
            Map.Entry ent = (Map.Entry) iter.next();
            String criteriaName = (String) ent.getKey();
            ArrayList criteriaValue = (ArrayList) ent.getValue();

            // look up value in normal mapping table
            ColumnInfo col = (ColumnInfo) mUsrCats.get(criteriaName);
            if (col != null) {
                // More than one value is grouped and ORed in brackets; the group is ORed with the
                // others only in a simple search.
                addCriteria(local, col, usrTInfo, "USR", firstTime,
                        simpleSearch, criteriaValue.size() > 1,
                        criteriaValue.iterator());
                firstTime = false;
                // Local-column criteria also go to the directory criteria, so a directory search
                // started by another category filters on them too.
                buildWmmCriteria(scriteria, criteriaValue.iterator(),
                        criteriaName);
            } // look up value in the role/job/skill mapping table
            else {
                col = (ColumnInfo) mRoleJobSkillCats.get(criteriaName);
                if (col != null) {
                    TableInfo ti;
                    // col is non-null only for the three keys put into mRoleJobSkillCats, so
                    // exactly one branch runs.
                    if (criteriaName.equals("Role")) {
                        // Build the join
                        addRoleJobSkillJoin(sql,
                                appliedRoleTInfo,
                                "USER_ROLE",
                                roleTInfo,
                                "LSROLE",
                                oidColumn,
                                "ROLE_OID");
                        ti = roleTInfo;
                        addCriteria(local, col, ti, "LSROLE", firstTime,
                                simpleSearch, criteriaValue.size() > 1,
                                criteriaValue.iterator());
                    } // Job description
                    else if (criteriaName.equals("JobDesp")) {
                        // Build the join
                        addRoleJobSkillJoin(sql,
                                userincategoryTInfo,
                                "USER_CATEGORY",
                                userprofilecategoryTInfo,
                                "CATEGORY",
                                oidColumn,
                                "CATEGORY_OID");
                        ti = userprofilecategoryTInfo;
                        addCriteria(local, col, ti, "CATEGORY", firstTime,
                                simpleSearch, criteriaValue.size() > 1,
                                criteriaValue.iterator());
                    } // Skill description
                    else if (criteriaName.equals("SkillDesp")) {
                        // Build the join
                        addRoleJobSkillJoin(sql,
                                userinprofileTInfo,
                                "USER_ATTRIBUTE",
                                userprofileTInfo,
                                "ATTRIBUTE",
                                oidColumn,
                                "ATTRIBUTE_OID");
                        ti = userprofileTInfo;
                        addCriteria(local, col, ti, "ATTRIBUTE", firstTime,
                                simpleSearch, criteriaValue.size() > 1,
                                criteriaValue.iterator());
                    }

                    // The joined-table criterion counts as a local criterion for the OR placement
                    // and for the check after the loop.
                    firstTime = false;
                } else {// This category is searched in the directory.
                    needLDAPSearch = true;
                    buildWmmCriteria(scriteria, criteriaValue.iterator(),
                            criteriaName);
                }// end else

            }
        } // end for loop
        // Conditionally add the large criterion object
        if (!firstTime)
            criteria.addElement(local);

        // check if the system is set to also partition the search by partition criteria defined for the user
        if (!getPartitioningSetting().equalsIgnoreCase("disabled")) {
            User user = getThreadContext();
            if ((user != null) && (!user.isSystem())) {
                // get oid
                String oid = user.getOid();

                // partitions of the user
                final Criteria partitionCriteria = new Criteria();
                final List partitionHelpers = mPartitionModule.findUserPartitions(oid);

                // partitions on the same attribute are ORed together
                if (partitionHelpers != null && !partitionHelpers.isEmpty()) {
                    final HashMap attributeCriteria = new HashMap();
                    Criteria attributeSubCriteria = null;
                    for (Iterator iy = partitionHelpers.iterator(); iy.hasNext();) {
                        PartitionHelper partitionHelper = (PartitionHelper) iy.next();

                        final PartitionBean partition = partitionHelper.getPartitionBean();
                        final String context = partition.getSearchContext();
                        final String attributeName = partition.getAttributeName();
                        final String attributeValue = partition.getAttributeValue();
                        // partition type 1: search context, 0: attribute
                        if (partition.getPartitionType() == 1 && null != context) {

                            partitionCriteria.addElement(
                                    new ColumnInfo(usrTInfo,
                                            new StringBuffer().append("UPPER(USR.").append(distinguishedNameColumn.getColumnName()).append(")").toString(),
                                            java.sql.Types.VARCHAR),
                                    " LIKE ",
                                    new StringBuffer().append("%").append(context.toUpperCase()).toString());
                        } else if (partition.getPartitionType() == 0) {
                            if (null != attributeValue) {
                                final ColumnInfo attributeColumn = (ColumnInfo) mUsrAttributes.get(attributeName);
                                if (attributeColumn != null) {

                                    // The first value for an attribute creates its bracketed group
                                    // in partitionCriteria; each further value for that attribute
                                    // adds OR and joins the same group.
                                    if (attributeCriteria.containsKey(attributeName)) {
                                        attributeSubCriteria = (Criteria) attributeCriteria.get(attributeName);
                                        attributeSubCriteria.addOrOperator();
                                    } else {
                                        attributeSubCriteria = new Criteria();
                                        partitionCriteria.addCritera(attributeSubCriteria);
                                        attributeCriteria.put(attributeName, attributeSubCriteria);
                                    }

                                    // Wildcards are converted as in addCriteria: value "dev*" with
                                    // operator "=" gives LIKE 'DEV%'; any other operator gives NOT
                                    // LIKE.
                                    attributeSubCriteria.addElement(
                                            new ColumnInfo(usrTInfo,
                                                    new StringBuffer().append("UPPER(USR.").append(attributeColumn.getColumnName()).append(")").toString(), java.sql.Types.VARCHAR),
                                            "=".equals(partition.getAttributeOperator()) ? " LIKE " : " NOT LIKE ",
                                            attributeValue.replace('*', '%').replace('?', '_').toUpperCase());
                                } else {
                                    // an LDAP attribute without a local column: the directory has to be searched
                                    if (mLdapAttributes.contains(attributeName)) {
                                        needLDAPSearch = true;
                                        ldapAttributeInCriteria = true;
                                    }

                                }

                            }
                        }
                    }
                }
                //  add the partition criteria to the rest of the criteria
                if (!partitionCriteria.isEmpty()) {
                    criteria.addElement(partitionCriteria);
                }
            }
        }
        //-----------------------------------------
        // Completed the building of the search.  Now start the search
        // if necessary.
        //-----------------------------------------
        // Start LDAP search?
        if (needLDAPSearch) {
            // Search the directory with the WMM search criteria
            PageIterator WMMResults = findLadpUserLimit(scriteria, null);
            // No local criteria were given, so the directory result is returned
            if (("-1".equals(transactionOid)) && firstTime)
                return WMMResults;
            // Run second search
            else {
                // If the directory search failed or went past its maximum size, no TEMP_USRGRP
                // restriction is added, so the local query runs without the directory-only
                // categories.
                if (WMMResults != null && !WMMResults.isResultBeyondMaxSize()) {

                    // The restriction is added when a real transaction oid is set, when criteria
                    // are ANDed, or when a partition attribute was only available from the
                    // directory.
                    if (!"-1".equals(transactionOid) || !simpleSearch || ldapAttributeInCriteria) {
                        // restrict the local search to the users found in the directory
                        sql.addFrom(tempUsrgrpTInfo, "TEMP_USRGRP");
                        // Joins USR to TEMP_USRGRP on distinguished name; the TRANSACTION_OID
                        // condition below keeps only the rows of this transaction.
                        sql.addOuterJoin((short) 2,
                                distinguishedNameColumn,
                                "=",
                                tempUsrgrpTInfo.getColumn("DISTINGUISHED_NAME"));
                        // Build the WHERE:
                        criteria.addElement(tempUsrgrpTInfo.getColumn("TRANSACTION_OID"),
                                "=", transactionOid);
                    }

                }
            }

        } // End searching

        sql.setCriteria(criteria);
        sql.addOrderByAscending(sortcriteriaColumn);

        SearchOptions searchOptions = new SearchOptions();
        // Cast to int; with a maximum of 500, 501 rows are requested in pages of 10.
        int maxSize = (int) searchOptions.getMaximumReturnedEntries();

        // one extra record is fetched to detect results beyond the maximum size
        pagedList = mPersistenceModule.getPagedList(sql, 10, maxSize + 1);

        if (pagedList != null) {
            int num_recs = pagedList.getNumRecs();
            // if numrecs > maxsize, the numrecs will be set to maxsize
            // and setReslutBeyondMaxSize will be set to true
            // to indicate users there're more records than displayed
            if (num_recs > maxSize) {
                pagedList.setResultBeyondMaxSize(true);
                pagedList.setMaxSize(maxSize);
            } else
                pagedList.setResultBeyondMaxSize(false);
        }
    } catch (MappingException mappingException) {
        if (_logger.isErrorEnabled()) {
            _logger.error("err_usermod_unable_find_users_mapexc",
                    "Configure", null, mappingException);
        }
        throw new UserSystemBusinessException("err_usermod_unable_find_users_mapexc", mappingException);
    }

    if (_logger.isTraceEntryExitEnabled()) _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "findUsersByCriteria");

    return pagedList;
}// Help method to add criteria

/**
 * Values use * and ? as wildcards and are matched in upper case with LIKE; a literal % or _ in a
 * value also acts as a wildcard.
 */
private void addCriteria(Criteria criteria, ColumnInfo col,
                         TableInfo tInfo, String tableName, boolean firstTime,
                         boolean simpleSearch, boolean multiple, Iterator iter) {
    boolean noUpper = false;
    String s;

    // DESCRIPTION is not uppercased on database product type 3
    if ("DESCRIPTION".equals(col.getColumnName()) &&
            (mPersistenceModule.getDatabase().getProductType() == 3)) {
        // The value keeps its case too, so this match is case sensitive, and the column is used as
        // passed rather than as UPPER(alias.column).
        noUpper = true;
    } else {
        col = new ColumnInfo(tInfo, new StringBuffer().append("UPPER(")
                .append(tableName).append(".").append(col.getColumnName()).
                        append(")").toString(), Types.VARCHAR);
    }

    // Only a simple search puts OR before this criterion; otherwise it is joined by the Criteria
    // default.
    if (!firstTime && simpleSearch)
        criteria.addOrOperator();

    // Values of one category are always ORed together: ["sm*", "jo?"] gives (UPPER(USR.LAST_NAME)
    // LIKE 'SM%' OR UPPER(USR.LAST_NAME) LIKE 'JO_').
    if (multiple) {
        Criteria local = new Criteria();
        boolean start = false;
        while (iter.hasNext()) {
            if (start)
                local.addOrOperator();
            s = (String) iter.next();
            s = s.replace('*', '%').replace('?', '_');
            if (noUpper)
                local.addElement(col, " LIKE ", s);
            else
                local.addElement(col, " LIKE ", s.toUpperCase());
            start = true;
        }
        criteria.addElement(local);

    } else {
        // This one will turn the wildcard character * into % and ? to _
        s = (String) iter.next();
        s = s.replace('*', '%').replace('?', '_');
        if (noUpper)
            criteria.addElement(col, " LIKE ", s);
        else
            criteria.addElement(col, " LIKE ", s.toUpperCase());
    }

}// End of addCriteria

// Help method to add a join to the SQL query
private void addRoleJobSkillJoin(SQLQuery sql, TableInfo roleAssignTableInfo,
                                 String aliasForRoleAssignmentInFrom, TableInfo roleTableInfo,
                                 String aliasForRoleInFrom, ColumnInfo primaryColumn,
                                 String fkColumnName) {
    // Both tables are added to FROM; the first join links the user OID to USER_OID of the
    // assignment table, the second links the assignment foreign key to the OID of the named table.
    sql.addFrom(roleAssignTableInfo, aliasForRoleAssignmentInFrom);
    sql.addFrom(roleTableInfo, aliasForRoleInFrom);
    sql.addOuterJoin((short) 2,
            primaryColumn,
            "=",
            roleAssignTableInfo.getColumn("USER_OID"));

    sql.addOuterJoin((short) 2,
            roleAssignTableInfo.getColumn(fkColumnName),
            "=",
            roleTableInfo.getColumn("OID"));

}

/**
 * Each value is added separately under the same key; an empty list adds nothing.
 */
private void buildWmmCriteria(UserSearchCriteria sc, Iterator iter, String key) {
    while (iter.hasNext()) {
        String value = (String) iter.next();
        sc.addAttribute(key, value);
    }
}


//
// Help method to search the directory only (WMM) with the given criteria.
// The transaction oid is set to -1 before the search.
//
// @return PageIterator - the given iterator if an error occurs
private PageIterator findLadpUserLimit(UserSearchCriteria scriteria,
                                       PageIterator iterator) {
    // Search Info
    SearchOptions option = new SearchOptions();
    // Only the directory is searched; the search time limit is 60000 in the units SearchOptions
    // uses.
    option.setSearchWmmOnly(true);
    option.setMaximumSearchTime(60000);

    try {
        // Set before the search, so it stays "-1" even when the search throws.
        transactionOid = "-1";
        iterator = findUsersByCriteria(scriteria, option);

    } catch (Exception e) {
        // Failures are only logged at fine level; the caller gets the iterator passed in, which is
        // null from its only caller.
        LOGGER.fine(e.getMessage());
    }
    return iterator;
}//help method

/**
 * The language comes only from the directory "LanguagePreference" value, split into language and
 * locale by AcceptLanguageParser; without it neither preference changes. Returns true if either
 * preference was replaced.
 */
private boolean reconcileUserPerferred(UserBean userBean, User user, Map ldapAttributesMap) {
    String langauge = null;
    String locale = null;
    String lPref = null;
    String cPref = null;
    boolean lChanged = false;
    boolean cChanged = false;
    boolean isChanged = false;
    if (_logger.isTraceEntryExitEnabled())
        _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "reconcileUserPreferences", new Object[]{userBean, ldapAttributesMap});

    if (userBean != null) {
        lPref = userBean.getLanguagePreference();
        cPref = userBean.getLocalePreference();

        if (ldapAttributesMap != null && !ldapAttributesMap.isEmpty()) {
            //Check whether ldap is containing language and locale
            langauge = (String) ldapAttributesMap.get("LanguagePreference");
            if (langauge != null) {
                AcceptLanguageParser parser = new AcceptLanguageParser(langauge);
                langauge = parser.getLanguageString();
                locale = parser.getLocaleString();
            }
        }

        // Replaces the stored value only when the parsed one is present and different; a stored
        // null counts as different.
        if (langauge != null && (lPref == null || !lPref.equals(langauge))) {
            lPref = langauge;
            lChanged = true;
        }
        if (locale != null && (cPref == null || !cPref.equals(locale))) {
            cPref = locale;
            cChanged = true;
        }
        if (lChanged) {
            userBean.setLanguagePreference(lPref);
            // user must be non-null whenever a preference changes.
            user.setLanguagePreference(lPref);
        }
        if (cChanged) {
            userBean.setLocalePreference(cPref);
            user.setLocalePreference(cPref);
        }

        if (cChanged || lChanged) {
            isChanged = true;

        }

    }
    if (_logger.isTraceEntryExitEnabled())
        _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "reconcileUserPreferences");
    return isChanged;
}


private boolean userHasPartitions() throws SystemBusinessException {
    boolean result = false;
    User user = getThreadContext();
    // A null thread user or the system user always reports no partitions.
    if ((user != null) && (!user.isSystem())) {
        // get oid
        String oid = user.getOid();
        // get partitions for this user
        List partitionHelpers = mPartitionModule.findUserPartitions(oid);
        // Assumes findUserPartitions returns a list, not null.
        result = !partitionHelpers.isEmpty();
    }
    return result;
}

public String gettransActionOid() {
    return transactionOid;
}

/**
 * findUsersByCriteria treats "-1" as the directory-only transaction.
 */
public void settransActionOid(String trasactionoid) {
    transactionOid = trasactionoid;
}

/**
 * Locale and language are read as separate directory attributes here, not derived from the
 * language as in reconcileUserPerferred.
 */
private void checkLanguageOfLdap(User user, Map ldapAttributesMap) {

    String cfilter = "";
    String lfilter = "";
    if (user != null) {
        if ((ldapAttributesMap != null) && (!ldapAttributesMap.isEmpty())) {
            //Check whether ldap is containing language and locale
            cfilter = (String) ldapAttributesMap.get("LocalePreference");
            lfilter = (String) ldapAttributesMap.get("LanguagePreference");
        }

        // A missing or empty LocalePreference leaves the locale unchanged and marks the browser
        // language as the one to use.
        if ((cfilter != null) && (!(cfilter.equals("")))) {
            user.setLocalePreference(cfilter);
            user.setBrowserLanguage(false);
        } else
            user.setBrowserLanguage(true);

        //Set language preference from the directory attributes
        if ((lfilter != null) && (!(lfilter.equals(""))))
            user.setLanguagePreference(lfilter);
    }
}
}
