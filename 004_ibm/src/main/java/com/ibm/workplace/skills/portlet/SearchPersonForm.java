/*
 * Holds the person search page's inputs as plain strings between the request and
 * SearchPersonAction. Struts fills the form through its setters by property name, and the action
 * reads it back through the getters. The form overrides neither validate nor reset, so it checks
 * nothing itself.
 */
package com.ibm.workplace.skills.portlet;

import org.apache.struts.action.ActionForm;

/**
 * Struts form for the person search page. SearchPersonAction checks the fields and builds the
 * search criteria from them; ldapAttribute names the directory attribute that value is matched
 * against ("searchPersonDefault" for none), and rows the number of rows per page. The fields start
 * as a blank form submits them.
 */
public class SearchPersonForm extends ActionForm {

    /**
     * ActionForm is Serializable; a fixed id keeps a stored form readable after compatible changes
     * to this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each text field starts empty rather than null, so a getter returns a String until a setter
     * stores null. The setters accept null and any other value without checking.
     */
    private String searchAll = "";

    private String firstName = "";

    private String lastName = "";

    private String commonName = "";

    private String emailAddress = "";

    private String userId = "";

    private String departmentNumber = "";

    private String organization = "";

    private String job = "";

    private String skill = "";

    private String ldapAttribute = "searchPersonDefault";

    private String value = "";

    /**
     * Kept as text, so turning it into a number and handling an empty or non-numeric value is up
     * to whoever reads it.
     */
    private String rows = "";

    public String getSearchAll() {
        return searchAll;
    }

    public void setSearchAll(String searchAll) {
        this.searchAll = searchAll;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDepartmentNumber() {
        return departmentNumber;
    }

    public void setDepartmentNumber(String departmentNumber) {
        this.departmentNumber = departmentNumber;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getLdapAttribute() {
        return ldapAttribute;
    }

    public void setLdapAttribute(String ldapAttribute) {
        this.ldapAttribute = ldapAttribute;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }
}
