package com.ibm.workplace.interfaces.service;

import com.ibm.workplace.interfaces.exception.PropertyProviderException;
import com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo;
import com.ibm.workplace.interfaces.value.PropertyDescriptionVo;

import java.rmi.RemoteException;

/**
 * 
 * @ejb.interface
 */
public interface PropertyProvider extends ServiceEjb {


	/**
	 * Provide array of properties, description about the properties, or an empty array.
	 * An empty array means no properties.
	 * @param doiVo
	 * @return propDescVos
	 * @throws PropertyProviderException, RemoteException
	 */
	public PropertyDescriptionVo[] getPropertyDescriptions(DomainObjectIdentifierVo doiVo) throws
		PropertyProviderException, RemoteException;

}
