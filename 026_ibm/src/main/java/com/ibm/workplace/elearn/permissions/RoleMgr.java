package com.ibm.workplace.elearn.permissions;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.module.DuplicateException;
import com.ibm.workplace.elearn.user.User;

import java.sql.SQLException;
import java.util.List;

/**
 * Service contract for roles and for automatic and applied role assignments. Look it up under
 * SERVICE_NAME.
 */
public interface RoleMgr
{
	
   /**
    * UserPermissionsModuleImpl looks this service up by this constant, so it must match the name
    * it is registered under.
    */
   public static final String SERVICE_NAME = "com.ibm.workplace.elearn.permissions.RoleMgr";

   // Allows getting roles by "friendly" IDs (i.e. "System Administrators")
   public Role getRoleByName( String roleName )
      throws MappingException, SQLException;

   public Role getRoleByOid( String roleOID )
      throws MappingException, SQLException;

   public List getAllRoles();

   //
   // Automatic Role Assignments
   //
   // User must satisfy all ARAs for this role,
   // (ARAs are logically ANDed together)
   public List getAutomaticRoles();

   /**
    * UserPermissionsModuleImpl passes this list straight to the match service to find the
    * automatic roles a user qualifies for.
    */
   public List getCachedAutomaticRoles();

   // returns Role objects
   public List getAppliedRolesForUserOid( String userOID );
   
   /**
    * UserPermissionsModuleImpl passes the result to addAll, so this must return an empty list
    * rather than null when the user has no applied roles.
    */
   public List getCachedAppliedRolesForUserOid( String userOID );
   
   // returns RoleApplications objects
   public List getAppliedRoleAssignmentsForUserOid(String userOID);

   // returns all automatic assignments for a given role.
   public List getAutomaticAssignmentsForRole(Role role);

   // returns a ValueList of userOids matching that role (both implicitly and
   // explictly granted).   Sql Column name is "user_oid"
   public ValueList getUserOIDsAssignedToRole(Role role)  ;

   // Create/update:
   public void addRole(Role role)
      throws DuplicateException, PermissionException, MethodCheckException, SQLException, MappingException;

   public void updateRole(Role role)
      throws DuplicateException, PermissionException, SQLException, MappingException, MethodCheckException;

   public void deleteRole(Role role)
      throws PermissionException, MethodCheckException, SQLException, MappingException;

   public void createAutomaticAssignment(String matchingString, int matchType, Role role)
      throws PermissionException, MethodCheckException, SQLException, MappingException;


   public void createAppliedAssignment(User user, Role role)
      throws PermissionException, MethodCheckException, SQLException, MappingException;

   /**
    * Same as the User/Role overload, but it takes the role's oid instead of the Role object.
    */
   public void createAppliedAssignment( User user, String roleOID )
      throws PermissionException, MethodCheckException, SQLException, MappingException;

   public void deleteAssignment(RoleAssignment assignment )
      throws PermissionException, MethodCheckException, SQLException, MappingException;

   public void deleteAssignmentByOid( String assignOID )
      throws PermissionException, MethodCheckException, SQLException, MappingException;

   public int  deleteAssignmentsForUser(User user)
      throws PermissionException, MethodCheckException, SQLException, MappingException;

   public AutomaticRoleAssignment getAutoRoleByOid(String oid);

   /**
    * Unlike the other update methods, this one declares neither PermissionException nor
    * MethodCheckException.
    */
   public void updateAutoRole(AutomaticRoleAssignment autoAssign)
      throws SQLException, MappingException;

}
