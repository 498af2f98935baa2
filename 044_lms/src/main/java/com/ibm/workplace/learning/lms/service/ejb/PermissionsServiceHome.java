/*
 * EJB home interface whose create method gives callers a remote PermissionsService for looking up
 * user permissions.
 */
package com.ibm.workplace.learning.lms.service.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PermissionsServiceHome extends EJBHome {

	/**
	 * Callers must handle both the checked CreateException and the RemoteException declared here.
	 */
	PermissionsService create() throws CreateException, RemoteException;
	
}
