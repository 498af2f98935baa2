package com.ibm.workplace.interfaces.service;

import com.ibm.workplace.interfaces.exception.LifecycleException;
import com.ibm.workplace.interfaces.value.CreateCriteriaVo;
import com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo;

import java.rmi.RemoteException;

/**
 * 
 * @ejb.interface
 */
public interface Lifecycle extends Transactional, ServiceEjb {

	/**
	 * Return the domain object identifier value object as a result of the domain object creation.
	 * @param cc create criteria value object
	 * @return domain object identifier value object
	 * @throws RemoteException
	 */
	public DomainObjectIdentifierVo createDomainObject(CreateCriteriaVo cc) throws 
		RemoteException, LifecycleException;
		
	/**
	 * Remove the domain object specified by the doi value object.
	 * @param doi domain object identifier value object
	 * @throws RemoteException
	 * @throws LifecycleException
	 */
	public void removeDomainObject(DomainObjectIdentifierVo doi) throws
		RemoteException, LifecycleException;
		
		
}
