/*
 * Searches instructors through ResourceModule using the values of an InstructorSearchForm and
 * keeps the result pager in mPager; single instructors are fetched by oid. The form's names,
 * vendor, group, skills, zones and internal flag are passed on to the module. Searchable custom
 * fields with a non-empty new value are gathered into a list of strings, and whether that list is
 * empty chooses between the two findInstructorsByCriteria overloads. Searching without an oid does
 * nothing.
 */
package com.ibm.workplace.elearn.action.search;

import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.model.CustomFieldValueBean;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class InstructorSearchComponent extends BaseSearchComponent {

	private static final long serialVersionUID = 1L;

	public InstructorSearchComponent() {
		super();
	}

	protected void handleSearchEvent(
		BaseSearchForm form,
		HttpServletRequest request)
		throws MethodCheckException, BusinessException, ServiceException {
		ResourceModule module =
			(ResourceModule) ServiceLocator.getService(ResourceModule.class.getName());
		InstructorSearchForm isForm = (InstructorSearchForm) form;
		// The request locale, taken through JspUtil, is handed to whichever search overload runs.
		Locale locale = JspUtil.getLocale(request);

		/* ***** GET INPUT VALUES FROM FORM ***** */
		String firstName = isForm.getFirstName();
		String lastName = isForm.getLastName();
		String secondName = isForm.getSecondName();
		String secondLastName = isForm.getSecondLastName();
		String vendorOid = isForm.getVendorOid();
		String vendorName = isForm.getVendorName();
		// The group oid, and the skill and zone oid arrays, go through handleSelect before use;
		// JspUtil first converts the arrays to lists.
		String instructorGroupOid = handleSelect(isForm.getInstructorGroupOid());
		boolean internalOnly = isForm.getInternalOnly();
		String[] skillOids = isForm.getSkillOids();
		List skillList = handleSelect(JspUtil.convertStringArray(skillOids));
		String[] zoneOids = isForm.getZoneOids();
		List zoneList = handleSelect(JspUtil.convertStringArray(zoneOids));

		/* ***** GET ANY SEARCHABLE CUSTOM FIELDS  ***** */
		List customFieldsValuesStr = new ArrayList();
		// Only fields flagged searchable whose new value bean exists and holds a non-empty value
		// contribute. For example, three searchable fields with values "A", "" and "B" give the
		// list ["A", "B"].
		List cField = isForm.getCustomFields();
		if (isForm.getCustomFields() != null) {
			for (Iterator it = cField.iterator(); it.hasNext();) {
				CustomFieldHelper customFieldHelper = (CustomFieldHelper) it.next();
				if (customFieldHelper.getSearchable()) {
					CustomFieldValueBean customFieldValueBean = customFieldHelper.getNewCustomFieldValue();
					if (customFieldValueBean != null) {
						if (!customFieldValueBean.getVal().equals("")) {
							customFieldsValuesStr.add(customFieldValueBean.getVal());
						}
					}
				}
			}
		}

		/* ***** EXECUTE SEARCH ***** */
		if (customFieldsValuesStr != null && customFieldsValuesStr.size() != 0) {
			mPager =
				module.findInstructorsByCriteria(
					firstName,
					lastName,
					secondName,
					secondLastName,
					vendorOid,
					vendorName,
					instructorGroupOid,
					skillList,
					zoneList,
					internalOnly,
					locale,
					customFieldsValuesStr);
		} else {
			mPager =
				module.findInstructorsByCriteria(
					firstName,
					lastName,
					secondName,
					secondLastName,
					vendorOid,
					vendorName,
					instructorGroupOid,
					skillList,
					zoneList,
					internalOnly,
					locale);
		}
	}
	/* (non-Javadoc)
	 * @see com.ibm.workplace.elearn.action.search.BaseSearchComponent#getObjectFromKey(java.lang.String, javax.servlet.http.HttpServletRequest)
	 */
	protected Object getObjectFromKey(String oid, HttpServletRequest request)
		throws MethodCheckException, BusinessException, ServiceException {
		ResourceModule resourceMgr =
			(ResourceModule) ServiceLocator.getService(ResourceModule.class.getName());
		// The key is treated as an instructor oid and resolved through ResourceModule.
		return resourceMgr.findInstructorByOID(oid);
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
