/*
 * Carries a contact's name, e-mail, phone and free-text comments as four independent string
 * properties on the learning data base class, with no checks on format or presence.
 */
package com.ibm.workplace.learning.lms.data.common;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * Contact details of a room or location.
 */
public class ContactInformation extends BaseLearningDataObject {

    private String contactName;
    private String contactEmail;
    /**
     * The phone number is held as plain text, so any separators, prefixes or extensions pass
     * through exactly as the setter received them.
     */
    private String contactPhone;
    private String contactComments;

    /**
     * Default constructor
     */
    public ContactInformation() {
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactComments() {
        return contactComments;
    }

    public void setContactComments(String contactComments) {
        this.contactComments = contactComments;
    }
}
