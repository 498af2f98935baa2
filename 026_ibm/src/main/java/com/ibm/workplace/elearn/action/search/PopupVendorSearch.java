package com.ibm.workplace.elearn.action.search;

/**
 * Holds a vendor search component. Unlike the location popup, it does not extend PopupWizard.
 */
public interface PopupVendorSearch {

	
	/**
	 * Return the Vendor Search component.
	 * @return
	 */
	public VendorSearchComponent getVendorSearchComponent();
	
	/**
	 * Define the Vendor Search component.
	 * @param vendorSearch
	 */
	public void setVendorSearchComponent(VendorSearchComponent vendorSearch);

}
