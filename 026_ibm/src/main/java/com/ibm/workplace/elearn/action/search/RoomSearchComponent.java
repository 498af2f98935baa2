/*
 * Searches rooms through ResourceModule from a RoomSearchForm and stores the resulting pager in
 * mPager; single rooms are loaded by oid. Text fields and the room type are read as given,
 * capacity and computer count are read with fallbacks, and missing comparison operators default to
 * ">=". Searchable custom fields with a non-empty new value are collected, and whether any were
 * found picks the findRoomsByCriteria overload. Searching without an oid does nothing.
 */
package com.ibm.workplace.elearn.action.search;

import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.model.CustomFieldValueBean;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.module.SearchUtil;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class RoomSearchComponent extends BaseSearchComponent {

	private static final long serialVersionUID = 1L;

	public RoomSearchComponent() {
		super();
	}

	protected void handleSearchEvent(
		BaseSearchForm form,
		HttpServletRequest request)
		throws MethodCheckException, BusinessException, ServiceException {
		ResourceModule module =
			(ResourceModule) ServiceLocator.getService(ResourceModule.class.getName());
		RoomSearchForm rForm = (RoomSearchForm) form;
		Locale locale = JspUtil.getLocale(request);

		/* ***** GET INPUT VALUES FROM FORM ***** */
		String capacityOperator = rForm.getCapacityOperator();
		String computerCountOperator = rForm.getComputerCountOperator();
		String contactname = rForm.getContactName();
		String name = rForm.getName();
		String locationOid = rForm.getLocationOid();
		String locationName = rForm.getLocationName();
		// The room type passes through handleSelect before use.
		String roomType = handleSelect(rForm.getRoomType());

		/* ***** GET ANY SEARCHABLE CUSTOM FIELDS  ***** */
		List customFieldsValuesStr = new ArrayList();
		// Only searchable fields with an existing value bean and a non-empty value are kept, in
		// list order.
		List cField = rForm.getCustomFields();
		if (rForm.getCustomFields() != null) {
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

		/* ***** GET PREEXISTING VALUES THAT MAY BE LEFT OVER ***** */
		int computerCount, capacity;
		// Any exception while reading either number turns it into 0, so a bad count does not stop
		// the search.
		try {
			computerCount = rForm.getComputerCount();
		} catch (Exception e) {
			computerCount = 0;
		}
		try {
			capacity = rForm.getCapacity();
		} catch (Exception e) {
			capacity = 0;
		}
		//defaults
		if ((capacityOperator == null) || (capacityOperator.equals("")))
			capacityOperator = ">=";
		if ((computerCountOperator == null) || (computerCountOperator.equals("")))
			computerCountOperator = ">=";

		/* ***** EXECUTE SEARCH ***** */
		if (customFieldsValuesStr == null || customFieldsValuesStr.size() == 0) {
			mPager =
				module.findRoomsByCriteria(
					name,
					locationOid,
					locationName,
					roomType,
					capacityOperator,
					capacity,
					computerCountOperator,
					computerCount,
					contactname,
					locale);
		} else {
			mPager =
				module.findRoomsByCriteria(
					name,
					locationOid,
					locationName,
					roomType,
					capacityOperator,
					capacity,
					computerCountOperator,
					computerCount,
					contactname,
					locale,
					SearchUtil.filterUserInputList(customFieldsValuesStr));
		}

	}
	protected Object getObjectFromKey(String oid, HttpServletRequest request)
		throws MethodCheckException, BusinessException, ServiceException {
		ResourceModule resourceMgr =
			(ResourceModule) ServiceLocator.getService(ResourceModule.class.getName());
		// The key is treated as a room oid and resolved through ResourceModule.
		return resourceMgr.findRoomByOID(oid);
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
