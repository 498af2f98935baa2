package com.ibm.workplace.elearn.permissions;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.Persistable;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.audit.AuditData;
import com.ibm.workplace.elearn.audit.AuditManager;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.DuplicateException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.service.Startable;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.settings.SettingsManager;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.LocalTransaction;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 
 * Manager to handle roles. This manager maintains a cache of Role objects and
 * provide methods to create and delete assignments. Method checks are performed
 * for all of these methods to enforce that only the correct identities perform
 * these operations. Most permissions querying functions are available in the
 * PermissionManager class.
 */
public class RoleMgrImpl implements RoleMgr, PermissionConstants, Startable {
    // Logger
    private static LogMgr _logger = PermissionsLogMgr.get();

    // Persistence module
    private PersistenceModule mPm = null;

    // AuditManager
    private AuditManager mAm = null;

    // PermissionManager
    private PermissionManager mPermsMgr = null;

    // MethodChecker to verify access to methods.
    private MethodChecker mChecker;

    // cache of role that maps role name to role object
    private HashMap mMapByName = new HashMap();

    // cache of role that maps role oid to role object
    private HashMap mMapByOid = new HashMap();

    // List<Role> list of all known roles
    private List mRoleColl = null;

    // List<AutomaticRoleAssignment> list of all potential automatic assignments
    private List mAutoRoles = null;

    // Map that maps Automatic Role Assignment OID to the Automatic Role
    // Assignment object.
    private HashMap mAutoRoleOidMap = new HashMap();

    // Mapping info of tables with Role relationships whose rows are deleted
    // manually.
    private TableInfo mRoleEntryInfo;

    /**
     * role_oid column of RoleEntry, used to delete all entries of one role at once.
     */
    private ColumnInfo mRERoleOidColInfo;

    private TableInfo mAppliedAssignInfo;

    /**
     * user_oid column of AppliedRoleAssignment, used by deleteAssignmentsForUser.
     */
    private ColumnInfo mAAUSerOidColInfo;

    /**
     * Initializes the RoleMgr.
     * 
     * @exception Exception an error occurs initializing the RoleMgr
     */
    @Override
    public void init() throws Exception {
        mPm = PMSettings.getPersistenceModule();
        mPermsMgr = (PermissionManager) ServiceLocator
                .getService("com.ibm.workplace.elearn.permissions.PermissionManager"); 
        // retrieve all roles with their associated role entries
        mRoleColl = mPm.getRecursiveFullAssociation(Role.class);

        // only keep the Role marked as available
        for (Iterator i = mRoleColl.iterator(); i.hasNext();) {
            Role role = (Role) i.next();
            // Status "A" (either case) marks an available role; all other roles are dropped from
            // the list.
            if (!role.getStatus().equalsIgnoreCase("A")) {
                i.remove();
            }
        }

        // get all the available Automatic Role Assignments.
        Criteria crit = new Criteria();
        TableInfo tabInfo = mPm.getTableInfo(AutomaticRoleAssignment.class);
        ColumnInfo colstatus = tabInfo.getColumn("status");
        // Only active ("A") automatic assignments are cached.
        crit.addElement(colstatus, "=", "A");
        SQLQuery query = new SQLQuery(crit);
        mAutoRoles = mPm.getListOfObjects(AutomaticRoleAssignment.class, query);

        // now populate the maps
        populateMaps();

        try {
            // RoleEntry
            mRoleEntryInfo = mPm.getTableInfo(RoleEntry.class);
            mRERoleOidColInfo = mRoleEntryInfo.getColumn("role_oid");

            // AppliedRoleAssignment
            mAppliedAssignInfo = mPm.getTableInfo(AppliedRoleAssignment.class);
            mAAUSerOidColInfo = mAppliedAssignInfo.getColumn("user_oid");

        }
        catch (MappingException e) {
            // Init fails when the table mapping is missing, because the entry and assignment
            // delete paths depend on these columns.
            _logger.fatal("err_ROLEMGR_INIT_MAPEX", "Configure");
            throw e;
        }
    }

    /**
     * Starts the RoleMgr. This is invoked when the application is ready for
     * processing requests.
     */
    @Override
    public void start() throws Exception {
        // get the AuditManager.
        mAm = (AuditManager) ServiceLocator
                .getService("com.ibm.workplace.elearn.audit.AuditManager");

        // get the MethodChecker
        mChecker = mPermsMgr.createMethodChecker();

        // Permission lists and assignment counts for the roles loaded in init are only filled in
        // here, so until start runs the cached roles carry neither.
        updatePermissions(mRoleColl);
        updateExplicitAssignCounts(mRoleColl);
    }

    /**
     * Populate the automatic role assignment and role assignment map.
     * 
     */
    private void populateMaps() {

        Role role = null;
        for (Iterator i = mRoleColl.iterator(); i.hasNext();) {
            role = (Role) i.next();

            String roleName = role.getName();
            // Roles with the same name overwrite each other here, so only the last one is kept. A
            // role without an oid is reachable by name only.
            mMapByName.put(roleName, role);

            String oid = role.getOid();
            if (oid != null) {
                mMapByOid.put(oid, role);
            }

        }

        // populate the AutomaticRoleAssignments
        populateAutoRoles();
    }

