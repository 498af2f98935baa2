package com.ibm.workplace.wcm.util.persistence.ejb;

import com.ibm.workplace.wcm.util.filters.Filter;
import com.ibm.workplace.wcm.util.persistence.Query;
import com.ibm.workplace.wcm.util.persistence.Update;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Set;

import javax.ejb.EJBObject;

/**
 * Remote view of a persistence manager. Query and Update objects are passed as arguments of a
 * remote call and run in the bean against the named namespace. Only their results come back to the
 * caller.
 */
public interface EJBPersistenceManager extends EJBObject {

	/**
	 * 
	 * @param namespace the namespace to query.
	 * @param query the query to execute.
	 * @return an object (usually something like a map, but not necessarily) returned by query.
	 * @throws RemoteException if the remote call fails.
	 */
	Serializable execute(String namespace, Query query) throws RemoteException;
	
	/**
	 * 
	 * @param namespace the namespace to update.
	 * @param update the update to apply to the namespace.
	 * @throws RemoteException if the remote call fails.
	 */
	void execute(String namespace, Update update) throws RemoteException;

	/**
	 * 
	 * @param filter the {@link Filter} that controls the {@link Set} of namespaces.
	 * @see com.ibm.workplace.wcm.util.persistence.PersistenceManager#listNamespaces(Filter)
	 * @return the {@link Set} of namespaces.
	 * @throws RemoteException if the remote call fails.
	 */
	Set listNamespaces(Filter filter) throws RemoteException;

}
