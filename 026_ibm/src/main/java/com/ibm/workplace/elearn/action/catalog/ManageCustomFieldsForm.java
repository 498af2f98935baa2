package com.ibm.workplace.elearn.action.catalog;

/**
 * This class represents the form for the custom field maintenance popup
 * window.
 * 
 */
public class ManageCustomFieldsForm extends ManageCatalogEntryCustomFieldsForm {
	
	private static final long serialVersionUID = 1L;

	/** the domain id of the custom fields */
	private String mDomain = "";
	
	/** Public constructor of the form */
	public ManageCustomFieldsForm() {
		super();
	}

	/**
	 * Sets the domain id of the custom field.
	 * 
	 * @param domain the domain id
	 */
	public void setDomain(String domain)
	{
		// Kept as a string. The action parses it with Integer.parseInt on save, so it must hold a
		// number by then.
		mDomain = domain;
	}

	/**
	 * Gets the domain id of the custom field.
	 * 
	 * @return String the domain id.
	 */
	public String getDomain()
	{
		return mDomain;
	}
}
