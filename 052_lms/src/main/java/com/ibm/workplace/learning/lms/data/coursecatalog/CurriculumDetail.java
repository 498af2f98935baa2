package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.workplace.learning.lms.data.common.CatalogEntry;
import com.ibm.workplace.learning.lms.data.common.Course;

/**
 * The CurriculumDetail data object is used to hold the details about a
 * curriculum within the catalog.
 * 
 */

public class CurriculumDetail extends CatalogEntry
{
	/**
	 * The oid for the user's enrollment in the curriculum.
	 */
	private String enrollmentOid;

	/**
	 * The status for the user's enrollment in the curriculum.
	 */
	private int enrollmentStatus;

	/**
	 * The boolean value indicating whether the user is allowed to self
	 * enroll in the curriculum.
	 */
	private boolean selfEnrollmentAllowed;

	/**
	 * The boolean value indicating whether the user is allowed to self
	 * unenroll from the curriculum if they are currently enrolled.
	 */
	private boolean selfUnenrollmentAllowed;

	/**
	 * The keywords associated with this curriculum.
	 */
	private String[] keywords;

	/**
	 * The courses within this curriculum.
	 */
	private Course[] requirements;

	/**
	 * Course group requirements for the curriculum 
	 */
	private CourseGroupRequirement[] groupRequirements = new CourseGroupRequirement[0];

	/**
	 * The URL that links a learner to the online discussion forum
	 * associated with this curriculum.
	 */
	private String discussionUrl;

	/**
	 * The name of the discussion forum associated with this curriculum.
	 */
	private String discussionName;

    private String language;

	private String collaboration;

	/**
	 * A boolean whether or not the discussion forum is non collaborative.
	 */
	private boolean discussionNcs;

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
	public CurriculumDetail()
	{
		super();

		// requirements starts as an empty array, and groupRequirements is empty from its
		// declaration, so both can be iterated without a null check. keywords has no default and
		// stays null until setKeywords is called.
		requirements = new Course[0];
	}

	public CourseGroupRequirement[] getGroupRequirements()
	{
		// Returns the internal array itself, so changes made to its elements by a caller show
		// through to this curriculum.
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

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String p_language) {
            language = p_language;
        }

	public String getCollaboration() {
	    return collaboration;
	}

	public void setCollaboration(String p_collaboration) {
	    collaboration = p_collaboration;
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

	public String getDiscussionName()
	{
		return discussionName;
	}

	public void setDiscussionName(String p_discussionName)
	{
		discussionName = p_discussionName;
	}

	public boolean isDiscussionNcs()
	{
		return discussionNcs;
	}

	public void setDiscussionNcs(boolean p_discussionNcs)
	{
		discussionNcs = p_discussionNcs;
	}

	public String getDiscussionUrl()
	{
		return discussionUrl;
	}

	public void setDiscussionUrl(String p_discussionUrl)
	{
		discussionUrl = p_discussionUrl;
	}

	public int getEnrollmentStatus()
	{
		return enrollmentStatus;
	}

	public void setEnrollmentStatus(int p_enrollmentStatus)
	{
		enrollmentStatus = p_enrollmentStatus;
	}

	public boolean isSelfEnrollmentAllowed()
	{
		return selfEnrollmentAllowed;
	}

	public void setSelfEnrollmentAllowed(boolean p_selfEnrollmentAllowed)
	{
		selfEnrollmentAllowed = p_selfEnrollmentAllowed;
	}

	public boolean isSelfUnenrollmentAllowed()
	{
		return selfUnenrollmentAllowed;
	}

	public void setSelfUnenrollmentAllowed(boolean p_selfUnenrollmentAllowed)
	{
		selfUnenrollmentAllowed = p_selfUnenrollmentAllowed;
	}

	public String getEnrollmentOid()
	{
		return enrollmentOid;
	}

	public void setEnrollmentOid(String p_enrollmentOid)
	{
		enrollmentOid = p_enrollmentOid;
	}

	/**
	 * Gets approver approval required value
	 * @return approver approval required value
	 */
	public boolean isApproverApprovalRequired() {
		return approverApprovalRequired;
	}

	/**
	 * Sets approver approval required value
	 * @param b approver approval required value 
	 */
	public void setApproverApprovalRequired(boolean b) {
		approverApprovalRequired = b;
	}

	/**
	 * Gets manager approval required value
	 * @return true/false manager approval required value
	 */
	public boolean isManagerApprovalRequired() {
		return managerApprovalRequired;
	}

	/**
	 * Sets manager approval required value
	 * @param b manager approval required value
	 */
	public void setManagerApprovalRequired(boolean b) {
		managerApprovalRequired = b;
	}
}
