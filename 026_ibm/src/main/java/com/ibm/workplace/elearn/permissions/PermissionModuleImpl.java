package com.ibm.workplace.elearn.permissions;

import com.ibm.workplace.db.persist.Database;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.module.BaseMdl;
import com.ibm.workplace.elearn.module.DuplicateException;
import com.ibm.workplace.elearn.service.Initializable;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.LocalTransaction;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This module implementation for the permission module retains the state of the
 * permission module. It is used to retrieve/modify the permission settings
 */
public class PermissionModuleImpl 
   extends BaseMdl
   implements PermissionModule,
              PermissionConstants,
              Initializable
{
   /**
    * The single logger instance that PermissionsLogMgr holds for the whole package.
    */
   private static LogMgr _logger = PermissionsLogMgr.get();

   //****************************************************************************
   //
   //  Private Variables
   //
   //****************************************************************************
// a role mgr instance
   private RoleMgr mRoleMgr;
   /**
    * Set only by init(). Every public method dereferences these services without a null check, so
    * none may be called before init() completes.
    */
   private PermissionManager mPermMgr;
   private com.ibm.workplace.elearn.user.MatchService mMatchEngine = null;
   
   //****************************************************************************
   //
   //  Public Methods
   //
   //****************************************************************************
   
   /**
    * Base module type initialization
    */
   public void init() throws Exception
   {
      // Base initialization runs first. The three services are then looked up by their interface
      // names.
      super.init();
      mRoleMgr = (RoleMgr) ServiceLocator.getService("com.ibm.workplace.elearn.permissions.RoleMgr");
      mPermMgr = (PermissionManager) ServiceLocator.getService("com.ibm.workplace.elearn.permissions.PermissionManager");
      mMatchEngine = (com.ibm.workplace.elearn.user.MatchService)
         ServiceLocator.getService("com.ibm.workplace.elearn.user.MatchService");
   }


   /**
    * Returns a list of permission objects for convenience purposes
    * 
    * @return 
    */
   public List getAllPermissions()
   {
      return mPermMgr.getAllPermissions();
   }
   
   /**
    * Returns a list of permission objects within a given category for convenience purposes
    * 
    * @return 
    */
   public List getPermissionsInCategory(int category)
   {
      return mPermMgr.getPermissionsInCategory(category);
   }

   /** 
    * Returns a collection of all role objects, with no contained entries
    */
   public List getAllRoles()
   {
      return mRoleMgr.getAllRoles();
   }
   
   /**
    * Returns an array of permissions that a user has after applied and automatic roles
    * have been resolved and permissions within those roles are summed
    * 
    * @param user
    * @return
    */
   public List getPermissionsForUser(User user)
   {
      // Each permission is held only once. A role reached both automatically and by direct
      // assignment, or two roles sharing a permission, adds it a single time. contains() relies on
      // Permission.equals and scans the list, so the merge is quadratic in the number of
      // permissions. Null entries are skipped.
      ArrayList permissions = new ArrayList();

      // get roles for user
      List roles = getRoles(user);

      // walk through roles and collect permissions
      Iterator iter = roles.iterator();
      while (iter.hasNext())
      {
         Role role = (Role) iter.next();
         List rolePermissions = role.getAllPermissions();

         Permission permission;
         Iterator iter2 = rolePermissions.iterator();
         while (iter2.hasNext())
         {
            permission = (Permission) iter2.next();
            if ((null != permission) &&
                !permissions.contains(permission))
               permissions.add(permission);
         }
      }

      return permissions;
   }


   /**
    * Resolves the list of automatic roles a user gets
    *
    * @param user
    * @return a list of role objects that the user has
    */
   protected List getUserAutomaticRoles(User user)
   {
      // findMatches receives every automatic assignment and returns the subset matching this user.
      // The same role reached through two matching assignments appears twice in the result.
      Collection autoRoleAssignments = mMatchEngine.findMatches(mRoleMgr.getAutomaticRoles(), // all auto role assignments
                                                                user);  //returned will be the set that apply for the user
      ArrayList roles = new ArrayList();

      Iterator iter = autoRoleAssignments.iterator();
      while (iter.hasNext()) {
         AutomaticRoleAssignment arm = (AutomaticRoleAssignment) iter.next();
         roles.add(arm.getRole());
      }
      
      return roles;
   }
   
   /**
    * Gets the set of roles for the given user.
    * @param user The user whose roles are requested.
    * @return the set of roles.
    */
   protected List getRoles(User user)
   {
      // get automatic roles
      Collection autoAssignments = mMatchEngine.findMatches(mRoleMgr.getAutomaticRoles(), // all auto role assignments
                                                            user);  //returned will be the set that apply for the user
      // This resolves automatic roles the same way as getUserAutomaticRoles, then appends the
      // directly applied roles. No duplicates are removed, so a role both matched and applied is
      // listed twice; getPermissionsForUser tolerates this.
      ArrayList roles = new ArrayList();

      Iterator iter = autoAssignments.iterator();
      while (iter.hasNext()) {
         AutomaticRoleAssignment arm =
            (AutomaticRoleAssignment) iter.next();
         roles.add(arm.getRole());
      }
      
      // get roles applied to user through applied assignment table
      String userOid = user.getOid();
      // user must be non-null, since its oid keys the applied-assignment lookup.
      List assignedRoles = mRoleMgr.getAppliedRolesForUserOid(userOid);
      roles.addAll(assignedRoles);

      return roles;
   }
   
   /**
    * Loads a role's permissions into a new PermissionSet object, and returns it.
    */
   public PermissionSet getPermissionSetForRole(Role role)
   {
      // The bit vector is sized to the total number of known permissions, so every permission id
      // must lie in 0..count-1. With 12 permissions, ids 0 through 11 fit.
      PermissionSet set = new PermissionSet(getAllPermissions().size());
      List permissions = role.getAllPermissions();
      
      Iterator iter = permissions.iterator();
      while (iter.hasNext()) {
         Permission permission = (Permission)iter.next();
         if (permission != null) {
            set.setState(permission.getPermId(), true);
         }
      }
      
      return set;
   }
   
   /**
    * Writes every role and its permissions to the debug trace
    */
   private void logPermissions()
   {
      // Every trace call is guarded by its level check, so message lookups and argument arrays are
      // built only when that level is on.
      if (_logger.isTraceEntryExitEnabled()) {
         _logger.traceEntry("com.ibm.workplace.elearn.permissions.PermissionModuleImpl", "logPermissions");
      }
      if (_logger.isTraceDebugEnabled())
      {
         _logger.traceDebug("PermissionModuleImpl", "logPermissions", "*****************");
      }
      if (_logger.isTraceDebugEnabled())
      {
         _logger.traceDebug("PermissionModuleImpl", "logPermissions", _logger.getString("DebugMessageid5"));
      }
      List roles = mRoleMgr.getAllRoles();
      for (Iterator roleIt = roles.iterator(); roleIt.hasNext();) {
         Role role = (Role)roleIt.next();
         Iterator permIt = role.getAllPermissions().iterator();
         if (_logger.isTraceDebugEnabled())
         {
            _logger.traceDebug("PermissionModuleImpl", "logPermissions", _logger.getString("DebugMessageid5", new Object[] {role.getName()}));
         }
         // A role with no entries gets a single message and is then skipped.
         if (!permIt.hasNext()) {
            if (_logger.isTraceDebugEnabled())
            {
               _logger.traceDebug("PermissionModuleImpl", "logPermissions", _logger.getString("DebugMessageid4"));
            }
            continue;
         }
         while (permIt.hasNext()) {
            Permission permission = (Permission)permIt.next();
            if (permission != null) {
               if (_logger.isTraceDebugEnabled())
               {
                  _logger.traceDebug("PermissionModuleImpl", "logPermissions", _logger.getString("DebugMessageid7", new Object[] {permission.getName()}));
               }
            }
         }
      }
      if (_logger.isTraceEntryExitEnabled()) {
         _logger.traceExit("com.ibm.workplace.elearn.permissions.PermissionModuleImpl", "logPermissions");
      }
   }
   
   /**
    * Returns the permission with the given name
    * @param permissionName The name of the permission
    * @return The permission with the given name
    */
   public Permission getPermission(String permissionName) {
      return mPermMgr.getPermissionByName(permissionName);
   }

   /**
    * Returns the role with the given oid
    * 
    * @param oid
    * @return 
    */
   public Role getRole(String oid)
      throws MappingException,
             SQLException
   {
      return mRoleMgr.getRoleByOid(oid);
   }

   /**
    * Creates a new named role
    * 
    * @param name
    * @return 
    */
   public Role createRole(String name)
      throws DuplicateException,
             PermissionException,
             MethodCheckException,
             MappingException,
             SQLException
   {
      return createRole(name, null, null);
   }

   /**
    * Creates a new named and described role
    * 
    * @param name
    * @param description
    * @return 
    */
   public Role createRole(String name,
                          String description)
      throws DuplicateException, PermissionException, MethodCheckException,
             MappingException, SQLException
   {
      return createRole(name, description, null);
   }

   /**
    * Creates a new named, described, and permission contained role
    * 
    * @param name
    * @param description
    * @param permissionOids 
    * @return 
    */
   public Role createRole(String name,
                          String description,
                          String permissionOids[])
   throws DuplicateException, PermissionException, MethodCheckException,
          MappingException, SQLException
   {
      // New roles are always created active with status "A", which Role.isActive tests for.
      Role role = new Role();
      role.setName(name);
      role.setDescription(description);

      // mark it active
      role.setStatus("A");

      // Entries are built before addRole, so an unknown permission oid throws PermissionException
      // before anything is written. Category 0 is irrelevant here because category checking is
      // off.
      if (permissionOids != null) {
         // create convenience containers
         role.setRoleEntries(createEntriesOid(permissionOids, role, 0, false));
      }

      mRoleMgr.addRole(role);

      // Returns the stored role looked up again by name, rather than the local instance built
      // above.
      return mRoleMgr.getRoleByName(name);
   }

   /**
    * Deletes the role with the given oid from the database
    *
    * @param roleOid
    */
   public void deleteRole(String roleOid) throws PermissionException,
          MethodCheckException, MappingException, SQLException
   {
      Role role = mRoleMgr.getRoleByOid(roleOid);
      // An unknown oid is silently ignored, unlike the methods that go through findRole.
      if(role != null)
         mRoleMgr.deleteRole(role);
   }

   /**
    * Add the list of permissions to the role
    * @param roleOid
    * @param permissionOids
    */
   public void addPermissionsToRole(String roleOid,
                                    String[] permissionOids)
      throws PermissionException,
             MethodCheckException,
             MappingException,
             SQLException
   {
      // A null array is a no-op, while an empty array still rewrites the role.
      if (permissionOids == null)
      {
         return;
      }

      Role role = findRole(roleOid);

      List entries = role.getRoleEntries();
      // The role's own entry list is extended in place. createEntriesOid validates every oid
      // first, so one unknown oid throws before the list is touched. Permissions the role already
      // has are not added again.
      mergeRoleEntryLists(entries, createEntriesOid(permissionOids, role, 0, false));
      role.setRoleEntries(entries);

      // update database
      try
      {
         // A DuplicateException from the update is swallowed, and the method returns normally.
         mRoleMgr.updateRole(role);
      }
      catch (DuplicateException e) {} // ignored
   }

   /**
    * Remove the list of permissions from the role
    *
    * @param roleOid
    * @param permissionOids
    */
   public void removePermissionsFromRole(String roleOid,
                                         String[] permissionOids)
      throws PermissionException,
             MethodCheckException,
             MappingException,
             SQLException
   {
      if (permissionOids == null)
      {
         return;
      }

      Role role = findRole(roleOid);

      // run through each desired permission and remove its entry if present.
      Permission permission;
      // This is the role's live list, so removals change the in-memory role immediately. An
      // unknown oid later in the array throws before updateRole, which leaves the database
      // unchanged but the role object already altered.
      List entries = role.getRoleEntries();
      Iterator iter;
      for (int i = 0; i < permissionOids.length; i++)
      {
         RoleEntry entry;

         permission = mPermMgr.getPermissionByOid(permissionOids[i]);

         if (permission != null)
         {
            iter = entries.iterator();
            while (iter.hasNext())
            {
               entry = (RoleEntry) iter.next();
               if (permission.getOid().equals(entry.getPermOid()))
               {
                  // Removing through the list and breaking at once avoids a
                  // ConcurrentModificationException from the iterator. Only the first entry for
                  // each permission is removed.
                  entries.remove(entry);
                  break;
               }
            }
         }
         else
            throw new PermissionException(_logger.getString("err_unable_to_find_specified_permission", new Object[] {new String[] {permissionOids[i]}}));
      }

      // assign to the role
      role.setRoleEntries(entries);

      // update database
      try
      {
         mRoleMgr.updateRole(role);
      }
      catch (DuplicateException e) {} // ignored
   }


   /**
    * Remove all permissions of the specified category and add the specified list of permissions to the role
    *
    * @param roleOid
    * @param permissionOids
    * @param category
    */
   public void overwriteRolePermissionsInCategory(String roleOid,
                                                  String[] permissionOids,
                                                  int category)
      throws PermissionException,
             MethodCheckException,
             MappingException,
             SQLException
   {
      if (permissionOids == null)
      {
         return;
      }

      Role role = findRole(roleOid);

      // permissions that don't belong to this category remain, run through all
      // permissions and build a list that do not belong to this category
      List entries = new ArrayList();
      // Entries outside the target category are copied into a new list, so the role stays
      // untouched if the incoming oids fail validation. Each existing entry's permission must
      // resolve, because its category is read without a null check.
      int permsCnt = role.getRoleEntries().size();
      RoleEntry entry;
      List permissions = role.getRoleEntries();
      for (int i = 0; i < permsCnt; i++)
      {
         entry = (RoleEntry) permissions.get(i);
         if (category != mPermMgr.getPermissionByOid(entry.getPermOid()).getCategory())
            entries.add(entry);
      }

      // With category checking on, any unknown oid or any oid outside the category throws. An
      // empty array leaves the category with no permissions.
      mergeRoleEntryLists(entries, createEntriesOid(permissionOids, role, category, true));

      // assign to the role
      role.setRoleEntries(entries);

      // update database
      try
      {
         mRoleMgr.updateRole(role);
      }
      catch (DuplicateException e) {} // ignored
   }

   /**
    * NOTE: THIS DOES NOT UPDATE THE ROLE IN THE DATABASE
    * use another update request to update a role to the db
    */
   public void setRolePermissionsInCategory(Role role,
                                            String[] permOids,
                                            int category)
      throws PermissionException
   {

      // find all permissions that do not belong to this category and add them to
      // the entry list
      List entries = role.getRoleEntries();
      // A fresh list is built instead of editing the role's list in place.
      List consolidated = new ArrayList();
      int permCategory;
      Iterator iter = entries.iterator();
      while (iter.hasNext())
      {
         RoleEntry rEntry = (RoleEntry) iter.next();
         permCategory = mPermMgr.getPermissionCategory(rEntry.getPermOid());
         // Entries whose category lookup is negative are dropped, together with those of the
         // category being replaced.
         if ((permCategory != category) && (permCategory >= 0))
            consolidated.add(rEntry);
      }

      // build entries out of incoming permissions
      Permission permission;
      if (permOids != null)
      {
         for (int i = 0; i < permOids.length; i++)
         {
            // Unlike createEntriesOid, this skips unknown oids silently, and repeated oids yield
            // repeated entries. A null array simply clears the category.
            permission = mPermMgr.getPermissionByOid(permOids[i]);
            if (null != permission)
            {
               consolidated.add(new RoleEntry(role, permission));
            }
         }
      }

      // assign to the role
      role.setRoleEntries(consolidated);
   }

   /**
    * Saves changes to the name and description of a role
    * 
    * @param role
    */
   public void saveUpdatedRole(Role role)
      throws DuplicateException,
             PermissionException,
             MappingException,
             SQLException,
             MethodCheckException
   {
      mRoleMgr.updateRole(role);
   }

   /**
    * Return all permissions a role has within a particular
    * category
    */
   public List getRolePermissionsInCategory(String roleOid, int category)
      throws PermissionException,
             MappingException,
             SQLException
   {
      Role role = findRole(roleOid);
      List permissions = role.getAllPermissions();

      ArrayList categoryPerms = new ArrayList();
      Permission permission;
      Iterator iter = permissions.iterator();
      while (iter.hasNext())
      {
         permission = (Permission) iter.next();
         if (category == permission.getCategory())
            categoryPerms.add(permission);
      }

      return categoryPerms;
   }

   /**
    * Assign a role to a specific attribute/value pair
    * 
    * @param attributeName
    * @param relationOp
    * @param roleOid
    */
   public void createAssignment(String attributeName,
                                        int relationOp,
                                        String roleOid)
      throws PermissionException,
             MethodCheckException,
             MappingException,
             SQLException
   {
      Role role = findRole(roleOid);

      mRoleMgr.createAutomaticAssignment(attributeName, relationOp, role);
   }
   
   /**
    * Assign a role to a specific attribute/value pair
    * 
    * @param attributeName
    * @param relationOp
    * @param role
    */
   public void createAssignment(String attributeName, int relationOp,
         Role role) throws PermissionException,
         MethodCheckException, SQLException,
         MappingException
   {
      mRoleMgr.createAutomaticAssignment(attributeName, relationOp, role);
   }

   /**
    * Assign a role to a specific user
    *
    * @param user
    * @param roleOid
    */
   public void createAssignment(User user, String roleOid)
      throws PermissionException,
             MethodCheckException,
             MappingException,
             SQLException
   {
      Role role = findRole(roleOid);

      mRoleMgr.createAppliedAssignment(user, role);
   }
   
   /**
    * Assign a role to a specific user
    *
    * @param user
    * @param role
    */
   public void createAssignment(User user, Role role)
      throws PermissionException,
             MethodCheckException,
             SQLException,
             MappingException
   {
      mRoleMgr.createAppliedAssignment(user, role);
   }

   /**
    * Replaces the role assignments on the provided user
    *
    * @param user
    * @param roleOids
    */
   public void setAssignmentsForUser(User user, String roleOids[])
   throws PermissionException,
          MethodCheckException,
          MappingException,
          SQLException
   {
      // A null user is a no-op. A null roleOids array still deletes every applied assignment,
      // leaving the user with none.
      if (user == null)
      {
         return;
      }

      // a database context is required for the local transaction
      if(null == Database.getDatabaseContext())
         throw new SQLException(_logger.getString("err_general_exceptionid1"));

      // The failure is kept and rethrown from finally only after the rollback attempt. A rollback
      // error is swallowed so that the original cause reaches the caller. Declared types are
      // rethrown as they are. Anything else, including runtime exceptions, becomes an SQLException
      // that carries only the message.
      Exception throwAfterRollback = null;
      try
      {
         LocalTransaction.begin();

         // Delete and recreate happen inside one transaction, so if any creation fails, the
         // rollback restores the previous assignments.
         mRoleMgr.deleteAssignmentsForUser(user);
         
         //Now add the new ones.
         if (roleOids != null) {
            for (int ii = 0; ii < roleOids.length; ii++) {
               mRoleMgr.createAppliedAssignment(user, roleOids[ii]);
            }
         }
         
         LocalTransaction.commit();
      }
      catch (Exception err)
      {
         //try to roll it back.
         try{LocalTransaction.rollback();}catch(Exception e){}
         throwAfterRollback = err;
      }
      finally
      {
         if (throwAfterRollback != null)
         {
            if (throwAfterRollback instanceof PermissionException)
               throw (PermissionException) throwAfterRollback;
            else if (throwAfterRollback instanceof MappingException)
               throw (MappingException) throwAfterRollback;
            else if (throwAfterRollback instanceof SQLException)
               throw (SQLException) throwAfterRollback;
            else
               throw new SQLException(throwAfterRollback.getMessage());
         }
      }
   }

   /**
    * Assigns a role to one or more users
    *
    * @param users
    * @param roleOids
    */
   public void addAssignmentsToUsers(User users[], String roleOids[])
      throws PermissionException,
             MethodCheckException,
             SQLException,
             MappingException
   {
      // If either array is null, the call is a no-op and no transaction is started.
      if (users == null || roleOids == null)
      {
         return;
      }

      // a database context is required for the local transaction
      if(null == Database.getDatabaseContext())
         throw new SQLException(_logger.getString("err_general_exceptionid2"));

      // Uses the same rollback-then-rethrow handling as setAssignmentsForUser.
      Exception throwAfterRollback = null;
      try
      {
         LocalTransaction.begin();

         List        assignments;
         List        existingRoleOids;
         AppliedRoleAssignment assignment;
         int         userCnt = users.length;
         int         roleCnt = roleOids.length;
         String      roleOid;

         for (int i = 0; i < userCnt; i++)
         {
            // get the assignments for the user
            assignments = getAppliedRoleAssignmentsForUser(users[i]);
            existingRoleOids = new ArrayList();
            // collect the role oids for this user
            for (Iterator iter = assignments.iterator(); iter.hasNext();)
            {
               assignment = (AppliedRoleAssignment) iter.next();
               existingRoleOids.add(assignment.getRoleOid());
            }

            // for each desired role, create the assignment if it does not exist
            for (int j = 0; j < roleCnt; j++)
            {
               roleOid = roleOids[j];
               // Roles the user already holds are skipped, so repeating the call for the same
               // users adds nothing.
               if (!existingRoleOids.contains(roleOid))
                  mRoleMgr.createAppliedAssignment(users[i], roleOid);
            }
         }
         LocalTransaction.commit();
      }
      catch (Exception err)
      {
         //try to roll it back.
         try{LocalTransaction.rollback();}catch(Exception e){}
         throwAfterRollback = err;
      }
      finally
      {
         if (throwAfterRollback != null)
         {
            if (throwAfterRollback instanceof PermissionException)
               throw (PermissionException) throwAfterRollback;
            else if (throwAfterRollback instanceof MappingException)
               throw (MappingException) throwAfterRollback;
            else if (throwAfterRollback instanceof SQLException)
               throw (SQLException) throwAfterRollback;
            else
               throw new SQLException(throwAfterRollback.getMessage());
         }
      }
   }
   
   /**
    * Deletes a role from one or more users
    *
    * @param users
    * @param roleOids
    */
   public void deleteAssignmentsFromUsers(User users[], String roleOids[])
      throws PermissionException,
             MethodCheckException,
             SQLException,
             MappingException
   {
      if (users == null || roleOids == null)
      {
         return;
      }

      // a database context is required for the local transaction
      if(null == Database.getDatabaseContext())
         throw new SQLException(_logger.getString("err_general_exceptionid3"));

      // Uses the same rollback-then-rethrow handling as setAssignmentsForUser.
      Exception throwAfterRollback = null;
      try
      {
         LocalTransaction.begin();

         List        assignments;
         int         userCnt = users.length;
         // A fixed-size list view over the array, used only for contains().
         List        roleOidList = Arrays.asList(roleOids);
         String      roleOid;

         for (int i = 0; i < userCnt; i++)
         {
            // get the assignments for the user
            assignments = getAppliedRoleAssignmentsForUser(users[i]);

            // for each desired role, delete the assignment if it does exist
            for(Iterator iter = assignments.iterator(); iter.hasNext();)
            {
               AppliedRoleAssignment assignment = (AppliedRoleAssignment)iter.next();
               roleOid = assignment.getRoleOid();
               // Every applied assignment whose role is listed is deleted. Listed roles the user
               // lacks are ignored.
               if (roleOidList.contains(roleOid))
                  mRoleMgr.deleteAssignment(assignment);
            }
         }
         LocalTransaction.commit();
      }
      catch (Exception err)
      {
         //try to roll it back.
         try{LocalTransaction.rollback();}catch(Exception e){}
         throwAfterRollback = err;
      }
      finally
      {
         if (throwAfterRollback != null)
         {
            if (throwAfterRollback instanceof PermissionException)
               throw (PermissionException) throwAfterRollback;
            else if (throwAfterRollback instanceof MappingException)
               throw (MappingException) throwAfterRollback;
            else if (throwAfterRollback instanceof SQLException)
               throw (SQLException) throwAfterRollback;
            else
               throw new SQLException(throwAfterRollback.getMessage());
         }
      }
   }

   /**
    * Removes role assignment
    *
    * @param assignment
    */
   public void deleteAssignment(RoleAssignment assignment)
      throws PermissionException,
             MethodCheckException,
             SQLException,
             MappingException
   {
      mRoleMgr.deleteAssignment(assignment);
   }

   /**
    * Removes Role assignment
    *
    * @param assignmentOid
    */
   public void deleteAssignmentByOid(String assignmentOid)
      throws PermissionException,
             MethodCheckException,
             SQLException,
             MappingException
   {
      mRoleMgr.deleteAssignmentByOid(assignmentOid);
   }

   /**
    * Return all automatic assignment objects (mappings)
    *
    * @return  List of AutomaticRoleAssignments 
    */
   public List getAutomaticRoleAssignments()
   {
      return mRoleMgr.getAutomaticRoles();
   }

   /**
    * Return automatic assignments for a given role
    */
   public List getAutomaticAssignmentsForRole(Role role)
   {
      return mRoleMgr.getAutomaticAssignmentsForRole(role);
   }

   /**
    * Return a list of oids of all users for a given role
    *
    * @param role
    * @return  list of oids 
    */
   public ValueList getUserOIDsAssignedToRole(Role role)
   {
      return mRoleMgr.getUserOIDsAssignedToRole(role);
   }

   /**
    * Returns a list of role objects that are applied to the given user
    */
   public List getAppliedRolesForUser(User user)
   {
      String userOid = user.getOid();
      return mRoleMgr.getAppliedRolesForUserOid(userOid);
   }

   /**
    * Returns a list of automatic role objects that apply to a user 
    */
   public List getAutomaticRolesForUser(User user)
   {
      return getUserAutomaticRoles(user);
   }
   
   /**
    * Returns a list of AppliedRoleAssignment objects for a user's applied roles 
    */
   public List getAppliedRoleAssignmentsForUser(User user)
   {
      String userOid = user.getOid();
      return mRoleMgr.getAppliedRoleAssignmentsForUserOid(userOid);
   }

   //****************************************************************************
   //
   //  Private Methods
   //
   //****************************************************************************
   /**
    * Attempts to find the role, which if it cannot be found will throw an exception.
    * To reduce code, here.
    * 
    * @param oid
    * @return
    * @throws PermissionException
    */
   private Role findRole(String oid)
      throws PermissionException,
             MappingException,
             SQLException
   {
      // Shared lookup that turns a missing role into a PermissionException instead of returning
      // null.
      Role role = mRoleMgr.getRoleByOid(oid);
      if (role == null)
      {
         throw new PermissionException(_logger.getString("err_unable_to_find_spec_role", new Object[] {new String[] {oid}}));
      }

      return role;
   }

   /**
    * Create a list of role entries for the role using the provided list of permission oids
    *
    * @param permissionOids       String array with permission oids
    * @param role                 Role object to use as basis for entries
    * @param category             Category to limit entries to
    * @param checkCategory        Check permission categories if true
    * @return  ArrayList 
    */
   private ArrayList createEntriesOid(String permissionOids[],
                                   Role role,
                                   int category,
                                   boolean checkCategory)
      throws PermissionException
   {
      ArrayList entries = new ArrayList();

      // Throws on the first unknown oid, or, with checkCategory on, on the first oid outside
      // category, so no partial list is ever returned. Duplicate oids yield duplicate entries.
      for (int i = 0; i < permissionOids.length; i++)
      {
         Permission permission;
         permission = mPermMgr.getPermissionByOid(permissionOids[i]);
         if (permission == null)
            throw new PermissionException(_logger.getString("err_unable_to_find_specified_permission", new Object[] {new String[] {permissionOids[i]}}));

         if (checkCategory && (category != permission.getCategory()))
            throw new PermissionException(_logger.getString("err_permission_not_in_category", new Object[] {new String[] {permissionOids[i]}}));

         entries.add(new RoleEntry(role, permission));
      }

      return entries;
   }

   /**
    * Merges the additional role entries into the target list, skipping permissions it already has
    */
   private void mergeRoleEntryLists(List target, ArrayList additional)
   {
      RoleEntry entry;

      // walk through all old entries
      int permsCnt = target.size();
      // The permission oids already in target are collected once, up front. Deduplication is only
      // against target, so two additional entries for the same permission are both added, directly
      // into target.
      ArrayList targetPermOids = new ArrayList(permsCnt);
      for (Iterator iter = target.iterator(); iter.hasNext();)
      {
         entry = (RoleEntry) iter.next();
         targetPermOids.add(entry.getPermOid());
      }

      // walk through all the additional entries and add unique ones
      for (Iterator iter = additional.iterator(); iter.hasNext();)
      {
         entry = (RoleEntry) iter.next();
         if (!targetPermOids.contains(entry.getPermOid()))
            target.add(entry);
      }
   }

} // PermissionModuleImpl
