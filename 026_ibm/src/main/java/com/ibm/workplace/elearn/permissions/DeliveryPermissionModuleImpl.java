/*
 * Eagerly created singleton permission module that grants nothing. Each call ignores the user
 * argument and returns a newly built empty list or PermissionSet(10), so callers may modify the
 * result without affecting later calls.
 */
package com.ibm.workplace.elearn.permissions;

import com.ibm.workplace.elearn.user.User;

import java.util.ArrayList;
import java.util.List;

public class	DeliveryPermissionModuleImpl
			implements	UserPermissionsModule,
					PermissionConstants {

	private static final DeliveryPermissionModuleImpl smInstance;

	static {
		smInstance = new DeliveryPermissionModuleImpl();
	}

	public static DeliveryPermissionModuleImpl getInstance(){
		return smInstance;
	}

	
	/*
	 * @see com.ibm.workplace.elearn.permissions.UserPermissionsModule#getPermissionsForUser(User)
	 */
	public List getPermissionsForUser(User argUser)
	{
		List ret = new ArrayList();
		return(ret);
	}

	public PermissionSet getPermissionSetForUser(User user)
	{
		PermissionSet ps = new PermissionSet(10);
		return(ps);
	}
	
	
}
