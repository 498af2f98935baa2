/*
 * Holds the data for one scheduled offering of a catalog entry: its dates, location, registration
 * window, enrollment limits and counts, instructors, discussion link, calendar flag and status.
 * Each setter stores its value as given and each getter returns it unchanged. No field is derived
 * from another, and the class never checks dates or counts against each other. Dates and arrays
 * are kept as the same objects the caller passed in.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.workplace.learning.lms.data.common.CatalogEntry;
import com.ibm.workplace.learning.lms.data.common.Instructor;

import java.util.Date;

public class Offering extends CatalogEntry {

    // ////////////// Member Data /////////////////////////////////////////////

    private String offeringOid;

    /**
     * The same mutable Date object is stored and returned, so changing a Date obtained from
     * getStartDate or getEndDate changes this offering; nothing checks that the start falls before
     * the end.
     */
    private Date startDate;

    private Date endDate;

    private String city;

    private String state;

    private String country;

    private String offeringDetailsUrl;

    /**
     * The registration window is two independent dates, checked neither against each other nor
     * against the offering's start and end dates.
     */
    private Date startRegistrationPeriod;

    private Date endRegistrationPeriod;

    /**
     * The limits are plain ints that start at 0; nothing enforces minimum <= maximum.
     */
    private int enrollmentMaximum;

    private int enrollmentMinimum;

    /**
     * Instructor names as strings; kept separately from the Instructor array in the instructor
     * field, and neither setter updates the other.
     */
    private String[] instructors;

    private boolean discussionNcs;

    private String discussionUrl;

    private String discussionName;

    private boolean calendarAvailable;

    /**
     * The int status and the OfferingStatus object are separate fields, and setting one leaves the
     * other as it was.
     */
    private int status;

    private OfferingStatus offeringStatus;

    /**
     * freeSlots and totalEnrolled are stored as given, not computed from enrollmentMaximum:
     * setting a maximum of 20 and totalEnrolled of 5 leaves freeSlots at 0 until its own setter is
     * called.
     */
    private int freeSlots;

    private int totalEnrolled;

    private Instructor[] instructor;
	
	private boolean studentWaitListed;


 

	public boolean isStudentWaitListed() {
		return studentWaitListed;
	}

	public void setStudentWaitListed(boolean studentWaitListed) {
		this.studentWaitListed = studentWaitListed;
	}

	public OfferingStatus getOfferingStatus() {
        return offeringStatus;
    }

    public void setOfferingStatus(OfferingStatus offeringStatus) {
        this.offeringStatus = offeringStatus;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getOfferingDetailsUrl() {
        return offeringDetailsUrl;
    }

    public void setOfferingDetailsUrl(String offeringDetailsUrl) {
        this.offeringDetailsUrl = offeringDetailsUrl;
    }

    public String getOfferingOid() {
        return offeringOid;
    }

    public void setOfferingOid(String offeringOid) {
        this.offeringOid = offeringOid;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isCalendarAvailable() {
        return calendarAvailable;
    }

    public void setCalendarAvailable(boolean calendarAvailable) {
        this.calendarAvailable = calendarAvailable;
    }

    public boolean isDiscussionNcs() {
        return discussionNcs;
    }

    public void setDiscussionNcs(boolean discussionNcs) {
        this.discussionNcs = discussionNcs;
    }

    public String getDiscussionUrl() {
        return discussionUrl;
    }

    public void setDiscussionUrl(String discussionUrl) {
        this.discussionUrl = discussionUrl;
    }

    public Date getEndRegistrationPeriod() {
        return endRegistrationPeriod;
    }

    public void setEndRegistrationPeriod(Date endRegistrationPeriod) {
        this.endRegistrationPeriod = endRegistrationPeriod;
    }

    public int getEnrollmentMaximum() {
        return enrollmentMaximum;
    }

    public void setEnrollmentMaximum(int enrollmentMaximum) {
        this.enrollmentMaximum = enrollmentMaximum;
    }

    public int getEnrollmentMinimum() {
        return enrollmentMinimum;
    }

    public void setEnrollmentMinimum(int enrollmentMinimum) {
        this.enrollmentMinimum = enrollmentMinimum;
    }

    public String[] getInstructors() {
        return instructors;
    }

    public void setInstructors(String[] instructors) {
        this.instructors = instructors;
    }

    public Date getStartRegistrationPeriod() {
        return startRegistrationPeriod;
    }

    public void setStartRegistrationPeriod(Date startRegistrationPeriod) {
        this.startRegistrationPeriod = startRegistrationPeriod;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFreeSlots() {
        return freeSlots;
    }

    public void setFreeSlots(int freeSlots) {
        this.freeSlots = freeSlots;
    }

    public int getTotalEnrolled() {
        return totalEnrolled;
    }

    public void setTotalEnrolled(int totalEnrolled) {
        this.totalEnrolled = totalEnrolled;
    }

    public Instructor[] getInstructor() {
        return instructor;
    }

    public void setInstructor(Instructor[] instructor) {
        this.instructor = instructor;
    }

    public String getDiscussionName() {
        return discussionName;
    }

    public void setDiscussionName(String discussionName) {
        this.discussionName = discussionName;
    }
}
