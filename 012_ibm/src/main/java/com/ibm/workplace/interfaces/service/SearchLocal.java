/*
 * Local counterpart of Search with the same search signature. It extends no other interface and
 * declares only SearchException.
 */
package com.ibm.workplace.interfaces.service;

import com.ibm.workplace.interfaces.exception.SearchException;
import com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo;
import com.ibm.workplace.interfaces.value.SearchCriteriaVo;
import com.ibm.workplace.interfaces.value.SearchResultsVo;

public interface SearchLocal {
	/**
	 * Search 
	 * 
	 */
	public SearchResultsVo search (DomainObjectIdentifierVo doiVo, SearchCriteriaVo scVo) throws
		SearchException;
}
