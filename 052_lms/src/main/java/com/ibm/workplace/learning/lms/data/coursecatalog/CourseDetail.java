package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.common.Instructor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Logger;

/**
 * The CourseDetail data object is used to hold the details about a
 * course within the catalog.
 * 
 * 
 */
public class CourseDetail extends Course
{
	/**
	 * CLASS_NAME names the logger and, with the method-name constant, labels the entering and
	 * exiting trace records in getCustomFieldsList.
	 */
	private static final String CLASS_NAME = CourseDetail.class.getName();
	private static final Logger LOGGER = Logger.getLogger(CLASS_NAME);
	private static final String METHOD_GET_CUSTOM_FIELDS_LIST = "getCustomFieldsList";

	/**
	 * A String indicating the duration of the course.  This
	 * information should be displayed to the user as provided.
	 */
	private String duration;

	/**
	 * An array of String values representing the keywords
	 * associated with this course.
	 */
	private String[]  keywords;

	/**
	 * A boolean value indicating whether or not the discussion forum
	 * is non cooperative.
	 */
	private boolean isDiscussionNcs;

	/**
	 * A String name associated with the course discussion.
	 */
	private String discussionName;

	/**
	 * A String value representing the URL associated with the
	 * course discussion.
	 */
	private String discussionUrl;

	/**
	 * An array of Offering blocks. These Offering blocks will
	 * convey information regarding the setup and schedule of
	 * the various course offerings.
	 */
	private Offering[] offerings;

	/**
	 * The instructors for this course.
	 */
	private Instructor[] instructors;

	/** The flag indicating whether the student is waitlisted.
	 */
	private boolean studentWaitListed;

	/** A boolean variable indicating if this course has a wait list
	 */
	private boolean hasWaitList;

	/**
	 *  A boolean value indicating whether course self-enrollment
	 *  is allowed
	 */
	private boolean selfEnrollmentAllowed;

	/**
	 *  A boolean value indicating whether course self-unenrollment
	 *  is allowed
	 */
	private boolean selfUnenrollmentAllowed;

	/**
	 * The mailto tag for the contact of this course.
	 */
	private String mContact;

	/**
	 * A String indicating the preview URL associated with the course.
	 */
	private String previewUrl;

	/**
	 * The custom fields that apply to this course.
	 */
	private CustomField [] customFields;

	/**
	 * The ldap id of the contact person for this course.
	 */
	private String contactLdapId;

	/**
	 * The distinguished name of the contact person for this course.
	 */
	private String contactDistinguishedName;

	/**
	 * The email address of the contact person for this course.
	 */
	private String contactEmail;

	/**
	 * The url for the chat server.
	 */	
	private String chatServerUrl;

	/**
	 * a boolean value true if manager approval required false otherwise
	 */
	private boolean managerApprovalRequired;

	/**
	 * a boolean value true if approver approval required false otherwise
	 */
	private boolean approverApprovalRequired;

	/**
	 * Constructor.
	 */
	public CourseDetail()
	{
		// Nothing here initialises the arrays. Offerings, instructors, keywords and custom fields
		// all stay null until their setters are called.
		super();
	}

	/**
	 * Gets the state of the hasWaitList flag.
	 * @return boolean hasWaitList flag.
	 */
	public boolean getHasWaitList()
	{
		// Says whether the course has a wait list at all. isStudentWaitListed says whether this
		// student is on it.
		return this.hasWaitList;
	}

	/**
	 * Sets the state of the hasWaitList flag.
	 * @param b - boolean hasWaitList flag.
	 */
	public void setHasWaitList(boolean b)
	{
		this.hasWaitList = b;
	}

	/**
	 * Gets the contact email address for this course.
	 * @return String contact email address for this course.
	 */
	public String getContactEmail()
	{
		return contactEmail;
	}

	/**
	 * Sets the contact email address for this course.
	 * @param p_email String contact email address for this course.
	 */
	public void setContactEmail(String p_email)
	{
		this.contactEmail = p_email;
	}

	/**
	 * Gets the name of the discussion forum for this course.
	 * @return String name of the discussion forum for this course.
	 */
	public String getDiscussionName()
	{
		return discussionName;
	}

