package com.ibm.workplace.presence.api.rls;

import javax.ejb.EJBLocalObject;

/**
 * This local interface is used to register an user supplied RLS provider to the RLS.
 *   
 */
public interface RegisterRLSServiceLocal extends EJBLocalObject {
	
	/**
	 * Registers a RLS provider object implementation.
	 * @param rlsServiceProvider Provides the data needed to subscribe/unsubscribe a particular RLS provider 
	 * @return Response code indicating success or failure of registration.
	 *
	 */
	public int registerRlsService(RLSProviderData rlsServiceProvider);
    
	/**
	 * Unregisters a RLS provider object. 
	 * @param rlsServiceProvider Provides the data needed to unregister a particular RLS provider
	 * @return Response code indicating success or failure of unregistration.
	 *
	 */
	public int unregisterRlsService(RLSProviderData rlsServiceProvider);

	


}
