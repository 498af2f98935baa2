package com.ibm.workplace.elearn.action.search;

/**
 * Popup wizard that keeps a location search between uses.
 */
public interface PopupLocationSearch extends PopupWizard {
	
	/**
	 * Return the current (previous) location search.
	 * @return
	 */
	public LocationSearchComponent getLocationSearchComponent();
	
	/**
	 * Define the new location search.
	 * @param locationSearch
	 */
	public void setLocationSearchComponent(LocationSearchComponent locationSearch);
}
