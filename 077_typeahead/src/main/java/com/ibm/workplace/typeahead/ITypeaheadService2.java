package com.ibm.workplace.typeahead;

/**
* This interface provides a method for setting the service id.
*/
public interface ITypeaheadService2 extends ITypeaheadService {

/**
* Sets the service id.
* @param serviceId The service id for this service.
*/
void setServiceId(String serviceId);
}