    /**
     * Populate the automatic role assignment map.
     * 
     */
    private void populateAutoRoles() {
        // Must run after the role maps are filled: each assignment's Role is looked up by oid in
        // mMapByOid, and an assignment whose role is not active or not cached gets a null Role.
        AutomaticRoleAssignment autorole = null;
        for (Iterator i = mAutoRoles.iterator(); i.hasNext();) {
            autorole = (AutomaticRoleAssignment) i.next();

            // the AutomaticRoleAssignment has foreign key to the Role. We will
            // set them here.
            autorole.setRole(localGetRoleByOid(autorole.getRoleOid()));

            mAutoRoleOidMap.put(autorole.getOid(), autorole);
        }
    }

    /**
     * Clear internal cache.
     */
    private void clearMaps() {
        // Only the two role maps are cleared; mAutoRoleOidMap keeps its entries and
        // populateAutoRoles overwrites them by oid.
        mMapByName.clear();
        mMapByOid.clear();
    }

    /**
     * Gets a Role named by name.
     * 
     * @param name the name of the role to get
     * @return the Role if it exists. If not role is found, null is returned.
     */
    @Override
    public synchronized Role getRoleByName(String name)
            throws MappingException, SQLException {
        // Every call reloads all roles from the database, and the returned Role is the shared
        // cached instance, not a copy.
        refreshRole();
        Role role = (Role) mMapByName.get(name);
        if (null != role) {
            // make sure the counts exist so we can return them to caller.
            updateExplicitAssignCount(role);
        }
        return role;
    }

    /**
     * Gets a Role identified by oid.
     * 
     * @param oid the oid of the role to get
     * @return the Role if it exists. If not role is found, null is returned.
     */
    @Override
    public synchronized Role getRoleByOid(String oid) throws MappingException,
            SQLException {
        refreshRole();
        Role role = (Role) mMapByOid.get(oid);
        if (null != role) {
            // make sure the counts exist so we can return them to caller.
            updateExplicitAssignCount(role);
        }
        return role;
    }

    /**
     * Gets the role named name from the cache, w/o a refresh. Internal use
     * only for quick checks.
     */
    /*
     * package
     */
    synchronized Role localGetRoleByName(String name) {
        // No refresh and no count update; returns null for an unknown or inactive role.
        Role role = (Role) mMapByName.get(name);
        return role;
    }

    synchronized Role localGetRoleByOid(String oid) {
        Role role = (Role) mMapByOid.get(oid);
        return role;
    }

    /**
     * Gets all roles in system, in an unspecified order.
     * 
     * @return List<Role>
     */
    @Override
    public synchronized List getAllRoles() {
        refreshRole();
        // The copy protects the cached list, but the Role objects inside it are shared with the
        // cache.
        updateExplicitAssignCounts(mRoleColl);
        return new ArrayList(mRoleColl);
    }

    /**
     * Gets the list of Role objects applied to the user.
     * 
     * @param userOid OID of user to return roles for.
     * @return List<Role> list of roles.
     * @see #refreshRole()
     */
    @Override
    public synchronized List getAppliedRolesForUserOid(String userOid) {
        refreshRole();
        return getCachedAppliedRolesForUserOid(userOid);
    }

    /**
     * Gets the list of Role objects applied to the user, taken from the cache
     * without a refresh. note: Role objects RoleEntry.<Permission>permission
     * list may be out of date when this method is called. When you need to
     * verify that the permissions have not changed, you should call method
     * getAppliedRolesForUserOid, which performs a refresh to insure roles are
     * populated with most current information.
     * 
     * @param userOid is user to return roles for
     * @return List<Role>
     * @see #getAppliedRolesForUserOid(String userOid)
     * @see #refreshRole()
     */
    @Override
    public List getCachedAppliedRolesForUserOid(String userOid) {
        Role role = null;
        List roles = new ArrayList();

        // Not synchronized itself; it relies on the synchronized calls it makes.
        List appliedRoleAssignment = getAppliedRoleAssignmentsForUserOid(userOid);

        for (Iterator i = appliedRoleAssignment.iterator(); i.hasNext();) {
            AppliedRoleAssignment appliedRA = (AppliedRoleAssignment) i.next();

            // An assignment whose role oid is not in the cache (for example an inactive role) adds
            // null to the returned list.
            role = localGetRoleByOid(appliedRA.getRoleOid());
            roles.add(role);
        }
        return roles;
    }

    /**
     * Gets the list of AppliedRoleAssignment objects assigned to the user.
     * 
     * @param userOid OID of user to return assignment for.
     * @return List<AppliedRoleAssignment> list of roles.
     */
    @Override
    public synchronized List getAppliedRoleAssignmentsForUserOid(String userOid) {

        List assignments = null;
        try {
            // query the database to get the assignment record first.
            TableInfo tabInfo = mPm.getTableInfo(AppliedRoleAssignment.class);
            ColumnInfo colInfo = tabInfo.getColumn("user_oid");

            Criteria crit = new Criteria();
            crit.addElement(colInfo, "=", userOid);
            SQLQuery query = new SQLQuery(crit);

            assignments = mPm.getListOfObjects(AppliedRoleAssignment.class,
                    query);

        }
        catch (MappingException e) {
            _logger.fatal("err_ROLEMGR_FATAL_RUNTIME", "Configure"); // Internal error
            SettingsManager.setApplicationFailure();
        }
        catch (SQLException e) {
            _logger.error("err_READ_APPROLE_EX", "Configure", new Object[] {
                    userOid, e.toString()}, e);
        }
        // If we got an exception then this will be null
        if (assignments == null) {
            assignments = new ArrayList();
        }

        return assignments;

    }

