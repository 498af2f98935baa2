package com.ibm.workplace.elearn.action.search;

import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * This class is the controller for the vendor search page.
 * It is responsible for determining if the user is currently in search mode
 * or is just browsing or changing page offsets in the pager.
 *
 */
public class VendorSearchComponent extends BaseSearchComponent
{

	private static final long serialVersionUID = 1L;

	/**
     * This method handles a search request.  It is delegated to because
     * of the differences in searching for vendors and searching for
     * other object types.
     * 
     * @param pSearchForm The form to gather search criteria.
     * @param pRequest The JSP request.
     */
    protected void handleSearchEvent(BaseSearchForm pSearchForm, 
                                     HttpServletRequest pRequest)
        throws MethodCheckException, BusinessException, ServiceException
    {
        // Get the services we need.
        ResourceModule resourceModule = (ResourceModule) 
            ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
        // The cast expects the framework to pass a VendorSearchForm; any other form type throws
        // ClassCastException. The search result replaces whatever pager the base class held, so a
        // new search starts from fresh results.
        VendorSearchForm myform = (VendorSearchForm) pSearchForm;
        Locale locale = JspUtil.getLocale(pRequest);

        // Gather the search criteria from the search form, covering all
        // possible fields.
        String name = myform.getName();
        // The criteria are passed on exactly as the form returns them; null or empty values are
        // not checked here.
        String oid = myform.getOid();
        String city = myform.getCity();
        String state = myform.getState();
        String country = myform.getCountry();
        String zipCode = myform.getZipCode();
        
        // Invoke the method on the service and "swirl" around the results
        // for our happy little pager.
        mPager = resourceModule.findVendorsByCriteria(name, city, state, 
                                                      country, zipCode, locale);
    }

    /**
     * This method handles a viewing request but there is no oid.
     * 
     * @param pSearchForm The search form, specialized for searching on vendors.
     * @param pRequest The JSP request.
     */
    protected void handleSearchNoOid(BaseSearchForm pSearchForm,
                                     HttpServletRequest pRequest)
        throws MethodCheckException, BusinessException, ServiceException
    {
        // This special case does nothing for vendor searches.
    }

    /**
     * Get the appropriate object from its key (object ID).
     * 
     * @param pKey The key value of the vendor (which is an OID).
     * @param pRequest The JSP request.
     * 
     * @return The object with the associated OID, or null if there is no
     * object with the specified key.
     */
    protected Object getObjectFromKey(String pKey, 
                                      HttpServletRequest pRequest)
        throws MethodCheckException, BusinessException, ServiceException
    {
        ResourceModule resourceModule =
            (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
        // The key is handed straight to findVendorByOID as the vendor OID; a key with no vendor
        // yields null, as this method's contract states.
        return resourceModule.findVendorByOID(pKey);
    }

	protected Object getObjectFromOid(String oid) {
		return null;
	}
}
