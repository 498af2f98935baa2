package com.ibm.workplace.typeahead.services;

import com.ibm.workplace.typeahead.ITypeaheadService;

/**
 * A named typeahead service.
 */
public interface IService
{
    /**
     * @return The instance of the service.
     */
	ITypeaheadService getServiceInst();

    /**
     * @param serviceInst The instance of the service.
     */
    void setServiceInst(ITypeaheadService serviceInst);

    /**
     * @return The name of the service.
     */
	String getServiceName();

    /**
     * @param serviceName The name of the service.
     */
    void setServiceName(String serviceName);
}
