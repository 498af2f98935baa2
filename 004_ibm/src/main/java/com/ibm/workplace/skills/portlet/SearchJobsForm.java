package com.ibm.workplace.skills.portlet;

import org.apache.struts.action.ActionForm;

/**
 * Struts form for the job search page. Fields start null. SearchJobsAction sends a field as a
 * criterion only when it is non-null and non-empty, and warns only when all three are submitted
 * empty.
 */
public class SearchJobsForm extends ActionForm {

    private static final long serialVersionUID = 1L;

    private String searchJobsName = null;

    private String searchJobsDescription = null;

    private String searchJobsJobsId = null;

    /**
     * Constructor for SearchJobsForm.
     */
    public SearchJobsForm() {
        super();
    }

    /**
     * Returns the searchJobsDescription.
     * 
     * @return String
     */
    public String getSearchJobsDescription() {
        return searchJobsDescription;
    }

    /**
     * Sets the searchJobsDescription.
     * 
     * @param searchJobsDescription
     *            The searchJobsDescription to set
     */
    public void setSearchJobsDescription(String searchJobsDescription) {
        this.searchJobsDescription = searchJobsDescription;
    }

    /**
     * Returns the searchJobsName.
     * 
     * @return String
     */
    public String getSearchJobsName() {
        return searchJobsName;
    }

    /**
     * Returns the searchJobsJobsId.
     * 
     * @return String
     */
    public String getSearchJobsJobsId() {
        return searchJobsJobsId;
    }

    /**
     * Sets the searchJobsName.
     * 
     * @param searchJobsName
     *            The searchJobsName to set
     */
    public void setSearchJobsName(String searchJobsName) {
        this.searchJobsName = searchJobsName;
    }

    /**
     * Sets the searchJobsJobsId.
     * 
     * @param searchJobsJobsId
     *            The searchJobsJobsId to set
     */
    public void setSearchJobsJobsId(String searchJobsJobsId) {
        this.searchJobsJobsId = searchJobsJobsId;
    }

}
