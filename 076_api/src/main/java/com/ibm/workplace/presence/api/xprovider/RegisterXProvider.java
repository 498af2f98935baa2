package com.ibm.workplace.presence.api.xprovider;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * This interface handles registration of external providers.
 */

public interface RegisterXProvider extends EJBObject
{	
	/**
	 * This method registers an external provider.
	 * @param xProviderData XProviderData containing registration parameters. 
	 * @return a integer that represents the resulting error code. 
	 * @see XProviderErrorCodes
	 */	
	public int registerXProvider(XProviderData xProviderData) throws RemoteException;
	/**
	 * This method unregisters an external provider.
	 * @param xProviderData XProviderData containing unregistration parameters. 
	 * @return a integer that represents the resulting error code. 
	 * @see XProviderErrorCodes
	 */	
	public int unregisterXProvider(XProviderData xProviderData) throws RemoteException;
}
