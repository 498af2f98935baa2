package com.ibm.workplace.learning.lms.service.ejb;

import com.ibm.workplace.learning.lms.data.permission.Permission;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Allows the retrieval of the permissions of a user.
 */
public interface PermissionsService extends EJBObject {

	/**
	 * Get the permissions granted to the user with the given unique name.
	 * 
	 * @param aUserName the unique name of the user in question
	 * @return the permissions of the user
	 * @throws LmsServiceException thrown if there is a problem finding the permissions set
	 */
	public Permission[] findUserPermissions (String aUserName) throws LmsServiceException, RemoteException;
	
}
