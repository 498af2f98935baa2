package com.ibm.workplace.presence.api.rls;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * This interface is used to register an user supplied RLS provider to the RLS.
 *   
 */
public interface RegisterRLSService extends EJBObject {
	
	/**
	 * Registers a RLS provider object implementation.
	 * @param rlsServiceProvider Provides the data needed to subscribe/unsubscribe a particular RLS provider 
	 * @return Response code indicating success or failure of registration.
	 * @exception RemoteException on remote failure
	 *
	 */
	public int registerRlsService(RLSProviderData rlsServiceProvider)
 		throws RemoteException;
    
	/**
	 * Unregisters a RLS provider object. 
	 * @param rlsServiceProvider Provides the data needed to unregister a particular RLS provider
	 * @return Response code indicating success or failure of unregistration.
	 * @exception RemoteException on remote failure
	 *
	 */
	public int unregisterRlsService(RLSProviderData rlsServiceProvider)
		throws RemoteException;

}
