package com.ibm.workplace.elearn.action.search;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;

/**
 * Search component for course results, using the catalog entry results
 * criteria and the offerings search of the offerings module.
 * 
 */
public class CourseResultsSearchComponent extends EnrollableSearchComponent {

	private static final long serialVersionUID = 1L;

	/**
	 * Returns the criteria for the course results search.
	 * @param offeringModule - the module that provides the criteria
	 * @return the criteria for CatalogEntry search
	 * @throws BusinessException 
	 * @throws ServiceException 
	 * @throws MethodCheckException 
	 */
	protected CriteriaHelperMap getCatalogEntryCriteria(OfferingsModule offeringModule) throws BusinessException, ServiceException, MethodCheckException {
		// The criteria come from getCatalogEntryResultsCriteria of the offerings module and are
		// returned without change.
		CriteriaHelperMap courseResultsCriteria = offeringModule.getCatalogEntryResultsCriteria();
		return courseResultsCriteria;
	}
	
	
	/**
	 * Searches by the given criteria using
	 * "offeringModule.findOfferingsByCriteria".
	 * @param offeringModule - the module that runs the search
	 * @param expSearchCriteria - the general search criteria
	 * @param expSearchOfferingAttrCriteria - the criteria for offering attributes
	 * @param expSearchCatalogEntryAttrCriteria - the criteria for catalog entry attributes
	 */
	protected PageIterator findEnrollableByCriteria(OfferingsModule offeringModule, CriteriaHelperMap expSearchCriteria, CriteriaHelperMap expSearchOfferingAttrCriteria, CriteriaHelperMap expSearchCatalogEntryAttrCriteria, String field, String type) throws BusinessException, ServiceException, MethodCheckException{
		// All three criteria maps, the field and the type are passed to findOfferingsByCriteria
		// unchanged, and its PageIterator is returned as is, so paging and size limits come from
		// the module.
		PageIterator catalogEntrySearchResults = offeringModule.findOfferingsByCriteria(expSearchCriteria, expSearchOfferingAttrCriteria,  expSearchCatalogEntryAttrCriteria, field, type);
		return catalogEntrySearchResults; 
	}
}
