package com.ibm.workplace.elearn.action.search;

/**
 * Base for popup search wizards. The stored form name identifies the form the popup was opened
 * from.
 */
public interface PopupWizard {
	
	/** 
	 * The form name is to help initialize the search component with
	 * some valid data.
	 * @return
	 */
	public String getFormName();

	/** 
	 * Define the form name, you can use this to go back to
	 * the original form later.
	 * @param formName
	 */
	public void setFormName(String formName);

}