    /**
     * Gets the list of available AutomaticRoleAssignment objects for the role.
     * 
     * @param role object of role
     * @return List<AutomaticRoleAssignment> list of AutomaticRoleAssignment
     */
    @Override
    public synchronized List getAutomaticAssignmentsForRole(Role role) {

        List assignments = null;
        String roleOid = role.getOid();
        try {
            // query the database to get the assignment record first.
            TableInfo tabInfo = mPm
                    .getTableInfo(AutomaticRoleAssignment.class);
            ColumnInfo colInfo = tabInfo.getColumn("role_oid");
            ColumnInfo colstatus = tabInfo.getColumn("status");

            Criteria crit = new Criteria();
            crit.addElement(colInfo, "=", roleOid);
            crit.addElement(colstatus, "=", "A");

            SQLQuery query = new SQLQuery(crit);

            assignments = mPm.getListOfObjects(AutomaticRoleAssignment.class,
                    query);

        }
        catch (MappingException e) {
            _logger.fatal("err_ROLEMGR_FATAL_RUNTIME", "Other"); // Internal error
            SettingsManager.setApplicationFailure();
        }
        catch (SQLException e) {
            String rolename = role.getName();
            if (rolename == null) {
                rolename = "NULL";
            }
            _logger.error("err_READ_AUTOROLE_EX", "Configure", new Object[] {
                    rolename, e.toString()}, e);
        }
        // If we got an exception then this will be null
        if (assignments == null) {
            assignments = new ArrayList();
        }

        return assignments;

    }

    /**
     * Gets the list of User OIDs assigned to the named role. The list contains
     * OID of the USER that are associated with the input role. This method
     * specifically returns the "explicit" assignments and not the "automatically
     * assigned" ones.
     * 
     * @param role object of role
     * @return ValueList
     * @see ValueList
     */
    @Override
    public synchronized ValueList getUserOIDsAssignedToRole(Role role) {

        ValueList userOIDs = null;
        String roleOid = role.getOid();
        try {
            // query the database to get the assignment record first.
            TableInfo tabInfo = mPm
                    .getTableInfo(AppliedRoleAssignment.class);
            ColumnInfo colroleinfo = tabInfo.getColumn("role_oid");
            ColumnInfo colUserOid = tabInfo.getColumn("user_oid");

            Criteria crit = new Criteria();
            crit.addElement(colroleinfo, "=", roleOid);
            SQLQuery query = new SQLQuery(crit);
            query.addSelect(colUserOid);
            userOIDs = mPm.getListOfValues(query);
        }
        catch (MappingException e) {
            _logger.fatal("err_ROLEMGR_FATAL_RUNTIME", "Configure"); // Internal error
            SettingsManager.setApplicationFailure();
        }
        catch (SQLException e) {
            String rolename = role.getName();
            if (rolename == null) {
                rolename = "NULL";
            }
            _logger.error("err_READ_APPROLE_EX", "Configure", new Object[] {
                    rolename, e.toString()}, e);
        }
        // Unlike the list getters, this returns null when the query fails.
        return userOIDs;
    }

    /**
     * Adds a new role. Note that when this method returns, the Role should have
     * been assigned a new oid, and been added to the internal cache.
     */
    @Override
    public synchronized void addRole(Role role) throws DuplicateException,
            PermissionException, MethodCheckException, SQLException,
            MappingException {
        mChecker
                .doCheck("com.ibm.workplace.elearn.permissions.RoleMgrImpl.addRole");

        String name = role.getName();
        if (name == null) {
            throw new PermissionException(_logger
                    .getString("err_role_name_was_not_specified"));
        }
        Set setKey = mMapByName.keySet();
        if (setKey.contains(name)) {
            throw new DuplicateException(_logger
                    .getString("err_role_name_already_exists"));
        }

        doSaveRole(role);

        refreshRole();
    }

    /**
     * Stores the RoleEntry objects in the Role
     * 
     * @param role
     */
    private void saveRoleEntries(Role role) throws SQLException,
            MappingException {
        List roleEntries = role.getRoleEntries();
        for (Iterator i = roleEntries.iterator(); i.hasNext();) {
            RoleEntry roleEntry = (RoleEntry) i.next();

            roleEntry.setRoleOid(role.getOid());
            mPm.saveObject(roleEntry);

        }
    }

    /**
     * Updates a role. Fails if another role already has the same name.
     * 
     * @param role
     */
    @Override
    public synchronized void updateRole(Role role) throws DuplicateException,
            PermissionException, SQLException, MappingException,
            MethodCheckException {
        mChecker
                .doCheck("com.ibm.workplace.elearn.permissions.RoleMgrImpl.updateRole");

        String name = role.getName();
        if (name == null) {
            throw new PermissionException(_logger
                    .getString("err_role_name_was_not_specified"));
        }

        String oid = role.getOid();
        if (oid == null) {
            throw new PermissionException(_logger.getString("err_null_OID"));
        }

        // A name match is allowed only when it is the same role, identified by oid; the check uses
        // the cache without a refresh.
        Role curRole = (Role) mMapByName.get(name);
        if ((curRole != null) && (!curRole.getOid().equals(oid))) {
            throw new DuplicateException(_logger
                    .getString("err_role_name_already_exists"));
        }

        doSaveRole(role);

    }

