package com.ibm.workplace.skills.portlet;

import org.apache.struts.action.ActionForm;

/**
 * <code>SearchSkillsForm</code> stores the skill search
 * criteria.
 */
public class SearchSkillsForm extends ActionForm {
    
    /**
     * An explicit serial version keeps serialized forms compatible for as long as the field set
     * stays the same.
     */
    private static final long serialVersionUID = 1;

    // Search criteria
    private String searchSkillsText = null;
    /**
     * All criteria are null until Struts fills them from a request. SearchSkillsAction treats a
     * null criterion as given, not as empty.
     */
    private String searchSkillsName = null;
    private String searchSkillsDescription = null;
    private String searchSkillsVendorId = null;
    private String searchSkillsSkillId = null;
    
    public SearchSkillsForm() {
        super();
    }

	/**
	 * @return Returns the searchSkillsText.
	 */
	public String getSearchSkillsText() {
		return searchSkillsText;
	}
	/**
	 * @param searchSkillsText The searchSkillsText to set.
	 */
	public void setSearchSkillsText(String searchSkillsText) {
		this.searchSkillsText = searchSkillsText;
	}
	/**
	 * @return Returns the searchSkillsDescription.
	 */
	public String getSearchSkillsDescription() {
		return searchSkillsDescription;
	}
	/**
	 * @param searchSkillsDescription The searchSkillsDescription to set.
	 */
	public void setSearchSkillsDescription(String searchSkillsDescription) {
		this.searchSkillsDescription = searchSkillsDescription;
	}
	/**
	 * @return Returns the searchSkillsName.
	 */
	public String getSearchSkillsName() {
		return searchSkillsName;
	}
	/**
	 * @param searchSkillsName The searchSkillsName to set.
	 */
	public void setSearchSkillsName(String searchSkillsName) {
		this.searchSkillsName = searchSkillsName;
	}
	/**
	 * @return Returns the searchSkillsSkillId.
	 */
	public String getSearchSkillsSkillId() {
		return searchSkillsSkillId;
	}
	/**
	 * @param searchSkillsSkillId The searchSkillsSkillId to set.
	 */
	public void setSearchSkillsSkillId(String searchSkillsSkillId) {
		this.searchSkillsSkillId = searchSkillsSkillId;
	}

    /**
     * @return Returns the searchSkillsVendorId.
     */
    public String getSearchSkillsVendorId() {
        return searchSkillsVendorId;
    }
    /**
     * @param searchVendorId The searchSkillsVendorId to set.
     */
    public void setSearchSkillsVendorId(String searchVendorId) {
        // The parameter name differs from the property. Struts binds the "searchSkillsVendorId"
        // request parameter by the setter's name.
        this.searchSkillsVendorId = searchVendorId;
    }
}
