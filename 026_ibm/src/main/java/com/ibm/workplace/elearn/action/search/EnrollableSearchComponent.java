/*
 * Turns a CourseSearchForm into two criteria maps, one for catalog entries and one for offerings,
 * runs the search through the OfferingsModule and keeps the resulting PageIterator in mPager.
 * handleSearchEvent does the work. It calls the protected hooks getCatalogEntryCriteria and
 * findEnrollableByCriteria, so a subclass can change how the entry criteria are built or how the
 * query runs without copying the form-to-criteria mapping. getObjectFromKey resolves an OID by
 * trying a catalog entry first and then an offering.
 */
package com.ibm.workplace.elearn.action.search;

import com.ibm.icu.util.GregorianCalendar;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;

/**
 * Provides search functionality for enrollable objects
 */
public class EnrollableSearchComponent extends BaseSearchComponent
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Handles the search event.
     */
    protected void handleSearchEvent(BaseSearchForm searchForm, HttpServletRequest request)
        throws BusinessException, ServiceException, MethodCheckException
    {
        // The cast throws ClassCastException if the caller passes any other BaseSearchForm
        // subclass.
        CourseSearchForm csForm =  (CourseSearchForm) searchForm;
        OfferingsModule module = (OfferingsModule) 
                              ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
        
        CriteriaHelperMap offeringCriteria = module.getOfferingCriteria();
        CriteriaHelperMap catalogEntryCriteria = getCatalogEntryCriteria(module);
        
        boolean ignoreRegistrationEndDate = false;
        if (request.getAttribute("ENDREGIGNORE") != null)
        {
            // Only an attribute equal to the String "true" sets the flag. A missing attribute, or
            // any other value such as a Boolean.TRUE object, leaves it false, because equals is
            // compared against a String.
            ignoreRegistrationEndDate = request.getAttribute("ENDREGIGNORE").equals("true") ? true : false;
        }
        catalogEntryCriteria.setBFlag(ignoreRegistrationEndDate);
        
        // Copies the component's mQueryModifier onto the offering criteria only; the catalog entry
        // criteria get no modifier.
        offeringCriteria.setQueryModifier(mQueryModifier);
        
       
        
        int isSchedulable = csForm.getIsSchedulable();
        // Value 1 maps to Boolean.TRUE. Every other value except 3 maps to FALSE, so 0, the last
        // entry of getIsSchedulableOptions, restricts the search to non-schedulable entries.
        if (isSchedulable != 3)
        {
            // 3 is the default value does no search restriction
            Boolean isSchedulableObj = (1 == isSchedulable) ? Boolean.TRUE : Boolean.FALSE;
            catalogEntryCriteria.setCriteriaValue("IS_SCHEDULABLE", isSchedulableObj);
        }
        int courseType = csForm.getCourseType();
        // 0 is the "any" option. prepopulate sets 1, 2 or 3 from the "type" URL parameter.
        if (courseType != 0)
        {
            catalogEntryCriteria.setCriteriaValue("TYPE", new Integer(courseType));
        }
        String params = csForm.getKeyword();
        // Null or empty text fields add no restriction. Keyword, code and title go to the catalog
        // entry map, while city, state and country go to the offering map.
        if (params != null && params.length() > 0)
        {
            catalogEntryCriteria.setCriteriaValue("KEYWORD", params);
        }
   
        params = csForm.getCourseCode();
        if (params != null && params.length() > 0)
        {
            catalogEntryCriteria.setCriteriaValue("CODE", params);
        }
        
        params = csForm.getCourseTitle();
        if (params != null && params.length() > 0)
        {
            catalogEntryCriteria.setCriteriaValue("TITLE", params);
        }
        
        params = csForm.getCity();
        if (params != null && params.length() > 0)
        {
            offeringCriteria.setCriteriaValue("CITY", params);
        }
        
        params = csForm.getState();
        if (params != null && params.length() > 0)
        {
            offeringCriteria.setCriteriaValue("STATE", params);
        }
        
        params = csForm.getCountry();
        if (params != null && params.length() > 0)
        {
            offeringCriteria.setCriteriaValue("COUNTRY", params);
        }
       
        String sMonth = csForm.getStartMonth();
        String sDay = csForm.getStartDay();
        String sYear = csForm.getStartYear();
         
        // A date is added only when all three parts are non-empty. Non-numeric text makes
        // Integer.parseInt throw NumberFormatException out of the handler.
        if (sMonth != null && sMonth.length() > 0 && 
            sDay != null && sDay.length() > 0 && 
            sYear != null && sYear.length() > 0)
        {
            // The month is decremented because calendar months are zero based, so a form month of
            // "1" becomes 0, January. The time of day is the default local midnight.
            GregorianCalendar gCal = 
            new GregorianCalendar(Integer.parseInt(sYear), Integer.parseInt(sMonth)-1, Integer.parseInt(sDay));
            // No comparison operator is passed here, whereas EntrySearchComponent passes ">" for
            // its start date.
            offeringCriteria.setCriteriaValue("STARTDATE", new Timestamp(gCal.getTime().getTime()));
        }
        
        String eMonth = csForm.getEndMonth();
        String eDay =  csForm.getEndDay();
        String eYear =  csForm.getEndYear();
         
        if (eMonth != null && eMonth.length() > 0 &&
            eDay != null && eDay.length() > 0 &&
            eYear != null && eYear.length() > 0)
        {
            GregorianCalendar gCal =
                new GregorianCalendar(Integer.parseInt(eYear), Integer.parseInt(eMonth)-1, Integer.parseInt(eDay));
            offeringCriteria.setCriteriaValue("ENDDATE", new Timestamp(gCal.getTime().getTime()));
        }        
        
        /** Handle the Admin search - remove the attribute check - ie. expire date and status */
        if (csForm.getIsAdminSearch()){
        	catalogEntryCriteria.setCriteriaValue("EXPIREDATE", null);
        	catalogEntryCriteria.setCriteriaValue("STATUS", null);
        }

        // folderOid is always null, so the form's parentFolderId does not reach this search, and
        // null is also passed for the custom field criteria.
        String folderOid = null;
        mPager = findEnrollableByCriteria(module, catalogEntryCriteria, offeringCriteria, 
                                        null, folderOid, JspUtil.getLanguageAsString(request), csForm.getIsAdminSearch());
    }  
    
    /**
     * Not used.  Handles when there is no OID.
     * @param searchForm
     * @param request
     * @throws MethodCheckException
     * @throws BusinessException
     * @throws ServiceException
     */
    protected void handleSearchNoOid(BaseSearchForm searchForm, HttpServletRequest request)
        throws MethodCheckException, BusinessException, ServiceException
    {
        
    }
    
    /**
     * Return a CatalogEntryHelper or OfferingHelper depending on what kind of object
     * belongs to the provided OID.
     */
    protected Object getObjectFromKey(String oid, HttpServletRequest request) 
        throws MethodCheckException, BusinessException, ServiceException
    {
        OfferingsModule module = (OfferingsModule) 
                            ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
        CatalogEntryHelper entry;
        // A non-null entry is returned at once, so an OID found as a catalog entry is never looked
        // up as an offering.
        entry = module.findCatalogEntryByOid(oid, CatalogEntryHelper.Options.NONE);
        if (entry != null)
        {
            entry.setUserPrefLang(JspUtil.getLanguageAsString(request));
            return entry;
        }
        // ofr is used without a null check, so this branch expects the OID to name an offering.
        OfferingHelper ofr = module.findOfferingByOid(oid);
        ofr.setUserPrefLang(JspUtil.getLanguageAsString(request));
        return ofr;
    }
    
    /**
     * Get a criteria map for use on a catalog entry when performing a search.
     */
    protected CriteriaHelperMap getCatalogEntryCriteria(OfferingsModule module) 
        throws BusinessException, ServiceException, MethodCheckException
    {
        // This hook is overridable, so subclasses can supply a differently prepared entry criteria
        // map before handleSearchEvent fills it in.
        return module.getCatalogEntryCriteria();
    }
    
    /**
     * Find enrollable using this specified criteria.
     */
    protected PageIterator findEnrollableByCriteria(
        OfferingsModule module, CriteriaHelperMap catalogEntryCriteria, CriteriaHelperMap offeringCriteria, 
        CriteriaHelperMap customFieldCriteria, String folderOid, String locale, boolean isAdminSearch) 
        throws BusinessException, ServiceException, MethodCheckException
    {
        // Thin delegation kept as a hook; all seven arguments are passed through unchanged.
        return module.findEnrollableByCriteria(catalogEntryCriteria, offeringCriteria, 
                                               customFieldCriteria, folderOid, locale, isAdminSearch);
    }
}
