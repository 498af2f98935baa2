/*
 * Mutable holder that pairs a typeahead service instance with its name; both fields start null and
 * the setters store any value, null included, without checks.
 */
package com.ibm.workplace.typeahead.services;

import com.ibm.workplace.typeahead.ITypeaheadService;

/**
 * Models a service.
 */
public class Service implements IService 
{
    ITypeaheadService serviceInst = null;
    String serviceName = null;

	public ITypeaheadService getServiceInst() 
    {
		return serviceInst;
	}


	public String getServiceName() 
    {
		return serviceName;
	}


	public void setServiceInst(ITypeaheadService serviceInst) 
    {
		this.serviceInst = serviceInst;
	}


	public void setServiceName(String serviceName) 
    {
		this.serviceName = serviceName;
	}
}
