/*
 * Remote EJB interface with three queries on the domain object given by its identifier. One
 * returns the object's instance descriptions, one its variables and one the objects it contains,
 * each as an array. Any of the three calls may fail with RemoteException or TemplatableException.
 */
package com.ibm.workplace.interfaces.service;

import com.ibm.workplace.interfaces.exception.TemplatableException;
import com.ibm.workplace.interfaces.value.ContainedObjVo;
import com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo;
import com.ibm.workplace.interfaces.value.InstanceDescriptionVo;
import com.ibm.workplace.interfaces.value.VariableVo;

import java.rmi.RemoteException;

/** 
 * @ejb.interface 
 */
public interface Templatable extends ServiceEjb {
	public InstanceDescriptionVo[] describeInstance(DomainObjectIdentifierVo domainID)
		throws RemoteException, TemplatableException;
	public VariableVo[] getVariables(DomainObjectIdentifierVo domainID)
		throws RemoteException, TemplatableException;
	public ContainedObjVo[] getContainedObjects(DomainObjectIdentifierVo domainID)
		throws RemoteException, TemplatableException;
}