    /**
     * Saves a Role
     * 
     * @param role
     */
    private synchronized void doSaveRole(Role role) throws PermissionException,
            SQLException, MappingException {
        try {
            // The role row, the entry delete and the entry inserts commit together; any failure
            // rolls all of them back.
            LocalTransaction.begin();

            // The role is saved first so that a new role has an oid before its entries are stamped
            // with it in saveRoleEntries.
            mPm.saveObject(role);

            // delete old role entries and recreate new ones
            Criteria crit = new Criteria();
            // All existing entries of the role are deleted and the current ones are inserted
            // again, so an entry removed from the Role in memory also disappears from the
            // database.
            crit.addElement(mRERoleOidColInfo, "=", role.getOid());
            mPm.deleteObjects(mRoleEntryInfo, crit);

            // The entries are marked new after the delete so that saveRoleEntries inserts them
            // rather than updating rows that no longer exist.
            role.markRoleEntriesNew();
            saveRoleEntries(role);

            LocalTransaction.commit();
        }
        catch (Exception e1) {
            // Rollback local transaction, but okay if fails.
            try {
                LocalTransaction.rollback();
            }
            catch (Exception eignore) {
            }

            if (e1 instanceof PermissionException) {
                throw (PermissionException) e1;
            }
            if (e1 instanceof MappingException) {
                throw (MappingException) e1;
            }
            if (e1 instanceof SQLException) {
                throw (SQLException) e1;
            }

            // Any other exception is rethrown as a plain SQLException that keeps only the message.
            throw new SQLException(e1.getMessage());
        }

        // The refresh and the audit record only happen after a successful commit.
        refreshRole();
        // auditing
        Hashtable params = new Hashtable(1);
        params.put("role_name", role.getName());
        AuditData audit = new AuditData("perm_0002", "I",
                params);
        mAm.audit(audit);

        return;
    }

    /**
     * Deletes a role. Fails if the role is still assigned. Removes all role
     * entries, marks the role as deleted in the database and refreshes the
     * cache.
     * 
     * @param role
     */
    @Override
    public synchronized void deleteRole(Role role) throws PermissionException,
            MethodCheckException, SQLException, MappingException {
        mChecker
                .doCheck("com.ibm.workplace.elearn.permissions.RoleMgrImpl.deleteRole");

        String oid = role.getOid();
        if (oid == null) {
            throw new PermissionException(_logger.getString("err_null_OID"));
        }

        // The counts are re-read from the database here because the cached counts may be older
        // than the last assignment change.
        updateExplicitAssignCount(role);
        // If any assignment is associated with this role, throw an exception.
        // if there is a automatic assignment associated with this role, throw
        // an exception
        if (role.getNumAutoAssignments() > 0) {
            throw new PermissionException(_logger.getString(
                    "err_rolename_in_auto_assign", new Object[] { role
                            .getName() }));
        }
        else if (role.getNumExplicitAssignments() > 0) {
            throw new PermissionException(
                    _logger
                            .getString(
                                    "err_rolename_cannot_be_deleted_is_assinged",
                                    new Object[] { role.getName() }));
        }

        try {
            LocalTransaction.begin();
            // remove role entries first.
            Criteria crit = new Criteria();
            crit.addElement(mRERoleOidColInfo, "=", oid);
            // Role entries are removed for good, while the role row itself is kept and only marked
            // "D", so it drops out of every later refresh.
            mPm.deleteObjects(mRoleEntryInfo, crit);

            // mark the role as deleted
            role.setStatus("D");
            mPm.saveObject(role);

            LocalTransaction.commit();
        }
        catch (Exception e1) {
            // Rollback local transaction, but okay if fails.
            try {
                LocalTransaction.rollback();
            }
            catch (Exception eignore) {
            }

            if (e1 instanceof PermissionException) {
                throw (PermissionException) e1;
            }
            if (e1 instanceof MappingException) {
                throw (MappingException) e1;
            }
            if (e1 instanceof SQLException) {
                throw (SQLException) e1;
            }

            throw new SQLException(e1.getMessage());
        }

        // auditing if not exception
        String sName = role.getName();
        Hashtable params = new Hashtable(1);
        params.put("role_name", sName);
        AuditData audit = new AuditData("perm_0003", "I",
                params);
        mAm.audit(audit);

        refreshRole();
    }

    /**
     * Gets all available AutomaticRoleAssignments in system, after refreshing
     * the cache.
     * 
     * @return List<AutomaticRoleAssignment> list of AutomaticRoleAssignment
     * @see #getAutomaticAssignmentsForRole(Role)
     */
    @Override
    public synchronized List getAutomaticRoles() {
        refreshAutoRole();
        return new ArrayList(mAutoRoles);
    }

    /**
     * Gets all cached AutomaticRoleAssignments in system.
     * 
     */
    public List getCachedAutomaticRoles() {
        // Returns a copy of the cache without a refresh; it is not synchronized, unlike
        // getAutomaticRoles.
        return new ArrayList(mAutoRoles);
    }

