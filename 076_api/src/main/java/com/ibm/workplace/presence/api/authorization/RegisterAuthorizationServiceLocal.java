package com.ibm.workplace.presence.api.authorization;

import javax.ejb.EJBLocalObject;

/**
 * This interface defines the method necessary to register/unregister the authorization service
 * 
 */
public interface RegisterAuthorizationServiceLocal extends EJBLocalObject
{
	/**
	 * Returns the same AuthorizationErrorCodes values as the remote interface, without
	 * RemoteException.
	 */
	int registerAuthorizationService(AuthorizationServiceData service);	
	int unregisterAuthorizationService(AuthorizationServiceData data);
}
