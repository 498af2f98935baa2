package com.ibm.workplace.presence.api.xprovider;

import javax.ejb.EJBLocalObject;

/**
 * This interface handles registration of external providers.
 */

public interface RegisterXProviderLocal extends EJBLocalObject {

	/**
	 * This method registers an external provider.
	 * @param xProviderData XProviderData containing registration parameters. 
	 * @return a integer that represents the resulting error code. 
	 * @see XProviderErrorCodes
	 */	
	public int registerXProvider(XProviderData xProviderData);
	
	/**
	 * This method unregisters an external provider.
	 * @param xProviderData XProviderData containing unregistration parameters. 
	 * @return a integer that represents the resulting error code. 
	 * @see XProviderErrorCodes
	 */	
	public int unregisterXProvider(XProviderData xProviderData);
}
