package com.ibm.workplace.interfaces.service;

import com.ibm.workplace.interfaces.exception.PropertyConsumerException;
import com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo;
import com.ibm.workplace.interfaces.value.PropertyVo;

/**
 * 
 * @ejb.interface
 */
public interface PropertyConsumerLocal {

	/**
	 * Receive properties
	 * @param doiVo
	 * @param propVos
	 * @throws PropertyConsumerException
	 */
	public void setProperties(DomainObjectIdentifierVo doiVo, PropertyVo[] propVos) throws
		PropertyConsumerException;
}
