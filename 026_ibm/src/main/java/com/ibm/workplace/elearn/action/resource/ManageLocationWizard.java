package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.ACLWizard;
import com.ibm.workplace.elearn.action.Wizard;
import com.ibm.workplace.elearn.action.search.LocationSearchComponent;
import com.ibm.workplace.elearn.model.LocationBean;

/**
 * 
 * Holds the data for a location
 *
 */
public class ManageLocationWizard implements Wizard,
											 ACLWizard,
											 ResourceWizard {

	/** 
	 * Required for serialVersionUID
	 */
	private static final long serialVersionUID = -1494044409587817219L;	
	
	/** 
	 * The main location
	 */
	private LocationBean mLocation = null;

	/** 
	 * The location search component used to query multiple locations, if needed
	 */	
	private LocationSearchComponent mLocationComponent = null;
	
	/** 
	 * The ACLWizard used to determine the security access for this object
	 */
	private ACLWizard mAclWizard = null;
		
	/**
	 * Creates a new ManageLocationWizard
	 */	
	public ManageLocationWizard() {}
	
	/**
	 * Returns the location managed by the wizard
	 * @return the location managed by the wizard
	 */
	public LocationBean getLocation() {
		// A missing location is created and kept, so this never returns null and later calls share
		// the same bean.
		if(mLocation == null) 
			mLocation = new LocationBean();
		
		return mLocation;
	}

	/**
	 * Returns the location search component managed by the wizard
	 * @return the location search component managed by the wizard
	 */
	public LocationSearchComponent getSearchComponent() {
		return mLocationComponent;
	}
		
	/**
	 * Sets the location managed by wizard
	 * @param location the location managed by the wizard
	 */
	public void setLocation(LocationBean location) {
		mLocation = location;
	}

	/**
	 * Sets the location search component managed by the wizard
	 * @param component the location search component managed by the wizard
	 */
	public void setSearchComponent( LocationSearchComponent component) {
		mLocationComponent = component;
	}
	
	/**
	 * @see com.ibm.workplace.elearn.action.ACLWizard#getAclWizard()
	 */
	public ACLWizard getAclWizard() {
		return mAclWizard;	
	}
	
	/**
	 * @see com.ibm.workplace.elearn.action.ACLWizard#setAclWizard(com.ibm.workplace.elearn.action.ACLWizard)
	 */
	public void setAclWizard(ACLWizard wizard) {
		mAclWizard = wizard;
	}
	
	/**
	 * @see com.ibm.workplace.elearn.action.ACLWizard#getNodeOid()
	 */
	public String getNodeOid() {
		// The ACL node is the location itself, identified by its oid.
		return getLocation().getOid();
	}


	/**
	 * @see com.ibm.workplace.elearn.action.ACLWizard#getNodePosition()
	 */
	public String getNodePosition() {
		return getLocation().getPosition();
	}


	/**
	 * @see com.ibm.workplace.elearn.action.resource.ResourceWizard#getName()
	 */
	public String getName() {
		// Name and oid come from the lazily created location, so they are null rather than failing
		// when no location is set.
		return getLocation().getName();
	}


	/**
	 * @see com.ibm.workplace.elearn.action.resource.ResourceWizard#getOid()
	 */
	public String getOid() {
		return getLocation().getOid();
	}
}
