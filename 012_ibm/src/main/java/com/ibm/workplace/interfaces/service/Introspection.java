package com.ibm.workplace.interfaces.service;

import com.ibm.workplace.interfaces.exception.IntrospectionException;
import com.ibm.workplace.interfaces.value.DomainObjectDefinitionVo;
import com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo;

import java.rmi.RemoteException;

/**
 * 
 * @ejb.interface 
 */
public interface Introspection extends ServiceEjb {

	/**
	 * @param doiVo a domain object identifier vo.
	 * @return a domain object description vo.
	 * @throws RemoteException if an error occurred during remote call.
	 * @throws IntrospectionException if error occurred in this component.
	 */
	public DomainObjectDefinitionVo getDomainObjectDefinition(DomainObjectIdentifierVo doiVo)
		throws RemoteException, IntrospectionException;
}
