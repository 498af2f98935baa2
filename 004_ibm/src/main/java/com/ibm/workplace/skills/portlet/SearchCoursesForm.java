package com.ibm.workplace.skills.portlet;

import org.apache.struts.action.ActionForm;

/**
 * Struts form for the course search page. All fields start null and stay null for any control not
 * submitted. SearchCoursesAction treats null and empty alike and skips such a field.
 */
public class SearchCoursesForm extends ActionForm {

    private static final long serialVersionUID = 1L;

    /**
     * A value other than empty or "*" makes the action ignore every other field.
     */
    private String searchCoursesText = null;

    /**
     * Holds the submitted type option value as text. SearchCoursesAction parses it as an int, and
     * a non-numeric value throws there.
     */
    private String searchCoursesType = null;

    private String searchCoursesName = null;

    private String searchCoursesNumber = null;

    private String searchCoursesDescription = null;

    /**
     * Constructor for SearchCoursesForm.
     */
    public SearchCoursesForm() {
        super();
    }

    /**
     * Returns the searchCoursesText.
     * 
     * @return String
     */
    public String getSearchCoursesText() {
        return searchCoursesText;
    }

    /**
     * Sets the searchCoursesText.
     * 
     * @param searchCoursesText
     *            The searchCoursesText to set
     */
    public void setSearchCoursesText(String searchCoursesText) {
        this.searchCoursesText = searchCoursesText;
    }

    /**
     * Returns the searchCoursesDescription.
     * 
     * @return String
     */
    public String getSearchCoursesDescription() {
        return searchCoursesDescription;
    }

    /**
     * Sets the searchCoursesDescription.
     * 
     * @param searchCoursesDescription
     *            The searchCoursesDescription to set
     */
    public void setSearchCoursesDescription(String searchCoursesDescription) {
        this.searchCoursesDescription = searchCoursesDescription;
    }

    /**
     * Returns the searchCoursesName.
     * 
     * @return String
     */
    public String getSearchCoursesName() {
        return searchCoursesName;
    }

    /**
     * Sets the searchCoursesName.
     * 
     * @param searchCoursesName
     *            The searchCoursesName to set
     */
    public void setSearchCoursesName(String searchCoursesName) {
        this.searchCoursesName = searchCoursesName;
    }

    /**
     * Returns the searchCoursesNumber.
     * 
     * @return String
     */
    public String getSearchCoursesNumber() {
        return searchCoursesNumber;
    }

    /**
     * Sets the searchCoursesNumber.
     * 
     * @param searchCoursesNumber
     *            The searchCoursesNumber to set
     */
    public void setSearchCoursesNumber(String searchCoursesNumber) {
        this.searchCoursesNumber = searchCoursesNumber;
    }

    /**
     * Returns the searchCoursesType.
     * 
     * @return String
     */
    public String getSearchCoursesType() {
        return searchCoursesType;
    }

    /**
     * Sets the searchCoursesType.
     * 
     * @param searchCoursesType
     *            The searchCoursesType to set
     */
    public void setSearchCoursesType(String searchCoursesType) {
        this.searchCoursesType = searchCoursesType;
    }

}
