/*
 * Builds catalog entry, offering and optional custom-field criteria from a CourseSearchForm and
 * the request, then calls findCatalogEntriesByCriteria and stores the pager in mPager. Compared
 * with the enrollable search, it also applies delivery medium, description, language and parent
 * folder. It passes ">" and "<" with the start and end dates, and it maps the numeric type field
 * onto combinations of TYPE, HAS_CONTENT, DELIVERY_MEDIUM and IS_SCHEDULABLE. processCustomFields
 * turns request parameters prefixed "LMS_CF-" into a separate criteria map. getObjectFromKey
 * resolves OIDs only as catalog entries.
 */
package com.ibm.workplace.elearn.action.search;

import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.CustomFieldModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Provides search functionality for catalog entries.
 */
public class EntrySearchComponent extends BaseSearchComponent
{
    
    private static final long serialVersionUID = 1L;

    public EntrySearchComponent()
    {
        super();
    }
    
    /**
     * Handle the search event.
     */
    protected void handleSearchEvent(BaseSearchForm searchForm, HttpServletRequest request)
        throws MethodCheckException, BusinessException, ServiceException
    {
        OfferingsModule module = (OfferingsModule)
                                 ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
        CriteriaHelperMap catalogEntryCriteria = module.getCatalogEntryCriteria();
        CriteriaHelperMap offeringCriteria = module.getOfferingCriteria();
        CourseSearchForm csForm = (CourseSearchForm) searchForm;
        
        int deliveryMedium = csForm.getDeliveryMedium();
        // 0 is the "any" option, listed first in getDeliveryMediumOptions, so it adds no
        // criterion.
        if (0 != deliveryMedium)
        {
            catalogEntryCriteria.setCriteriaValue("DELIVERY_MEDIUM", new Integer(deliveryMedium));
        }

        int isSchedulable = csForm.getIsSchedulable();
        // Only 0 and 1 restrict the search. The form default 3, or any other value, adds nothing,
        // unlike EnrollableSearchComponent, where every value other than 1 and 3 means FALSE.
        if (isSchedulable == 0)
        {
            catalogEntryCriteria.setCriteriaValue("IS_SCHEDULABLE", Boolean.FALSE);
        }
        else if (isSchedulable == 1) 
        {
            catalogEntryCriteria.setCriteriaValue("IS_SCHEDULABLE", Boolean.TRUE);
        }
        
        int type = csForm.getType();
        if (0 != type)
        {
            // Any value below 4, negatives included, is copied straight into TYPE.
            if (type < 4)
            {
                catalogEntryCriteria.setCriteriaValue("TYPE", new Integer(type));
            }
            else /** type >= 4 searches type 1 with additional restrictions */
            {
                // Values of 4 and up all search TYPE 1. Value 4 adds HAS_CONTENT true. Value 5
                // adds DELIVERY_MEDIUM 2 and schedulable. Value 6, or any larger value, adds
                // DELIVERY_MEDIUM in the list {1, 3}, schedulable and no content. These keys are
                // set after the form's own delivery medium and schedulable values.
                catalogEntryCriteria.setCriteriaValue("TYPE", new Integer(1));             
                if (type == 4)   // has content
                {
                    catalogEntryCriteria.setCriteriaValue("HAS_CONTENT", Boolean.TRUE);
                }
                else if (type == 5)  // schedulable, delivery medium 2
                {
                    catalogEntryCriteria.setCriteriaValue("DELIVERY_MEDIUM", 
                            new Integer(2));
                    catalogEntryCriteria.setCriteriaValue("IS_SCHEDULABLE", Boolean.TRUE);                    
                }
                else   // schedulable, no content
                {
                    List deliveryMedInList = new ArrayList(2);
                    deliveryMedInList.add(new Integer(1));
                    deliveryMedInList.add(new Integer(3));
                    catalogEntryCriteria.setCriteriaValue("DELIVERY_MEDIUM", deliveryMedInList, true);
                    catalogEntryCriteria.setCriteriaValue("IS_SCHEDULABLE", Boolean.TRUE);
                    catalogEntryCriteria.setCriteriaValue("HAS_CONTENT", Boolean.FALSE);
                }
            }
        }
        
        int courseType = csForm.getCourseType();
        // This runs after the type handling, so a nonzero courseType is the last TYPE value set.
        // For example, type 4 with courseType 2 sets TYPE 1 and HAS_CONTENT true, then TYPE 2.
        if (0 != courseType)
        {
            catalogEntryCriteria.setCriteriaValue("TYPE", new Integer(courseType));
        }
        
        String courseCode = csForm.getCourseCode();
        if (null != courseCode && !courseCode.equals(""))
        {
            catalogEntryCriteria.setCriteriaValue("CODE", courseCode);
        }
        
        String description = csForm.getDescription();
        if (null != description && !description.equals(""))
        {
            catalogEntryCriteria.setCriteriaValue("DESCRIPTION", description);
        }
        
        String params = csForm.getKeyword();
        if (null != params && !params.equals(""))
        {
            catalogEntryCriteria.setCriteriaValue("KEYWORD", params);
        }
        
        // The empty string is the wildcard id that CourseSearchForm.setLanguageList puts first, so
        // choosing "any" adds no LANG criterion.
        params = csForm.getLang();
        if (null != params && !params.equals(""))
        {
            catalogEntryCriteria.setCriteriaValue("LANG", params);
        }
        
        String title = csForm.getCourseTitle();
        if (null != title && !title.equals(""))
        {
            catalogEntryCriteria.setCriteriaValue("TITLE", title);
        }  
        
        String city = csForm.getCity();
        if (city != null && !city.equals(""))
        {
            offeringCriteria.setCriteriaValue("CITY", city);
        }
        
        String state = csForm.getState();
        if (state != null && !state.equals(""))
        {
            offeringCriteria.setCriteriaValue("STATE", state);
        }
        
        String country =  csForm.getCountry();
        if (country != null && !country.equals(""))
        {
            offeringCriteria.setCriteriaValue("COUNTRY", country);
        }
        
        String sMonth = csForm.getStartMonth();
        String sDay = csForm.getStartDay();
        String sYear = csForm.getStartYear();
        
        // All three parts must be non-empty. parseInt throws NumberFormatException on non-numeric
        // text, and the month is decremented because java.util.GregorianCalendar months start at
        // 0.
        if (sMonth != null && !sMonth.equals("") && sDay != null && !sDay.equals("")
                 && sYear != null && !sYear.equals(""))
        {
            GregorianCalendar gCal = new GregorianCalendar(Integer.parseInt(sYear), Integer.parseInt(sMonth)-1, Integer.parseInt(sDay));
            // The operator ">" is paired with local midnight of the chosen start day.
            offeringCriteria.setCriteriaValue("STARTDATE", ">", new Timestamp(gCal.getTime().getTime()));            
        }
        
        String eMonth = csForm.getEndMonth();
        String eDay = csForm.getEndDay();
        String eYear = csForm.getEndYear();
         
        if (eMonth != null && !eMonth.equals("") && eDay != null && !eDay.equals("") && eYear != null && !eYear.equals(""))
        {
            GregorianCalendar gCal = new GregorianCalendar(Integer.parseInt(eYear), Integer.parseInt(eMonth)-1, Integer.parseInt(eDay));
            // The operator "<" is paired with local midnight of the chosen end day.
            offeringCriteria.setCriteriaValue("ENDDATE", "<", new Timestamp(gCal.getTime().getTime()));
        }
        
        // This may be null, since mParentFolderId has no initial value in the form.
        String folderOid = csForm.getParentFolderId();
        // This is null when the request carries no "LMS_CF-" parameters.
        CriteriaHelperMap customFieldCriteria = processCustomFields(request);
        
        /** Handle the Admin search - remove the attribute check - ie. expire date and status */
        if (csForm.getIsAdminSearch()){
        	catalogEntryCriteria.setCriteriaValue("EXPIREDATE", null);
        	catalogEntryCriteria.setCriteriaValue("STATUS", null);
        }
        // The isAdminSearch flag is not passed here; admin mode only clears EXPIREDATE and STATUS
        // above.
        mPager = module.findCatalogEntriesByCriteria( catalogEntryCriteria, offeringCriteria, customFieldCriteria, folderOid, JspUtil.getLanguageAsString(request));
    }
    
