package com.ibm.workplace.presence.api.authorization;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * This interface defines the method necessary to register/unregister the authorization service
 * 
 */
public interface RegisterAuthorizationService extends EJBObject
{
	/**
	 * Both methods return AuthorizationErrorCodes values, which the manager compares against
	 * AUTHORIZATION_OK.
	 */
	int registerAuthorizationService(AuthorizationServiceData user) throws RemoteException;	
	int unregisterAuthorizationService(AuthorizationServiceData user) throws RemoteException;

}
