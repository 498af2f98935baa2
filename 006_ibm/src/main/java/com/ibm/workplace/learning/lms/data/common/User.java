/*
 * Describes a user of the learning server as fourteen string properties: several identifiers, name
 * forms, and contact and organisational details. Each field is set and read on its own through its
 * getter and setter. None is derived from another and none is checked, so a caller must fill every
 * field it later reads.
 */
package com.ibm.workplace.learning.lms.data.common;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * User JavaBean: a user of the learning server, as the directory describes it.
 */
public class User extends BaseLearningDataObject {

    /**
     * Four separate identifiers are held here: oid, userId, ldapId and distinguishedName. Changing
     * one leaves the others as they were.
     */
    private String oid;
    private String userId;
    private String ldapId;
    private String distinguishedName;
    /**
     * The name forms name, commonName and displayName are independent of firstName and lastName,
     * so setting the name parts does not update them.
     */
    private String name;
    private String commonName;
    private String displayName;
    private String firstName;
    private String lastName;
    private String emailAddress;
    private String title;
    private String description;
    /**
     * The department number is kept as a string, so leading zeros or letters in it are preserved.
     */
    private String departmentNumber;
    private String organisation;

    /**
     * Default constructor
     */
    public User() {
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLdapId() {
        return ldapId;
    }

    public void setLdapId(String ldapId) {
        this.ldapId = ldapId;
    }

    public String getDistinguishedName() {
        return distinguishedName;
    }

    public void setDistinguishedName(String distinguishedName) {
        this.distinguishedName = distinguishedName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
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

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDepartmentNumber() {
        return departmentNumber;
    }

    public void setDepartmentNumber(String departmentNumber) {
        this.departmentNumber = departmentNumber;
    }

    public String getOrganisation() {
        return organisation;
    }

    /**
     * Like every setter here, this one accepts null, which simply clears the field.
     */
    public void setOrganisation(String organisation) {
        this.organisation = organisation;
    }
}