    /**
     * Create a new AutomaticRoleAssignment based on following parameters.
     * 
     */
    @Override
    public synchronized void createAutomaticAssignment(String matchingString,
            int matchType, Role role) throws PermissionException,
            MethodCheckException, SQLException, MappingException {
        mChecker
                .doCheck("com.ibm.workplace.elearn.permissions.RoleMgrImpl.createAutomaticAssignment");

        AutomaticRoleAssignment automaticRoleAssignment = new AutomaticRoleAssignment();
        automaticRoleAssignment.setMatchType(matchType);
        automaticRoleAssignment.setMatchingString(matchingString);
        automaticRoleAssignment.setRole(role);
        automaticRoleAssignment.setStatus("A");

        // variable used for auditing
        String mtype = matchTypeAsString(matchType);

        // auditing
        Hashtable params = new Hashtable(3);
        params.put("role_name", role.getName());
        params.put("matchstring", matchingString);
        params.put("matchtype", mtype);
        AuditData audit = new AuditData("perm_0004", "I",
                params);
        mAm.audit(audit);

        try {
            mPm.saveObject(automaticRoleAssignment);
        }
        catch (MappingException e) {
            // Log the error and flag an application failure
            _logger.fatal("err_ROLEMGR_FATAL_RUNTIME",
                    "Configure");
            SettingsManager.setApplicationFailure();

        }

        // update the automatic role cache.
        refreshAutoRole();
    }

    /**
     * Applies (assigns) a role to a user.
     * 
     * @param user
     * @param role
     */
    @Override
    public synchronized void createAppliedAssignment(User user, Role role)
            throws PermissionException, MethodCheckException, SQLException,
            MappingException {
        mChecker
                .doCheck("com.ibm.workplace.elearn.permissions.RoleMgrImpl.createAppliedAssignment");

        // The Role overload runs the same method check as this one, so a call through it is
        // checked twice.
        createAppliedAssignment(user, role.getOid());
    }

    /**
     * Applies (assigns) a role to a user.
     * 
     * @param user
     * @param roleOid
     */
    @Override
    public synchronized void createAppliedAssignment(User user, String roleOid)
            throws PermissionException, MethodCheckException, SQLException,
            MappingException {
        // No check is made for an existing assignment of the same role to the same user, and the
        // cached assignment counts are not refreshed.
        mChecker
                .doCheck("com.ibm.workplace.elearn.permissions.RoleMgrImpl.createAppliedAssignment");

        AppliedRoleAssignment assignment = new AppliedRoleAssignment();

        assignment.setUserOid(user.getOid());
        assignment.setRoleOid(roleOid);

        mPm.saveObject(assignment);

        // auditing
        Hashtable params = new Hashtable(2);
        // The role_name audit entry holds the role oid, not the role name.
        params.put("role_name", roleOid);
        params.put("user_name", user.getName());
        AuditData audit = new AuditData("perm_0005", "I",
                params);
        mAm.audit(audit);

    }

    /**
     * Deletes a role assignment. Automatic assignments are marked as deleted,
     * applied assignments are removed.
     * 
     * @param assignment
     */
    @Override
    public synchronized void deleteAssignment(RoleAssignment assignment)
            throws PermissionException, MethodCheckException, SQLException,
            MappingException {
        mChecker
                .doCheck("com.ibm.workplace.elearn.permissions.RoleMgrImpl.deleteAssignment");

        // Automatic assignments are only marked "D", so their rows stay, and the cache is
        // refreshed. Applied assignments are removed from their table with no cache refresh.
        if (assignment instanceof AutomaticRoleAssignment) {
            AutomaticRoleAssignment aAssignment = (AutomaticRoleAssignment) assignment;
            // mark this as deleted.
            aAssignment.setStatus("D");
            mPm.saveObject(aAssignment);
            refreshAutoRole();
        }
        else {
            mPm.deleteObject(assignment);
        }

        // auditing
        auditDeleteAssignment(assignment);
    }

    /**
     * Delete assignment (both AutomaticRoleAssignment or AppliedRoleAssignment)
     * based on OID. Nothing happens if OID is null or not found in the table.
     * 
     * @param oid is oid to delete
     */
    @Override
    public synchronized void deleteAssignmentByOid(String oid)
            throws PermissionException, MethodCheckException, SQLException,
            MappingException {
        // A null oid returns without any method check; otherwise the check happens in
        // deleteAssignment.
        if (oid == null) {
            return;
        }

        // Find object from either table
        Persistable p = mPm.findByKey(AutomaticRoleAssignment.class, oid);
        // The automatic table is searched first; an oid found there is never looked up among
        // applied assignments. findByKey does not filter by status, so an already deleted
        // automatic assignment is marked "D" again.
        if (p != null) {
            deleteAssignment((AutomaticRoleAssignment) p);
        }
        else {
            p = mPm.findByKey(AppliedRoleAssignment.class, oid);
            if (p != null) {
                deleteAssignment((AppliedRoleAssignment) p);
            }
        }

        // if not existing, do nothing.
        return;

    }

    /**
     * Delete assignments (AppliedRoleAssignment) based on userOid.
     * 
     * @param user is user whose assignments are deleted
     * @return int number of assignment deleted.
     */
    @Override
    public int deleteAssignmentsForUser(User user) throws PermissionException,
            MethodCheckException, SQLException, MappingException {
        // Bulk delete of every applied assignment of the user; unlike deleteAssignment there is no
        // method check, no audit record and no cache refresh. Returns the number of rows deleted.
        Criteria crit = new Criteria();
        crit.addElement(mAAUSerOidColInfo, "=", user.getOid());
        return mPm.deleteObjects(mAppliedAssignInfo, crit);
    }