	/**
	 * Sets the name of the discussion forum for this course.
	 * @param p_discussionName String name of the discussion forum for this course.
	 */
	public void setDiscussionName(String p_discussionName)
	{
		discussionName = p_discussionName;
	}

	/**
	 * Gets the URL for the discussion forum for this course.
	 * @return String URL for the discussion forum for this course.
	 */
	public String getDiscussionUrl()
	{
		return discussionUrl;
	}

	/**
	 * Sets the URL for the discussion forum for this course.
	 * @param p_discussionUrl String URL for the discussion forum for this course.
	 */
	public void setDiscussionUrl(String p_discussionUrl)
	{
		discussionUrl = p_discussionUrl;
	}

	/**
	 * Gets the duration of this course.
	 * @return String representing the duration of this course.
	 */
	public String getDuration()
	{
		return duration;
	}

	/**
	 * Sets the duration of this course.
	 * @param p_duration String representing the duration of this course.
	 */
	public void setDuration(String p_duration)
	{
		duration = p_duration;
	}

	/**
	 * Gets an array of instructors for this course.
	 * @return Instructor[] an array of instructors for this course.
	 */
	public Instructor[] getInstructors()
	{
		return instructors;
	}

	/**
	 * Sets an array of instructors for this course.
	 * @param p_instructor an array of instructors for this course.
	 */
	public void setInstructors(Instructor[] p_instructor)
	{
		instructors = p_instructor;
	}

	/**
	 * Gets the boolean value indicating whether or not the discussion
	 * forum is non coorperative.
	 * @return boolean indicating whether or not the discussion forum
	 *         is non coorperative.
	 */
	public boolean isDiscussionNcs()
	{
		return isDiscussionNcs;
	}

	/**
	 * Sets the boolean value indicating whether or not the discussion
	 * forum is non coorperative.
	 * @param p_isDiscussionNcs boolean indicating whether or not the
	 *        discussion forum is non coorperative.
	 */
	public void setDiscussionNcs(boolean p_isDiscussionNcs)
	{
		isDiscussionNcs = p_isDiscussionNcs;
	}

	/**
	 * Gets an array of keywords associated with this course.
	 * @return String[] an array of keywords associated with this course.
	 */
	public String[] getKeywords()
	{
		return keywords;
	}

	/**
	 * Sets an array of keywords associated with this course.
	 * @param p_keywords an array of keywords associated with this course.
	 */
	public void setKeywords(String[] p_keywords)
	{
		keywords = p_keywords;
	}

	/**
	 * Gets the mailto tag for the contact
	 * @return String
	 */
	public String getMContact()
	{
		return mContact;
	}

	/**
	 * Sets the mailto tag for the contact user
	 * @param p_mContact String Contact
	 */
	public void setMContact(String p_mContact)
	{
		mContact = p_mContact;
	}

	/**
	 * Gets an array of the various offerings associated with this course.
	 * @return Offering[] an array of the various offerings associated with
	 * 	  this course.
	 */
	public Offering[] getOfferings()
	{
		// May be null, because the constructor gives no empty default.
		return offerings;
	}

	/**
	 * Sets an array of the various offerings associated with this course.
	 * @param p_offerings an array of the various offerings associated with
	 *        this course.
	 */
	public void setOfferings(Offering[] p_offerings)
	{
		// Stores the caller's array by reference, so no copy is made.
		offerings = p_offerings;
	}

	/**
	 * Gets the boolean value of if self enrollment is allowed.
	 * @return boolean the boolean value of if self enrollment is allowed.
	 */
	public boolean isSelfEnrollmentAllowed()
	{
		return selfEnrollmentAllowed;
	}

	/**
	 * Sets the boolean value of if self enrollment is allowed.
	 * @param p_selfEnrollmentAllowed boolean value of if self enrollment is allowed.
	 */
	public void setSelfEnrollmentAllowed(boolean p_selfEnrollmentAllowed)
	{
		selfEnrollmentAllowed = p_selfEnrollmentAllowed;
	}

	/**
	 * Gets the boolean value of if self unenrollment is allowed.
	 * @return boolean the boolean value of if self unenrollment is allowed.
	 */
	public boolean isSelfUnenrollmentAllowed()
	{
		return selfUnenrollmentAllowed;
	}

