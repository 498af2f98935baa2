/*
 * Searches locations through ResourceModule from a LocationSearchForm and stores the resulting
 * pager in mPager; single locations are loaded by oid. Searching without an oid does nothing.
 */
package com.ibm.workplace.elearn.action.search;

import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class LocationSearchComponent extends BaseSearchComponent {

	private static final long serialVersionUID = 1L;

	public LocationSearchComponent() {
		super();
	}

	protected void handleSearchEvent(
		BaseSearchForm form,
		HttpServletRequest request)
		throws MethodCheckException, BusinessException, ServiceException {
		ResourceModule module =
			(ResourceModule) ServiceLocator.getService(ResourceModule.class.getName());
		LocationSearchForm lForm = (LocationSearchForm) form;
		// The locale is taken from the request through JspUtil and passed to the search.
		Locale locale = JspUtil.getLocale(request);

		/* ***** GET INPUT VALUES FROM FORM ***** */
		String name = lForm.getName();
		String oid = lForm.getOid();
		String city = lForm.getCity();
		String state = lForm.getState();
		String country = lForm.getCountry();
		String zipCode = lForm.getZipCode();

		/* ***** EXECUTE SEARCH ***** */
		mPager = module.findLocationsByCriteria(name, city, state, country, locale);
	}
	protected Object getObjectFromKey(String oid, HttpServletRequest request)
		throws MethodCheckException, BusinessException, ServiceException {
		ResourceModule resourceMgr =
			(ResourceModule) ServiceLocator.getService(ResourceModule.class.getName());
		// The key is treated as a location oid and resolved through ResourceModule.
		return resourceMgr.findLocationByOID(oid);
	}

	protected Object getObjectFromOid(String oid) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.action.search.BaseSearchComponent#handleSearchNoOid(com.ibm.workplace.elearn.action.search.BaseSearchForm, javax.servlet.http.HttpServletRequest)
	 */
	protected void handleSearchNoOid(
		BaseSearchForm form,
		HttpServletRequest request)
		throws MethodCheckException, BusinessException, ServiceException {
		//nop
	}

}
