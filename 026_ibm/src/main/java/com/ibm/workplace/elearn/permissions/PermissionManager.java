/*
 * Permission lookup service that finds permissions by name, OID, category or in bulk, plus
 * factories for method checkers and permission sets.
 */
package com.ibm.workplace.elearn.permissions;

import com.ibm.workplace.db.persist.MappingException;

import java.sql.SQLException;
import java.util.List;

/**
 * User-access permission manager
 */
public interface PermissionManager{

	/**
	 * MethodCheckerImpl.init passes this key to ServiceLocator.getService to obtain the
	 * implementation.
	 */
	public static final String SERVICE_NAME="com.ibm.workplace.elearn.permissions.PermissionManager";

	public Permission		getPermissionByName(String argName);					
	public List				getCascadedPermissions(String argKey) throws MappingException, SQLException;
	public Permission		getPermissionByOid(String argOid);
	public int				getPermissionCategory(String argPermName);
	public List				getAllPermissions();
	public PermissionSet	getAllPermissionSet();
	public List				getPermissionsInCategory(int argCategory);
	
	public MethodChecker	createMethodChecker();
	
	public PermissionSet createPermissionSet();
	
}
