/*
 * Holds the detail data for one course in the catalog: duration, keywords, enrollment flags,
 * contact details, instructors, discussion and chat links, offerings, custom fields and wait-list
 * flags. Apart from the custom-field helpers, every member is a setter that stores a value as
 * given or a getter that returns it unchanged. The custom-field helpers treat a null array as
 * empty, so callers get an empty list or a zero count instead of null.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.common.Instructor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Logger;

public class CourseDetail extends Course {
	/**
	 * The class name is passed both to the logger lookup and to the entering and exiting trace
	 * calls, so trace records name this class.
	 */
	private static final String CLASS_NAME = CourseDetail.class.getName();
	private static final Logger LOGGER = Logger.getLogger(CLASS_NAME);
	/**
	 * Method name shared by the entering and exiting trace calls in getCustomFieldsList.
	 */
	private static final String METHOD_GET_CUSTOM_FIELDS_LIST = "getCustomFieldsList";

	private String duration;

	private String[] keywords;

	private boolean selfEnrollmentAllowed;

	private boolean selfUnenrollmentAllowed;

	private String mContact;

	private Instructor[] instructors;

	private boolean isDiscussionNcs;

	private String discussionName;

	private String discussionUrl;

	private Offering[] offerings;

	private String contactEmail;

	private String previewUrl;

	/**
	 * May be null; getCustomFieldsList and getNumCustomFields both treat null as having no custom
	 * fields.
	 */
	private CustomField[] customFields;

	private String contactLdapId;

	private String contactDistinguishedName;

	private boolean hasWaitList;

	private boolean studentWaitListed;

    private String chatServerUrl;
	
	/**
	 * hasWaitList and studentWaitListed are independent flags; neither setter changes the other.
	 */
	public boolean getHasWaitList() {
		return hasWaitList;
	}

	public void setHasWaitList(boolean hasWaitList) {
		this.hasWaitList = hasWaitList;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	// ////////// Getter and setter methods proper //////////////////////

	public String getDiscussionName() {
		return discussionName;
	}

	public void setDiscussionName(String discussionName) {
		this.discussionName = discussionName;
	}

	public String getDiscussionUrl() {
		return discussionUrl;
	}

	public void setDiscussionUrl(String discussionUrl) {
		this.discussionUrl = discussionUrl;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public Instructor[] getInstructors() {
		return instructors;
	}

	public void setInstructors(Instructor[] instructors) {
		this.instructors = instructors;
	}

	public boolean isDiscussionNcs() {
		return isDiscussionNcs;
	}

	public void setDiscussionNcs(boolean isDiscussionNcs) {
		this.isDiscussionNcs = isDiscussionNcs;
	}

	public String[] getKeywords() {
		return keywords;
	}

	public void setKeywords(String[] keywords) {
		this.keywords = keywords;
	}

	public String getMContact() {
		return mContact;
	}

	/**
	 * The parameter is named contact but the value is stored in mContact and returned by
	 * getMContact.
	 */
	public void setMContact(String contact) {
		mContact = contact;
	}

	public Offering[] getOfferings() {
		return offerings;
	}

	public void setOfferings(Offering[] offerings) {
		this.offerings = offerings;
	}

	public boolean isSelfEnrollmentAllowed() {
		return selfEnrollmentAllowed;
	}

	public void setSelfEnrollmentAllowed(boolean selfEnrollmentAllowed) {
		this.selfEnrollmentAllowed = selfEnrollmentAllowed;
	}

	public boolean isSelfUnenrollmentAllowed() {
		return selfUnenrollmentAllowed;
	}

	public void setSelfUnenrollmentAllowed(boolean selfUnenrollmentAllowed) {
		this.selfUnenrollmentAllowed = selfUnenrollmentAllowed;
	}

	public String getPreviewUrl() {
		return previewUrl;
	}

	public void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}

	public CustomField[] getCustomFields() {
		return customFields;
	}

	/**
	 * Builds a new raw ArrayList on each call: empty when customFields is null, otherwise holding
	 * the array's elements in the same order, so three custom fields give a list of size 3.
	 */
	public ArrayList getCustomFieldsList()
	  {
		LOGGER.entering(CLASS_NAME, METHOD_GET_CUSTOM_FIELDS_LIST);
	    ArrayList arrayList = new ArrayList();
	    arrayList.trimToSize();
	    if(customFields==null){
	    	return arrayList;
	    }
	    // The ArrayList copy constructor copies element references, so adding to or removing from
	    // the returned list leaves customFields unchanged while the CustomField objects themselves
	    // are shared.
	    ArrayList customFieldsList = new ArrayList(
	      Arrays.asList(customFields));
	    LOGGER.exiting(CLASS_NAME, METHOD_GET_CUSTOM_FIELDS_LIST, customFieldsList);
	    customFieldsList.trimToSize();
	    return customFieldsList;
	  }

	/**
	 * Null gives 0 and an array of four gives 4, matching the size of the list from
	 * getCustomFieldsList.
	 */
	public int getNumCustomFields() {
		return customFields == null ? 0 : customFields.length;
	}

	public void setCustomFields(CustomField[] customFields) {
		this.customFields = customFields;
	}

	public String getContactLdapId() {
		return contactLdapId;
	}

	public void setContactLdapId(String contactLdapId) {
		this.contactLdapId = contactLdapId;
	}

	public String getContactDistinguishedName() {
		return contactDistinguishedName;
	}

	public void setContactDistinguishedName(String contactDistinguishedName) {
		this.contactDistinguishedName = contactDistinguishedName;
	}

	public boolean isStudentWaitListed() {
		return studentWaitListed;
	}

	public void setStudentWaitListed(boolean studentWaitListed) {
		this.studentWaitListed = studentWaitListed;
	}

    public String getChatServerUrl()
    {
        return chatServerUrl;
    }

    public void setChatServerUrl(String chatServerUrl)
    {
        this.chatServerUrl = chatServerUrl;
    }
}
