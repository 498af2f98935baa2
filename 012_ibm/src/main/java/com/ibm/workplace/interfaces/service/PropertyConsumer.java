package com.ibm.workplace.interfaces.service;

import com.ibm.workplace.interfaces.exception.PropertyConsumerException;
import com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo;
import com.ibm.workplace.interfaces.value.PropertyVo;

import java.rmi.RemoteException;

/**
 * 
 * @ejb.interface
 */
public interface PropertyConsumer extends ServiceEjb {

	/**
	 * Receive properties
	 * @param doiVo
	 * @param propVos
	 * @throws PropertyConsumerException, RemoteException
	 */
	public void setProperties(DomainObjectIdentifierVo doiVo, PropertyVo[] propVos) throws
		PropertyConsumerException, RemoteException;
}
