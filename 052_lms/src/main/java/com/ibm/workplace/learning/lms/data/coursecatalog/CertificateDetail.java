package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.workplace.learning.lms.data.common.CatalogEntry;
import com.ibm.workplace.learning.lms.data.common.Course;

/**
 * The CertificateDetail data object is used to hold the details about a
 * certificate within the catalog.
 * 
 * 
 */
public class CertificateDetail extends CatalogEntry 
{
	/**
	 * The oid for the user's enrollment in the certificate.
	 */
	private String enrollmentOid;

	/**
	 * The status for the user's enrollment in the certificate.
	 */
	private int enrollmentStatus;

	/**
	 * The boolean value indicating whether the user is allowed to self
	 * enroll in the certificate.
	 */
	private boolean selfEnrollmentAllowed;

	/**
	 * The boolean value indicating whether the user is allowed to self
	 * unenroll from the certificate if they are currently enrolled.
	 */
	private boolean selfUnenrollmentAllowed;

	/**
	 * The oid of this certificate.
	 */
	private String certificateOid;

	/**
	 * A boolean indicating whether or not an enrolled user can renew this
	 * certificate.
	 */
	private boolean renewable;

	/**
	 * Certificate status.
	 */
	private int certificateStatus;

	/**
	 * The length of time a user has in order to complete
	 * this certificate.
	 */
	private int maxTimeToComplete;

	/**
	 * The length of time this certificate is valid.
	 */
	private int certificateValidityPeriod;

	/**
	 * The URL that links a learner to the online discussion forum
	 * associated with this certificate.
	 */
	private String discussionUrl;

	/**
	 * The name of the discussion forum associated with this certificate.
	 */
	private String discussionName;

	/**
	 * A boolean whether or not the discussion forum is non collaborative.
	 */
	private boolean discussionNcs;

	/**
	 * The keywords associated with this certificate.
	 */
	private String[] keywords;

	/**
	 * The courses within this certificate.
	 */
	private Course[] requirements;

	/**
	 * Course group requirements for the certificate 
	 */
	private CourseGroupRequirement[] groupRequirements = new CourseGroupRequirement[0];

	/**
	 * a boolean value true if manager approval required false otherwise
	 */
	private boolean managerApprovalRequired;

	/**
	 * a boolean value true if approver approval required false otherwise
	 */
	private boolean approverApprovalRequired;

        private String language;

        private String collaboration;

	/**
	 * Constructor.
	 */
	public CertificateDetail()
	{
		// requirements starts as an empty array, and groupRequirements is empty from its
		// declaration, so both can be iterated without a null check. keywords has no default and
		// stays null until setKeywords is called.
		super();

		requirements = new Course[0];
	}

        public String getCollaboration() {
            return collaboration;
        }

        public void setCollaboration(String collaboration) {
            this.collaboration = collaboration;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

	public String getCertificateOid()
	{
		return certificateOid;
	}

	public void setCertificateOid(String p_certificateOid)
	{
		certificateOid = p_certificateOid;
	}

	public boolean isRenewable()
	{
		return renewable;
	}

	public void setRenewable(boolean p_renewable)
	{
		renewable = p_renewable;
	}

	public int getCertificateStatus()
	{
		return certificateStatus;
	}

	public void setCertificateStatus(int p_certificateStatus)
	{
		certificateStatus = p_certificateStatus;
	}

	public CourseGroupRequirement[] getGroupRequirements()
	{
		// Returns the internal array itself, so changes made to its elements by a caller show
		// through to this certificate.
		return groupRequirements;
	}

	public void setGroupRequirements(CourseGroupRequirement[] p_groupRequirements)
	{
		// Null is accepted and replaces the empty default. After that, getGroupRequirements
		// returns null.
		groupRequirements = p_groupRequirements;
	}

	public Course[] getRequirements()
	{
		// Returns the internal array itself, not a copy.
		return requirements;
	}

	public void setRequirements(Course[] p_requirements)
	{
		// Null is accepted and replaces the empty default. After that, getRequirements returns
		// null.
		requirements = p_requirements;
	}

	public String[] getKeywords()
	{
		// Returns null until setKeywords is called, unlike the two requirement arrays, which start
		// empty.
		return keywords;
	}

	public void setKeywords(String[] p_keywords)
	{
		// Stores the caller's array by reference, so later changes to it show through here.
		keywords = p_keywords;
	}

	public String getDiscussionUrl()
	{
		return discussionUrl;
	}

	public void setDiscussionUrl(String p_discussionUrl)
	{
		discussionUrl = p_discussionUrl;
	}

	public String getDiscussionName()
	{
		return discussionName;
	}

	public void setDiscussionName(String p_discussionName)
	{
		discussionName = p_discussionName;
	}

	public int getCertificateValidityPeriod()
	{
		return certificateValidityPeriod;
	}

	public void setCertificateValidityPeriod(int p_certificateValidityPeriod)
	{
		certificateValidityPeriod = p_certificateValidityPeriod;
	}

	public int getMaxTimeToComplete()
	{
		return maxTimeToComplete;
	}

	public void setMaxTimeToComplete(int p_maxTimeToComplete)
	{
		maxTimeToComplete = p_maxTimeToComplete;
	}

	public boolean isSelfUnenrollmentAllowed()
	{
		return selfUnenrollmentAllowed;
	}

	public void setSelfUnenrollmentAllowed(boolean p_selfUnenrollmentAllowed)
	{
		selfUnenrollmentAllowed = p_selfUnenrollmentAllowed;
	}

	public boolean isSelfEnrollmentAllowed()
	{
		return selfEnrollmentAllowed;
	}

	public void setSelfEnrollmentAllowed(boolean p_selfEnrollmentAllowed)
	{
		selfEnrollmentAllowed = p_selfEnrollmentAllowed;
	}

	public int getEnrollmentStatus()
	{
		return enrollmentStatus;
	}

	public void setEnrollmentStatus(int p_enrollmentStatus)
	{
		enrollmentStatus = p_enrollmentStatus;
	}

	public String getEnrollmentOid()
	{
		return enrollmentOid;
	}

	public void setEnrollmentOid(String p_enrollmentOid)
	{
		enrollmentOid = p_enrollmentOid;
	}

	public boolean isDiscussionNcs() {
		return discussionNcs;
	}

	public void setDiscussionNcs(boolean b) {
		discussionNcs = b;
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
