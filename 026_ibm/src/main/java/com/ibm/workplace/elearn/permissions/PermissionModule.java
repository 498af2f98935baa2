package com.ibm.workplace.elearn.permissions;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.ValueList;
import com.ibm.workplace.elearn.module.DuplicateException;
import com.ibm.workplace.elearn.user.User;

import java.sql.SQLException;
import java.util.List;

/**
 * This is the PermissionModule provides services to manage permissions
 *  
 */
public interface PermissionModule {

	/**
	 * Registry key; it equals this interface's fully qualified name.
	 */
	public static final String SERVICE_NAME = "com.ibm.workplace.elearn.permissions.PermissionModule";

	public static final int MAX_CATEGORY = 8;

	public List getAllPermissions();
	
	public List getPermissionsInCategory(int category);

	public List getAllRoles();

	/*
	 * This allows getting the PermissionSet associated with a Role that is not
	 * persistent
	 */
	public PermissionSet getPermissionSetForRole(Role role);

	/*
	 * This allows getting the Permission associated with a permission name
	 */
	public Permission getPermission(String permName);

	/**
	 * To get a role
	 * 
	 * @param oid -
	 *            The oid of a role
	 * @return role - Role details
	 */
	public Role getRole(String oid) throws MappingException, SQLException;

	/**
	 * To create a role
	 * 
	 * @param name -
	 *            A new role
	 * @return role - Role details
	 */
	public Role createRole(String name) throws DuplicateException,
			PermissionException, MethodCheckException, MappingException,
			SQLException;

	/*
	 * This allows creating a role with a description.
	 */
	public Role createRole(String name, String description)
			throws DuplicateException, PermissionException,
			MethodCheckException, MappingException, SQLException;

	/**
	 * Creates a role with a description and the named permissions in one call.
	 */
	public Role createRole(String name, String description, String[] perms)
			throws DuplicateException, PermissionException,
			MethodCheckException, MappingException, SQLException;

	/*
	 * This allows removing a Role.
	 */
	public void deleteRole(String roleOid) throws PermissionException,
			MethodCheckException, MappingException, SQLException;

	/*
	 * This allows for adding/removing Permissions after the Role has been
	 * created.
	 */
	public void addPermissionsToRole(String roleOid, String[] perms)
			throws PermissionException, MethodCheckException,
			MappingException, SQLException;

	/**
	 * Counterpart of addPermissionsToRole, taking the same role oid and permissions.
	 */
	public void removePermissionsFromRole(String roleOid, String[] perms)
			throws PermissionException, MethodCheckException,
			MappingException, SQLException;
	
	/**
	 * Replaces the given role's permissions within one category.
	 */
	public void overwriteRolePermissionsInCategory(String roleOid,
			String[] perms, int category)
			throws PermissionException, MethodCheckException, MappingException,
			SQLException;

	/**
	 * Takes a Role object rather than a name, and declares only PermissionException, with no
	 * database exceptions.
	 */
	public void setRolePermissionsInCategory(Role role, String[] perms,
		int category) throws PermissionException;

	/**
	 * Looks the role up by oid, not by name.
	 */
	public List getRolePermissionsInCategory(String roleOid, int category)
			throws PermissionException, MappingException, SQLException;
	

	/**
	 * Persists changes made to a Role object. DuplicateException is declared, as for createRole.
	 */
	public void saveUpdatedRole(Role r) throws DuplicateException,
			PermissionException, MappingException, SQLException,
			MethodCheckException;

	/**
	 * Variant of the Role-based assignment that takes the role's oid instead.
	 */
	public void createAssignment(String matchingString, int matchType,
			String roleOid) throws PermissionException, MethodCheckException,
			MappingException, SQLException;

	/***************************************************************************
	 * One can assign a role to a user. Many users can be assigned to one role.
	 */
	public void createAssignment(String matchingString, int matchType, Role role)
			throws PermissionException, MethodCheckException,
			MappingException, SQLException;

	/**
	 * Variants that assign a role directly to a user, by role oid or by Role object.
	 */
	public void createAssignment(User user, String roleOid)
			throws PermissionException, MethodCheckException,
			MappingException, SQLException;

	public void createAssignment(User user, Role role)
			throws PermissionException, MethodCheckException,
			MappingException, SQLException;

	/*
	 * Generic utility function to assign multiple roles to a user.
	 */
	public void setAssignmentsForUser(User user, String[] roleOids)
			throws PermissionException, MethodCheckException,
			MappingException, SQLException;

	/*
	 * To add a new role assignment for a user keeping the existing assignments
	 * intact.
	 */
	public void addAssignmentsToUsers(User[] users, String[] roleOids)
			throws PermissionException, MethodCheckException, SQLException,
			MappingException;

	/**
	 * Counterpart of addAssignmentsToUsers for the same users and role oids.
	 */
	public void deleteAssignmentsFromUsers(User[] users, String[] roleOids)
			throws PermissionException, MethodCheckException, SQLException,
			MappingException;

	/*
	 * To delete a role assignment for a user.
	 */
	public void deleteAssignment(RoleAssignment ra) throws PermissionException,
			MethodCheckException, SQLException, MappingException;

	/**
	 * Deletes an assignment identified only by its oid.
	 */
	public void deleteAssignmentByOid(String assignOid)
			throws PermissionException, MethodCheckException, SQLException,
			MappingException;

	/**
	 * Lists automatic assignments, separate from those made explicitly.
	 */
	public List getAutomaticRoleAssignments();

	public List getAutomaticAssignmentsForRole(Role role);

	/**
	 * Returns user oids as a ValueList rather than a List of users.
	 */
	public ValueList getUserOIDsAssignedToRole(Role role);

	public List getAppliedRolesForUser(User user);

	public List getAutomaticRolesForUser(User user);

	/**
	 * Returns the assignments themselves, where getAppliedRolesForUser returns roles.
	 */
	public List getAppliedRoleAssignmentsForUser(User user);
}