    /**
     * Deals with any custom fields being passed to the search page. Implements a consistent read approach to all 
     * custom fields. All custom fields must begin with the hard-coded prefix 'LMS_CF-'.
     * @param request
     * @return
     */
    private CriteriaHelperMap processCustomFields(HttpServletRequest request) throws MethodCheckException, ServiceException, SystemBusinessException
    {
        /**Collect the parameters starting with LMS_CF-*/
        List customFieldNames = new ArrayList();
        // Names are collected first so that CustomFieldModule is looked up only when at least one
        // prefixed parameter exists.
        Enumeration requestParamEnum = request.getParameterNames();
        CriteriaHelperMap returnMap = null;

        while (requestParamEnum.hasMoreElements())
        {
            String paramName = (String)requestParamEnum.nextElement();
            if (paramName.startsWith("LMS_CF-"))
            {
                customFieldNames.add(paramName);
            }
        }
        if (customFieldNames.size() > 0)
        {
            //We WERE passed at least one custom field, so we need to make sure ALL custom fields match up
            CustomFieldModule cfm = (CustomFieldModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule");
            returnMap = cfm.getCustomFieldCriteria();
            Iterator customFieldNamesIter = customFieldNames.iterator();
            while (customFieldNamesIter.hasNext())
            {
                String name = (String)customFieldNamesIter.next();
                String val = request.getParameter(name);
                // Blank values are skipped. The prefix is stripped, so parameter "LMS_CF-region"
                // with value "x" sets NAME "region" and VAL "x". The same two keys are set once
                // per field, in the request's parameter-name order.
                if (null != val && !"".equals(val))
                {
                    returnMap.setCriteriaValue("NAME", name.substring("LMS_CF-".length()));
                    returnMap.setCriteriaValue("VAL", val);
                }
            }
        }
        // Returns null when no prefixed parameter exists. When prefixed parameters exist but every
        // value is blank, it returns the module's map with no NAME or VAL set.
        return returnMap;
    }
    
    /**
     * Not used.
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
     * Return the catalog entry helper for the provided entry OID.
     */
    protected Object getObjectFromKey(String oid, HttpServletRequest request)
        throws BusinessException, MethodCheckException, ServiceException
    {
        OfferingsModule module = (OfferingsModule)
                                 ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
        // Offerings are not tried here, unlike EnrollableSearchComponent.
        return module.findCatalogEntryByOid(oid, CatalogEntryHelper.Options.NONE);
    }
}