    /**
     * Get the automatic role assignment based on OID.
     * 
     * @param oid
     * @return AutomaticRoleAssignment the AutomaticRoleAssignment requested.
     */
    @Override
    public AutomaticRoleAssignment getAutoRoleByOid(String oid) {
        // Reads the cache only; returns null for an unknown oid or one never loaded.
        return (AutomaticRoleAssignment) mAutoRoleOidMap.get(oid);
    }

    /**
     * Update an automatic assignment role.
     * 
     * @param autoRole
     */
    @Override
    public void updateAutoRole(AutomaticRoleAssignment autoRole)
            throws SQLException, MappingException {

        // The database row is written first, then the cached copy is updated so it matches without
        // a reload.
        mPm.saveObject(autoRole);
        // make sure cache is updated
        AutomaticRoleAssignment curAutoRole = getAutoRoleByOid(autoRole
				.getOid());
        if (curAutoRole != null) {
            // Only the matching string and match type are copied into the cached object; its role
            // and status stay as they were.
            curAutoRole.setMatchingString(autoRole.getMatchingString());
            curAutoRole.setMatchType(autoRole.getMatchType());
            // The cached object now matches the saved row, so its dirty flag is cleared.
            curAutoRole.clearDirty();
        }
        else {
            // synchronize on the container objects while changing them
            synchronized (mAutoRoles) {
                // An assignment not yet cached is added as it is, whatever its status.
                mAutoRoles.add(autoRole);
            }
            synchronized (mAutoRoleOidMap) {
                mAutoRoleOidMap.put(autoRole.getOid(), autoRole);
            }
        }
    }

    /**
     * Audits what happens when assignments are deleted.
     * 
     * @param assignment object of the assignment.
     */
    private void auditDeleteAssignment(RoleAssignment assignment)
            throws PermissionException, MethodCheckException, SQLException,
            MappingException {
        AutomaticRoleAssignment arole = null;
        AppliedRoleAssignment asrole = null;
        String mtype = null;

        if (assignment instanceof AutomaticRoleAssignment) {
            arole = (AutomaticRoleAssignment) assignment;
            mtype = matchTypeAsString(arole.getMatchType());
            String roleoid = arole.getRoleOid();
            Role myRole = null;
            String myrolename = "";

            // look up the role name in the cache
            myRole = localGetRoleByOid(roleoid);
            if (myRole != null) {
                myrolename = myRole.getName();
            }

            String mstring = arole.getMatchString();
            // Hashtable rejects null values, so a missing match string is stored as an empty
            // string.
            if (mstring == null) {
                mstring = "";
            }

            // auditing
            Hashtable params = new Hashtable(3);
            params.put("role_name", myrolename);
            params.put("matchstring", mstring);
            params.put("matchtype", mtype);
            AuditData audit = new AuditData("perm_0006", "I",
                    params);
            mAm.audit(audit);
        }
        else {
            asrole = (AppliedRoleAssignment) assignment;
            String roleoid = asrole.getRoleOid();
            // look up the role name in the cache
            Role myRole = null;
            String myrolename = "";
            myRole = localGetRoleByOid(roleoid);
            if (myRole != null) {
                myrolename = myRole.getName();
            }

            String useroid = asrole.getUserOid();
            String username = "";
            if (useroid != null) {
                try {

                    UserModule userModule = (UserModule) ServiceLocator
                            .getService("com.ibm.workplace.elearn.user.UserModule");

                    User user = userModule
                            .getUserByOid_unchecked(useroid);
                    if (user != null) {
                        username = user.getName();
                    }
                }
                catch (ServiceException e) {
                    // service not available, put the oid instead
                    username = useroid;
                }
                catch (BusinessException e) {
                    // user could not be read, put the oid instead
                    username = useroid;
                }
            }
            // auditing
            Hashtable params = new Hashtable(2);
            params.put("role_name", myrolename);
            params.put("user_name", username);
            AuditData audit = new AuditData("perm_0007", "I",
                    params);
            mAm.audit(audit);
        }
    }

    /**
     * Debug dumps the role and all its permissions to the log. If permissions
     * expand across multiple entries, duplicates may appear.
     * 
     * @param role to dump
     */
    private void dumpRole(Role role) {
        // Returns before building the text when trace is off, so a refresh does no formatting
        // work.
        if (!_logger.isTraceDebugEnabled())
            return;

        StringBuffer strbuf = new StringBuffer();

        strbuf.append(MessageFormat.format("\r\nRole [{0}]", new Object[] { role
                .getName() }));

        // dump role entries
        List entries = role.getRoleEntries();
        for (Iterator i = entries.iterator(); i.hasNext();) {
            RoleEntry entry = (RoleEntry) i.next();

            // dump permissions
            List permissions = entry.getPermissions();
            for (Iterator k = permissions.iterator(); k.hasNext();) {
                Permission perm = (Permission) k.next();
                strbuf.append(MessageFormat.format(
                        "\r\n  - Permission [{0}], [{1}]", new Object[] {
                                new Integer(perm.getPermId()),
                                perm.getName() }));
            }
        }
        strbuf.append("\r\n\r\n");

        _logger.traceDebug("RoleMgrImpl", "dumpRole", strbuf.toString());
    }

