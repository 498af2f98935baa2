package com.ibm.workplace.interfaces.service;

import com.ibm.workplace.interfaces.exception.LifecycleException;
import com.ibm.workplace.interfaces.value.CreateCriteriaVo;
import com.ibm.workplace.interfaces.value.PropertyVo;

import java.rmi.RemoteException;

/**
 * 
 * @ejb.interface
 */
public interface Creator extends ServiceEjb {

	/**
	 * Takes a create criteria value object and returns property value object array.
	 * @param cc create criteria value object
	 * @return property value object array
	 */
	public PropertyVo[] instantiateDomainObject(CreateCriteriaVo cc) throws  
		RemoteException, LifecycleException;

}
