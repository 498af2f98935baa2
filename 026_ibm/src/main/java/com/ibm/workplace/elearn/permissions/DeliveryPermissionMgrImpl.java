/*
 * Permission manager that holds no data. Lookups return null or 0, createPermissionSet returns a
 * fresh PermissionSet(10), and createMethodChecker returns a checker whose doCheck never throws,
 * so every method check passes.
 */
package com.ibm.workplace.elearn.permissions;

import com.ibm.workplace.db.persist.MappingException;

import java.sql.SQLException;
import java.util.List;

public class DeliveryPermissionMgrImpl implements PermissionManager {
	
	public Permission getPermissionByName(String argName) {
		return null;
	}
	
	/**
	 * The list-returning methods give null, not an empty list, so callers must check before
	 * iterating.
	 */
	public List getCascadedPermissions(String argKey) throws MappingException, SQLException {
		return null;
	}
	
	public Permission getPermissionByOid(String argOid) {
		return null;
	}
	
	public int getPermissionCategory(String argPermName) {
		return 0;
			}
	
	public List getAllPermissions() {
		return null;
	}
	
	public PermissionSet getAllPermissionSet() {
		return null;
	}
	
	public List getPermissionsInCategory(int argCategory) {
		return null;
	}
	
	public MethodChecker createMethodChecker() {
		return new _nullchecker();
	}
	
	public PermissionSet createPermissionSet() {
		return new PermissionSet(10);
	}

	static class _nullchecker implements MethodChecker {
		public void doCheck(String argMethodName)
		throws MethodCheckException {}
	}

}
