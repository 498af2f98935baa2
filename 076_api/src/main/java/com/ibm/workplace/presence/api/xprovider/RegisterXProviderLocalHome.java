package com.ibm.workplace.presence.api.xprovider;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * RegisterXProviderLocalHome EJB Local Home interface.
 * This interface handles registration of external providers.
 */

public interface RegisterXProviderLocalHome extends EJBLocalHome
{
	/**
	 * Local home, so create declares only CreateException and never throws RemoteException.
	 */
	public RegisterXProviderLocal create() throws CreateException;
}