    /**
     * Updates all permissions for input Roles. Each role entry gets its
     * permission together with the cascaded permissions.
     * 
     * @param roles List<Role>
     */
    private void updatePermissions(Collection roles) {
        if (_logger.isTraceDebugEnabled()) {
            _logger.traceDebug("RoleMgrImpl", "updatePermissions",
                    _logger.getString("DebugMessageid1"));
        }

        try {
            for (Iterator i = roles.iterator(); i.hasNext();) {
                Role role = (Role) i.next();

                // -- Updates each role entry's permission.
                if (_logger.isTraceDebugEnabled()) {
                    _logger.traceDebug("RoleMgrImpl", "updatePermissions",
                            _logger.getString("DebugMessageid8", new Object[] {
                                    role.getOid(), role.getName()}));
                }
                List roleEntries = role.getRoleEntries();
                for (Iterator j = roleEntries.iterator(); j.hasNext();) {
                    List permList = new ArrayList();

                    RoleEntry entry = (RoleEntry) j.next();

                    // the entry's own permission
                    Permission perm = mPermsMgr.getPermissionByOid(entry
                            .getPermOid());
                    // Each entry's permission list is rebuilt from scratch: the entry's own
                    // permission first, then every cascaded permission below it.
                    permList.add(perm);

                    // add the children of Permission
                    List cachedPermissions = mPermsMgr.getCascadedPermissions(entry.getPermOid());
                    permList.addAll(cachedPermissions);
                    entry.setPermissions(permList);
                }

                // -- Dump role and permissions.
                dumpRole(role);
            }

        }
        catch (MappingException e) {
            // A MappingException flags the whole application as failed; an SQLException is only
            // logged. Either way, roles processed before the error keep their new lists and the
            // rest keep their old ones.
            _logger.fatal("err_ROLEMGR_ERROR_CACHE_REFRESH", "Configure",
                    new Object[] { e.getMessage() }); // Internal error
            SettingsManager.setApplicationFailure();
        }
        catch (SQLException e) {
            _logger.error("err_ROLEMGR_ERROR_CACHE_REFRESH", "Configure",
                    new Object[] { e.getMessage() }, e);
        }
    }

    /**
     * Update the explicit assignment count for a single role.
     * 
     */
    private void updateExplicitAssignCount(Role role) throws MappingException,
            SQLException {
        if (_logger.isTraceDebugEnabled()) {
            _logger.traceDebug("RoleMgrImpl", "updateExplicitAssignCount",
                    _logger.getString("DebugMessageid9", new Object[] { role
                            .getName() }));
        }
        // get the count for AppliedRoleAssignment based on role oid.
        TableInfo tabInfo = mPm.getTableInfo(AppliedRoleAssignment.class);
        ColumnInfo colInfo = tabInfo.getColumn("role_oid");
        ColumnInfo colCount = new ColumnInfo(tabInfo, "COUNT(*)",
                Types.INTEGER);
        int assignNumber = 0;
        int automaticAssignNumber = 0;
        Criteria crit = new Criteria();
        crit.addElement(colInfo, "=", role.getOid());
        SQLQuery query = new SQLQuery(crit);
        query.addSelect(colCount);
        ValueList list = mPm.getListOfValues(query);
        // With no result row the count stays 0.
        if (list.first()) {
            assignNumber = list.getInt(0);
        }

        // get the count for AutomaticRoleAssingment based on role OID and status
        tabInfo = mPm.getTableInfo(AutomaticRoleAssignment.class);
        colInfo = tabInfo.getColumn("role_oid");
        ColumnInfo statusoid = tabInfo.getColumn("status");
        colCount = new ColumnInfo(tabInfo, "COUNT(*)", Types.INTEGER);
        crit = new Criteria();
        crit.addElement(colInfo, "=", role.getOid());
        crit.addElement(statusoid, "=", "A");
        query = new SQLQuery(crit);
        query.addSelect(colCount);
        list = mPm.getListOfValues(query);
        if (list.first()) {
            automaticAssignNumber = list.getInt(0);
        }

        // NumExplicitAssignments holds applied plus active automatic assignments, and
        // NumAutoAssignments holds only the automatic ones. Example: 3 applied rows and 2 active
        // automatic rows give 5 and 2.
        int rolecount = assignNumber + automaticAssignNumber;
        role.setNumExplicitAssignments(rolecount);
        role.setNumAutoAssignments(automaticAssignNumber);

        if (_logger.isTraceDebugEnabled()) {
            _logger.traceDebug("RoleMgrImpl", "updateExplicitAssignCount", 
                    _logger.getString("DebugMessageid10", new Object[]{String.valueOf(rolecount) }));
        }
    }

