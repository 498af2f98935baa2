package com.ibm.workplace.wcm.util.persistence.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface that is looked up by name and narrowed. Its create() gives the remote persistence
 * manager bean.
 */
public interface EJBPersistenceManagerHome extends EJBHome {
	
	/**
	 * 
	 * @return a new {@link EJBPersistenceManager} bean reference.
	 * @throws CreateException if the bean cannot be created.
	 * @throws RemoteException if the remote call fails.
	 */
	EJBPersistenceManager create() throws CreateException, RemoteException;
	
}
