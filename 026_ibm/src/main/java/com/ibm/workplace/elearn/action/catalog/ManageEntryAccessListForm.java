/*
 * Form for the offerings wizard's access list page. prepopulate copies the wizard's permission
 * flag and loads the catalog entry's access entries only when managing them is allowed.
 */
package com.ibm.workplace.elearn.action.catalog;

import javax.servlet.http.HttpServletRequest;

public class ManageEntryAccessListForm extends CatalogEntryDetailsForm {
	private static final long serialVersionUID = 1L;

	/**
	 * Stays true until prepopulate overwrites it with the wizard's value.
	 */
	private boolean mCanManageItemAccessList = true;

	public boolean getCanManageItemAccessList() {
		return mCanManageItemAccessList;
	}

	public void setCanManageItemAccessList(boolean canManageItemAccessList) {
		mCanManageItemAccessList = canManageItemAccessList;
	}

	public void prepopulate(HttpServletRequest request) {
		CatalogOfferingsWizard wizard = (CatalogOfferingsWizard) getWizard(request);

		setCanManageItemAccessList(wizard.getCanManageItemAccessList());

		// Without permission the access entries are never copied into the form.
		if (getCanManageItemAccessList()) {
			setItemAccessBeans(wizard.getCatalogEntry().getItemAccessBeans());
		}
	}
}
