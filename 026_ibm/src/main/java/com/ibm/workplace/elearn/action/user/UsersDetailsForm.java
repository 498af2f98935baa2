/*
 * Carries the details of one user for display: UsersDetailsAction fills it from the user module,
 * the permission module, automatic role matching and the profile module, then forwards to the page
 * that reads it. Every member is a plain getter and setter over one field, and the two time fields
 * hold text already formatted for the viewer's locale and time zone.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSActionForm;

import java.util.List;

public class UsersDetailsForm extends LMSActionForm
{

	private static final long serialVersionUID = 1L;
 
    private String mName = null;
    /**
     * Holds the user id string, while mName holds the display name.
     */
    private String mId = null;
    /**
     * Role objects from the user's matching automatic role assignments, each role listed once;
     * kept apart from mAppliedRoles, which comes from the permission module.
     */
    private List mAutoRoles = null;
    private List mAppliedRoles = null;
    private List mUserProfiles = null;
    /**
     * Stays false unless setIsActive is called.
     */
    private boolean mIsActive;
    /**
     * False unless the user has an IsManager attribute, in which case the first Boolean value is
     * copied here.
     */
    private boolean mIsManager;
    /**
     * Both times stay null when the user has no Updated or Created attribute; otherwise each holds
     * the first timestamp, formatted in the long date and long time style.
     */
    private String mUpdatedTime = null;
    private String mCreatedTime = null;
    /**
     * Each text attribute holds the first value of the user's attribute, or an empty string when
     * the attribute list is null; mManager instead stays null when the user has no manager.
     */
    private String mTitle = null;
    private String mManager = null;
    private String mOrganization = null;
    private String mDepartmentNumber = null;
    private String mEmail = null;
    private String mPhone = null;
    private String mLocation = null;
    private String mBusinessAddress1 = null;
    private String mBusinessAddress2 = null;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }
    
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }
    
    public List getAutoRoles() {
        return mAutoRoles;
    }

    public void setAutoRoles(List autoRoles) {
        this.mAutoRoles = autoRoles;
    }
    
    public List getAppliedRoles() {
        return mAppliedRoles;
    }

    public void setAppliedRoles(List appliedRoles) {
        this.mAppliedRoles = appliedRoles;
    }

    public List getUserProfiles() {
        return mUserProfiles;
    }

    public void setUserProfiles(List userProfiles) {
        this.mUserProfiles = userProfiles;
    }

    public boolean getIsActive() {
        return mIsActive;
    }

    public void setIsActive(boolean isActive) {
        this.mIsActive = isActive;
    }
    
    /**
     * Named get plus IsManager, so as a JavaBeans property it is read as isManager.
     */
    public boolean getIsManager() {
        return mIsManager;
    }

    public void setIsManager(boolean isManager) {
        this.mIsManager = isManager;
    }
    
    /**
     * Methods for Job Title
     */
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Methods for Manager
     */
    public String getManager() {
        return mManager;
    }

    public void setManager(String manager) {
        this.mManager = manager;
    }

    /**
     * Methods for Organization
     */
    public String getOrganization() {
        return mOrganization;
    }

    public void setOrganization(String organization) {
        this.mOrganization = organization;
    }
  
    /**
     * Methods for Department Number
     */
    public String getDepartmentNumber() {
        return mDepartmentNumber;
    }

    public void setDepartmentNumber(String departmentNumber) {
        this.mDepartmentNumber = departmentNumber;
    }
    
    /**
     * Methods for Email
     */
    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    /**
     * Methods for Phone
     */
    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        this.mPhone = phone;
    }

    /**
     * Methods for Location
     */
    public String getLocation() {
        return mLocation;
    }

    public void setLocation(String location) {
        this.mLocation = location;
    }

    /**
     * Methods for Business Address 1
     */
    public String getBusinessAddress1() {
        return mBusinessAddress1;
    }

    public void setBusinessAddress1(String address1) {
        this.mBusinessAddress1 = address1;
    }

    /**
     * Methods for Business Address 2
     */
    public String getBusinessAddress2() {
        return mBusinessAddress2;
    }

    public void setBusinessAddress2(String address2) {
        this.mBusinessAddress2 = address2;
    }

    public String getCreatedTime() {
        return mCreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        this.mCreatedTime = createdTime;
    }

    public String getUpdatedTime() {
        return mUpdatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.mUpdatedTime = updatedTime;
    }

}