	/**
	 * Sets the boolean value of if self unenrollment is allowed.
	 * @param p_selfUnenrollmentAllowed boolean value of if self unenrollment is allowed.
	 */
	public void setSelfUnenrollmentAllowed(boolean p_selfUnenrollmentAllowed)
	{
		selfUnenrollmentAllowed = p_selfUnenrollmentAllowed;
	}

	public String getPreviewUrl()
	{
		return previewUrl;
	}

	public void setPreviewUrl(String p_previewUrl)
	{
		previewUrl = p_previewUrl;
	}

	/**
	 * Gets the custom fields for this course.
	 * @return CustomField [] custom fields for this course.
	 */
	public CustomField[] getCustomFields()
	{
		// Returns null if no custom fields were ever set. getCustomFieldsList always returns a
		// list instead.
		return customFields;
	}

	/**
	 * Gets the custom fields for this course in an ArrayList.
	 * @return ArrayList custom fields for this course.
	 */
	public ArrayList getCustomFieldsList()
	{
		final String METHOD_NAME = METHOD_GET_CUSTOM_FIELDS_LIST;

		LOGGER.entering(CLASS_NAME, METHOD_NAME);

		// Copying into a new ArrayList means adding to or removing from the returned list never
		// alters the customFields array. The CustomField elements themselves are still shared with
		// this course.
		ArrayList fields = (customFields != null) ? new ArrayList(Arrays.asList(customFields)) : null;
		// This empty list is returned when customFields is null, so callers of this method never
		// receive null.
		ArrayList noFields = new ArrayList();
		// On an empty list, trimToSize reduces the backing capacity to zero.
		noFields.trimToSize();

		if (fields != null)
		{
			LOGGER.exiting(CLASS_NAME, METHOD_NAME, fields);
			// Drops any spare capacity. The contents and their order still match the array.
			fields.trimToSize();
			return fields;
		}
		else
		{
			return noFields;
		}
	}

	/**
	 * Gets the number of the custom fields for this course
	 * @return int number of the custom fields for this course.
	 */
	public int getNumCustomFields()
	{
		// Before setCustomFields is called, or after it is called with null, this gives 0.
		return customFields == null ? 0 : customFields.length;
	}

	/**
	 * Sets the custom fields for this course.
	 * @param p_customFields - the CustomFields array that holds
	 * 		  the custom field data for the course
	 */
	public void setCustomFields(CustomField[] p_customFields)
	{
		// Stores the caller's array by reference. Later changes to that array show through here
		// and in the next list built by getCustomFieldsList.
		this.customFields = p_customFields;
	}

	/**
	 * Gets the contact ldap id for this course contact.
	 * @return String user name of this course contact.
	 */
	public String getContactLdapId()
	{
		return contactLdapId;
	}

	/**
	 * Sets the contact ldap id for this course contact.
	 * @param p_contactLdapId String user name of this course contact.
	 */
	public void setContactLdapId(String p_contactLdapId)
	{
		this.contactLdapId = p_contactLdapId;
	}

	/**
	 * Gets the contact distinguished name for this course contact.
	 * @return String distinguished name of this course contact.
	 */
	public String getContactDistinguishedName()
	{
		return contactDistinguishedName;
	}

	/**
	 * Sets the contact distinguished name for this course contact.
	 * @param p_contactDistinguishedName String distinguished name of this course contact.
	 */
	public void setContactDistinguishedName(String p_contactDistinguishedName)
	{
		this.contactDistinguishedName = p_contactDistinguishedName;
	}

	/** Returns the boolean value depending upon if the student is waitlisted or not
	 */
	public boolean isStudentWaitListed() {
		return studentWaitListed;
	}

	/** Sets the boolean value of the student on the wait list or not
	 */
	public void setStudentWaitListed(boolean b) {
		studentWaitListed = b;
	}

	public String getChatServerUrl() {
		return chatServerUrl;
	}

	public void setChatServerUrl(String p_chatServerUrl) {
		chatServerUrl = p_chatServerUrl;
	}

	public boolean isApproverApprovalRequired() {
		return approverApprovalRequired;
	}

	public void setApproverApprovalRequired(boolean b) {
		approverApprovalRequired = b;
	}

	public boolean isManagerApprovalRequired() {
		return managerApprovalRequired;
	}

	public void setManagerApprovalRequired(boolean b) {
		managerApprovalRequired = b;
	}

}
