/*
 * Describes one instructor as string properties: its own id, the ids of the instructor group and
 * vendor it is tied to, its name parts, a display name and its contact details. Each getter
 * returns the field as last set, and no field is derived from another.
 */
package com.ibm.workplace.learning.lms.data.common;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * Instructor of a course or offering.
 */
public class Instructor extends BaseLearningDataObject {

    /**
     * This is the instructor's own identifier. The group and vendor ids below are separate
     * references, and each is set independently of it.
     */
    private String instructorOid;
    private String instructorGroupOid;
    private String vendorOid;
    private String firstName;
    private String secondName;
    private String lastName;
    /**
     * The display name is stored on its own and is not built from the first, second and last
     * names, so setting those leaves it unchanged.
     */
    private String displayName;
    private String emailAddress;
    private String phoneNumber;

    /**
     * Default constructor
     */
    public Instructor() {
    }

    public String getInstructorOid() {
        return instructorOid;
    }

    public void setInstructorOid(String instructorOid) {
        this.instructorOid = instructorOid;
    }

    public String getInstructorGroupOid() {
        return instructorGroupOid;
    }

    public void setInstructorGroupOid(String instructorGroupOid) {
        this.instructorGroupOid = instructorGroupOid;
    }

    public String getVendorOid() {
        return vendorOid;
    }

    public void setVendorOid(String vendorOid) {
        this.vendorOid = vendorOid;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