    /**
     * Updates the explicit assignment counts for Roles. This information is used
     * in case when roles are deleted to verify that the role is not in use. The
     * count is the number of users which are explicitly or automatically assign
     * roles. We also keep track of the number of the Automatic Role Assignments.
     * 
     * A populated count = explicit count + automatic roles count
     * 
     * @param roles List<Role>
     */
    private void updateExplicitAssignCounts(Collection roles) {
        if (_logger.isTraceDebugEnabled()) {
            _logger.traceDebug("RoleMgrImpl", "updateExplicitAssignCounts",
                    _logger.getString("DebugMessageid2"));
        }
        try {
            // get the count for AppliedRoleAssignment based on role oid.
            TableInfo tabInfo = mPm
                    .getTableInfo(AppliedRoleAssignment.class);
            ColumnInfo colInfo = tabInfo.getColumn("role_oid");
            // The count columns are built once and reused for every role in the loop.
            ColumnInfo colCount = new ColumnInfo(tabInfo, "COUNT(*)",
                    Types.INTEGER);

            // get the count for AutomaticAssignRole based on role OID and status.
            TableInfo autoassign = mPm
                    .getTableInfo(AutomaticRoleAssignment.class);
            ColumnInfo autosign = autoassign.getColumn("role_oid");
            ColumnInfo statusoid = autoassign.getColumn("STATUS");
            ColumnInfo actualautocount = new ColumnInfo(autoassign, "COUNT(*)",
                    Types.INTEGER);

            int assignNumber = 0;
            int assignAutoNumber = 0;

            for (Iterator i = roles.iterator(); i.hasNext();) {
                Role role = (Role) i.next();

                // Get the number of entries in AppliedRoleAssignment
                Criteria crit = new Criteria();
                crit.addElement(colInfo, "=", role.getOid());
                SQLQuery query = new SQLQuery(crit);
                query.addSelect(colCount);
                ValueList list = mPm.getListOfValues(query);
                // The boolean from first() is not checked here, unlike updateExplicitAssignCount.
                list.first();
                assignNumber = list.getInt(0);

                // Get the number of entries in AutomaticRoleAssignment
                crit = new Criteria();
                crit.addElement(autosign, "=", role.getOid());
                crit.addElement(statusoid, "=", "A");
                query = new SQLQuery(crit);
                query.addSelect(actualautocount);
                list = mPm.getListOfValues(query);
                list.first();
                assignAutoNumber = list.getInt(0);

                // Set the role with the count
                int rolecount = assignNumber + assignAutoNumber;
                role.setNumExplicitAssignments(rolecount);
                role.setNumAutoAssignments(assignAutoNumber);

                if (_logger.isTraceDebugEnabled()) {
                    _logger
                            .traceDebug("RoleMgrImpl",
                                    "updateExplicitAssignCounts",
                                    _logger
                                            .getString(
                                                    "DebugMessageid10",
                                                    new Object[] { new Integer(
                                                            rolecount) }));
                }
            }
        }
        catch (MappingException e) {
            // An error stops the loop, so the roles not yet reached keep their previous counts.
            _logger.fatal("err_ROLEMGR_ERROR_CACHE_REFRESH", "Configure",
                    new Object[] { e.getMessage() }); // Internal error
            SettingsManager.setApplicationFailure();
        }
        catch (SQLException e) {
            _logger.error("err_ROLEMGR_ERROR_CACHE_REFRESH", "Configure",
                    new Object[] { e.getMessage() }, e);
        }
    }

    /**
     * Refresh the internal role cache and reload the appropriate objects.
     */
    public synchronized void refreshRole() {
        if (_logger.isTraceDebugEnabled()) {
            _logger.debug("info_ROLEMGR_REFRESH");
        }

        try {
            // If this load throws, the old cache stays in place. Any exception below it is
            // swallowed, so callers cannot tell whether the refresh succeeded.
            mRoleColl = mPm.getRecursiveFullAssociation(Role.class);

            // only keep the Role marked as available
            for (Iterator i = mRoleColl.iterator(); i.hasNext();) {
                Role role = (Role) i.next();
                // Only status "A" (either case) stays cached; deleted roles ("D") are dropped
                // here.
                if (!role.getStatus().equalsIgnoreCase("A")) {
                    i.remove();
                }
            }

            // rebuild the caches
            clearMaps();
            populateMaps();

            // update the permissions for each role
            updatePermissions(mRoleColl);

            // then the explicit assignment counts
            updateExplicitAssignCounts(mRoleColl);

        }
        catch (Exception e) {
            // errors are ignored
        }
    }

    /**
     * Refresh automatic role cache.
     */
    public synchronized void refreshAutoRole() {
        if (_logger.isTraceDebugEnabled()) {
            _logger.debug("info_ROLEMGR_REFRESH");
        }
        try {
            // automatic role
            Criteria crit = new Criteria();
            TableInfo tabInfo = mPm
                    .getTableInfo(AutomaticRoleAssignment.class);
            ColumnInfo colstatus = tabInfo.getColumn("status");
            crit.addElement(colstatus, "=", "A");
            SQLQuery query = new SQLQuery(crit);
            mAutoRoles = mPm.getListOfObjects(AutomaticRoleAssignment.class,
                    query);

            // rebuild the caches
            clearMaps();
            // The role maps are rebuilt from the current mRoleColl without reloading roles, so the
            // freshly read automatic assignments get linked to the cached Role objects again.
            populateMaps();

            // update the permissions for each role
            updatePermissions(mRoleColl);

            // then the explicit assignment counts
            updateExplicitAssignCounts(mRoleColl);
        }
        catch (Exception e) {
            // errors are ignored
        }
    }

    /**
     * Maps type number to textual description.
     * 
     * @param matchTypenumber is number to get text for
     * @return a String of the description
     */
    private String matchTypeAsString(int matchTypenumber) {
        String matchType = null;

        // Used only for audit text; any value outside 0 to 3 is audited as "unknown".
        switch (matchTypenumber) {
        case 0:
            matchType = "name";
            break;
        case 1:
            matchType = "group";
            break;
        case 2:
            matchType = "attribute";
            break;
        case 3:
            matchType = "missing attribute";
            break;
        default:
            matchType = "unknown";
        }
        return matchType;
    }

}
