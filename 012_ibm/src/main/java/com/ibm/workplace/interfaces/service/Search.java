/*
 * Remote EJB interface that runs a search scoped by a domain object identifier and search
 * criteria. It returns a results value object or throws SearchException or RemoteException.
 */
package com.ibm.workplace.interfaces.service;

import com.ibm.workplace.interfaces.exception.SearchException;
import com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo;
import com.ibm.workplace.interfaces.value.SearchCriteriaVo;
import com.ibm.workplace.interfaces.value.SearchResultsVo;

import java.rmi.RemoteException;

public interface Search extends ServiceEjb {
	/**
	 * Search 
	 * 
	 */
	public SearchResultsVo search (DomainObjectIdentifierVo doiVo, SearchCriteriaVo scVo) throws
		RemoteException, SearchException;
}
