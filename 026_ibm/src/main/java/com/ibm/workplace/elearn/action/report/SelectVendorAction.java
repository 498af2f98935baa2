/*
 * Fits vendor selection to BaseSelectAction by creating a VendorSearchComponent, accepting only
 * that type, and taking oids from VendorBean objects.
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.action.search.BaseSearchComponent;
import com.ibm.workplace.elearn.action.search.VendorSearchComponent;
import com.ibm.workplace.elearn.model.VendorBean;

public class SelectVendorAction extends BaseSelectAction {

	protected BaseSearchComponent createSearchComponent() {
		return new VendorSearchComponent();
	}

	protected boolean validateSearchComponent(BaseSearchComponent searchComponent) {
		return (searchComponent instanceof VendorSearchComponent);
	}

	protected String getOidFromObject(Object obj) {
		// Passing any object other than a VendorBean makes this cast throw ClassCastException.
		VendorBean vendor = (VendorBean) obj;
		return vendor.getOid();
	}
};
