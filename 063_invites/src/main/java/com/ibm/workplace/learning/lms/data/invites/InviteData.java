/*
 * Holds one course invitation as a flat data bean: sender and recipient, the course, offering and
 * enrollment ids, the send date, the start and end dates, and a city, state and country. Each
 * field is a plain property with one getter and one setter and no checks or derived values, so any
 * field may be null.
 */
package com.ibm.workplace.learning.lms.data.invites;

import com.ibm.learning.common.data.BaseLearningDataObject;
import java.util.Calendar;

/**
 * An invitation to a course, as the inviter or the invitee sees it.
 */
public class InviteData extends BaseLearningDataObject {

    /**
     * Id of the invitation itself, as distinct from the ids of the people and the course it names.
     */
    private String invitationOid;
    private String inviterOid;
    /**
     * Each person appears both by oid and by DN, and the two are set separately, so nothing here
     * keeps them in step.
     */
    private String inviterDN;
    private String inviterFirstName;
    private String inviterLastName;
    /**
     * The invitee fields mirror the inviter fields one for one.
     */
    private String inviteeOid;
    private String inviteeDN;
    private String inviteeFirstName;
    private String inviteeLastName;
    /**
     * courseOid and courseId are two separate strings; setting one leaves the other unchanged.
     */
    private String courseOid;
    private String courseId;
    private String courseTitle;
    private String courseDescription;
    private String courseLanguage;
    private String courseType;
    /**
     * offeringOid and enrollmentOid are held separately from courseOid; nothing checks that they
     * belong to the same course.
     */
    private String offeringOid;
    private String enrollmentOid;
    /**
     * The three Calendar fields are mutable objects stored by reference, so a caller that changes
     * one after setting it also changes this invitation.
     */
    private Calendar dateSent;
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Location fields are free strings with no format enforced here.
     */
    private String city;
    private String state;
    private String country;

    /**
     * Default constructor
     */
    public InviteData() {
    }

    public String getInvitationOid() {
        return invitationOid;
    }

    /**
     * Plain assignment; passing null clears the id.
     */
    public void setInvitationOid(String invitationOid) {
        this.invitationOid = invitationOid;
    }

    public String getInviterOid() {
        return inviterOid;
    }

    public void setInviterOid(String inviterOid) {
        this.inviterOid = inviterOid;
    }

    public String getInviterDN() {
        return inviterDN;
    }

    public void setInviterDN(String inviterDN) {
        this.inviterDN = inviterDN;
    }

    public String getInviterFirstName() {
        return inviterFirstName;
    }

    public void setInviterFirstName(String inviterFirstName) {
        this.inviterFirstName = inviterFirstName;
    }

    public String getInviterLastName() {
        return inviterLastName;
    }

    public void setInviterLastName(String inviterLastName) {
        this.inviterLastName = inviterLastName;
    }

    public String getInviteeOid() {
        return inviteeOid;
    }

    public void setInviteeOid(String inviteeOid) {
        this.inviteeOid = inviteeOid;
    }

    public String getInviteeDN() {
        return inviteeDN;
    }

    public void setInviteeDN(String inviteeDN) {
        this.inviteeDN = inviteeDN;
    }

    public String getInviteeFirstName() {
        return inviteeFirstName;
    }

    public void setInviteeFirstName(String inviteeFirstName) {
        this.inviteeFirstName = inviteeFirstName;
    }

    public String getInviteeLastName() {
        return inviteeLastName;
    }

    public void setInviteeLastName(String inviteeLastName) {
        this.inviteeLastName = inviteeLastName;
    }

    public String getCourseOid() {
        return courseOid;
    }

    public void setCourseOid(String courseOid) {
        this.courseOid = courseOid;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseDescription() {
        return courseDescription;
    }

    public void setCourseDescription(String courseDescription) {
        this.courseDescription = courseDescription;
    }

    public String getCourseLanguage() {
        return courseLanguage;
    }

    public void setCourseLanguage(String courseLanguage) {
        this.courseLanguage = courseLanguage;
    }

    public String getCourseType() {
        return courseType;
    }

    /**
     * courseType is kept as a free string, not an enumerated value.
     */
    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getOfferingOid() {
        return offeringOid;
    }

    public void setOfferingOid(String offeringOid) {
        this.offeringOid = offeringOid;
    }

    /**
     * Returns null until setEnrollmentOid has been called.
     */
    public String getEnrollmentOid() {
        return enrollmentOid;
    }

    public void setEnrollmentOid(String enrollmentOid) {
        this.enrollmentOid = enrollmentOid;
    }

    public Calendar getDateSent() {
        return dateSent;
    }

    public void setDateSent(Calendar dateSent) {
        this.dateSent = dateSent;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    /**
     * Returns the stored Calendar itself, so changing the result changes this invitation's end
     * date.
     */
    public Calendar getEndDate() {
        return endDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Last accessor pair; like the others, it neither trims nor validates the country string.
     */
    public void setCountry(String country) {
        this.country = country;
    }
}
