/*
 * Local counterpart of Templatable with the same three per-object queries returning arrays. They
 * declare only TemplatableException, and the interface extends no other interface.
 */
package com.ibm.workplace.interfaces.service;

import com.ibm.workplace.interfaces.exception.TemplatableException;
import com.ibm.workplace.interfaces.value.ContainedObjVo;
import com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo;
import com.ibm.workplace.interfaces.value.InstanceDescriptionVo;
import com.ibm.workplace.interfaces.value.VariableVo;

/** 
 * @ejb.interface 
 */
public interface TemplatableLocal {
	public InstanceDescriptionVo[] describeInstance(DomainObjectIdentifierVo domainID)
		throws TemplatableException;
	public VariableVo[] getVariables(DomainObjectIdentifierVo domainID)
		throws TemplatableException;
	public ContainedObjVo[] getContainedObjects(DomainObjectIdentifierVo domainID)
		throws TemplatableException;
}
