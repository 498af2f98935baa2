package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.Wizard;
import com.ibm.workplace.elearn.action.search.VendorSearchComponent;
import com.ibm.workplace.elearn.model.VendorBean;

/**
 * 
 * Holds the data for an vendor
 *
 */
public class ManageVendorWizard implements Wizard,
										   ResourceWizard {
		
	/** 
	 * Required for serialVersionUID
	 */
	private static final long serialVersionUID = -551962902046072603L;
	
	/** 
	 * The main vendor
	 */
	private VendorBean mVendor = null;	
				
	/** 
	 * The vendor search component used to query multiple vendors
	 */
	private VendorSearchComponent mVendorComponent = null;
		
	/**
	 * Creates a new ManageVendorWizard
	 */	
	public ManageVendorWizard() {}
	
	/**
	 * Returns the vendor managed by the wizard
	 * @return the vendor managed by the wizard
	 */
	public VendorBean getVendor() {
		// When no vendor is set, a new empty bean is returned each time and not kept.
		if(mVendor == null)
			return new VendorBean();
		
		return mVendor;
	}
	
	/**
	 * Returns the vendor search component managed by the wizard
	 * @return the vendor search component managed by the wizard
	 */
	public VendorSearchComponent getSearchComponent() {
		return mVendorComponent;
	}
				
	/**
	 * Sets the vendor managed by the wizard
	 * @param vendor the vendor managed by the wizard
	 */
	public void setVendor(VendorBean vendor) {
		mVendor = vendor;
	}

	/**
	 * Sets the vendor search component managed by the wizard
	 * @param component the vendor search component managed by the wizard
	 */
	public void setSearchComponent(VendorSearchComponent component) {
		mVendorComponent = component;
	}

	/**
	 * @see com.ibm.workplace.elearn.action.resource.ResourceWizard#getName()
	 */
	public String getName() {
		// With no vendor set, name and oid come from a fresh empty bean instead of failing.
		return getVendor().getName();
	}
	
	/**
	 * @see com.ibm.workplace.elearn.action.resource.ResourceWizard#getOid()
	 */
	public String getOid() {
		return getVendor().getOid();
	}
}
