package com.ibm.workplace.typeahead;

import com.ibm.workplace.typeahead.services.ServiceQueryResult;
import com.ibm.workplace.typeahead.ui.TypeaheadOptions;

/**
 * Interface for performing service queries.
 *
 */
public interface ITypeaheadService {
	/**
	 * Service type key, taken from the fully qualified name of this interface.
	 */
	public static final String SVC_TYPE = ITypeaheadService.class.getName();

	public String getServiceName();
	
	/**
	 * Runs a query against this service.
	 * @return ServiceQueryResult[]
	 */
	public ServiceQueryResult[] search(String vcard,int classes,String type,TypeaheadOptions options);
}
