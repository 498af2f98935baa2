package com.ibm.workplace.interfaces.service;

import com.ibm.workplace.interfaces.exception.IntrospectionException;
import com.ibm.workplace.interfaces.value.DomainObjectDefinitionVo;
import com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo;

/**
 * 
 * @ejb.interface
 */
public interface IntrospectionLocal extends TransactionalLocal {

	/**
	 * @param doiVo a domain object identifier vo.
	 * @return a domain object description vo.
	 * @throws IntrospectionException if error occurred in this component.
	 */
	public DomainObjectDefinitionVo getDomainObjectDefinition(DomainObjectIdentifierVo doiVo)
		throws IntrospectionException;
}
