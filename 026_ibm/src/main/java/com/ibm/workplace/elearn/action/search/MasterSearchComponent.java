/*
 * Searches course masters by filling the criteria map from MastersModule with values from a
 * CourseSearchForm, then stores the pager in mPager. Both search entry points share handleSearch.
 * The only difference is how the course code is matched: equal for a normal search, not equal when
 * the oid is to be excluded. Single masters are loaded by oid through the same module.
 */
package com.ibm.workplace.elearn.action.search;

import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;

public class MasterSearchComponent extends BaseSearchComponent {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public MasterSearchComponent() {
	}

	/**
	 * @see com.ibm.workplace.elearn.action.search.BaseSearchComponent#handleSearchEvent(com.ibm.workplace.elearn.action.search.BaseSearchForm, javax.servlet.http.HttpServletRequest)
	 */
	protected void handleSearchEvent(
		BaseSearchForm form,
		HttpServletRequest request)
		throws MethodCheckException, BusinessException, ServiceException {
		handleSearch(form, request, false);
	}

	public void handleSearchNoOid(
		BaseSearchForm form,
		HttpServletRequest request)
		throws MethodCheckException, BusinessException, ServiceException {
		handleSearch(form, request, true);
	}

	private void handleSearch(
		BaseSearchForm form,
		HttpServletRequest request,
		boolean excludeOid)
		throws MethodCheckException, BusinessException, ServiceException {
		MastersModule module =
			(MastersModule) ServiceLocator.getService(MastersModule.class.getName());
		// The criteria map comes from the module on each search; only criteria with a chosen value
		// are filled in below.
		CriteriaHelperMap hashMap = module.getMasterCriteria();

		CourseSearchForm cForm = (CourseSearchForm) form;
		String s = cForm.getCourseCode();
		// The nested if has no braces, so the else belongs to the excludeOid test; a blank code
		// adds no CODE criterion at all.
		if (null != s && !s.equals(""))
			if (excludeOid)
				hashMap.setCriteriaValue("CODE", "<>", s);
			else
				hashMap.setCriteriaValue("CODE", "=", s);
		int criterionValue = cForm.getDeliveryMedium();
		// A value of 0 means no choice for delivery medium and course type, so those criteria stay
		// unset.
		if (0 != criterionValue)
			hashMap.setCriteriaValue("DELIVERY_MEDIUM", new Integer(criterionValue));
		s = cForm.getDescription();
		if (null != s && !s.equals(""))
			hashMap.setCriteriaValue("DESCRIPTION", s);
		criterionValue = cForm.getIsSchedulable();
		// A value of 3 means no filter; 1 sets IS_SCHEDULABLE to true, and any other value, such
		// as 2, sets it to false.
		if (criterionValue != 3)
			hashMap.setCriteriaValue(
				"IS_SCHEDULABLE",
				1 == criterionValue ? Boolean.TRUE : Boolean.FALSE);
		s = cForm.getKeyword();
		if (null != s && !s.equals(""))
			hashMap.setCriteriaValue("KEYWORD", s);
		s = cForm.getLang();
		if (null != s && !s.equals(""))
			hashMap.setCriteriaValue("LANG", s);
		s = cForm.getCourseTitle();
		if (null != s && !s.equals(""))
			hashMap.setCriteriaValue("TITLE", s);
		criterionValue = cForm.getCourseType();
		if (0 != criterionValue)
			hashMap.setCriteriaValue("TYPE", new Integer(criterionValue));

		String folderId = cForm.getParentFolderId();
		// For an admin search, the EXPIREDATE criterion is set to null before the search runs.
		if (cForm.getIsAdminSearch()) {
			hashMap.setCriteriaValue("EXPIREDATE", null);
		}
		// The parent folder id and the request language string are passed to the module along with
		// the map.
		mPager = module.findMastersByCriteria(hashMap, folderId, JspUtil.getLanguageAsString(request));
	}
	/**
	 * @see com.ibm.workplace.elearn.action.search.BaseSearchComponent#getObjectFromKey(java.lang.String, javax.servlet.http.HttpServletRequest)
	 */
	protected Object getObjectFromKey(String oid, HttpServletRequest request)
		throws BusinessException, ServiceException, MethodCheckException {
		MastersModule module =
			(MastersModule) ServiceLocator.getService(MastersModule.class.getName());
		return module.findMasterByOid(oid);
	}
}
