/*
 * Remote home used to create the RegisterRLSService bean that RlsServiceManager finds through
 * JNDI.
 */
package com.ibm.workplace.presence.api.rls;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface RegisterRLSServiceHome extends EJBHome {
	
	public RegisterRLSService create()
		throws CreateException, RemoteException;

}
