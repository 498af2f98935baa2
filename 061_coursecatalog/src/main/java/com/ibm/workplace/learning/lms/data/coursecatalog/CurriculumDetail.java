/*
 * Holds the settings of another catalog entry type on top of CatalogEntry: enrollment, keywords,
 * discussion, language, collaboration, approval flags and the courses and course groups it
 * requires. It has the same fields as CertificateDetail minus the certificate id, status, validity
 * period, completion limit and renewal flag. Every field has a plain getter and setter with no
 * checks, and no method calls another.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.workplace.learning.lms.data.common.CatalogEntry;
import com.ibm.workplace.learning.lms.data.common.Course;

public class CurriculumDetail extends CatalogEntry
{
    private String enrollmentOid;
    /**
     * Has no initializer, so getKeywords returns null until setKeywords is called.
     */
    private String[] keywords;    
    private String discussionUrl;    
    private boolean discussionNcs;
    private String discussionName;
    private boolean selfEnrollmentAllowed;
    private boolean selfUnenrollmentAllowed;    
    /**
     * Both requirement arrays start with length 0, so callers can loop over them on a new
     * instance; only a setter call with null makes them null.
     */
    private Course[] requirements = new Course[0];
    private CourseGroupRequirement[] groupRequirements = new CourseGroupRequirement[0];
    /**
     * An int code stored as given, with no range check; it is 0 until setEnrollmentStatus is
     * called.
     */
    private int enrollmentStatus;
    private String language;
    private String collaboration;
    private boolean managerApprovalRequired;
    private boolean approverApprovalRequired;
    private boolean canReEnroll;
    
	/**
	 * Leaves flags false, enrollmentStatus 0, strings and keywords null, and the requirement
	 * arrays empty.
	 */
	public CurriculumDetail(){
	    super();
	}    

    /**
     * Returns the held array itself, so changes a caller makes to its elements show up in this
     * object.
     */
    public CourseGroupRequirement[] getGroupRequirements() {
		return groupRequirements;
	}

	public void setGroupRequirements(CourseGroupRequirement[] groupRequirements) {
		this.groupRequirements = groupRequirements;
	}	
	
	public Course[] getRequirements() {
		return requirements;
	}

	/**
	 * Stores the given reference without copying or checking it; null replaces the empty default.
	 */
	public void setRequirements(Course[] requirements) {
		this.requirements = requirements;
	}
    
    public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCollaboration() {
		return collaboration;
	}

	public void setCollaboration(String collaboration) {
		this.collaboration = collaboration;
	}

    public String[] getKeywords() {
		return keywords;
	}

	public void setKeywords(String[] keywords) {
		this.keywords = keywords;
	}

	public String getDiscussionName() {
		return discussionName;
	}

	public void setDiscussionName(String discussionName) {
		this.discussionName = discussionName;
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


	public int getEnrollmentStatus() {
		return enrollmentStatus;
	}

	public void setEnrollmentStatus(int enrollmentStatus) {
		this.enrollmentStatus = enrollmentStatus;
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

	public String getEnrollmentOid() {
		return enrollmentOid;
	}

	public void setEnrollmentOid(String enrollmentOid) {
		this.enrollmentOid = enrollmentOid;
	}

	/**
	 * The approver and manager flags are set independently; neither setter changes the other.
	 */
	public boolean isApproverApprovalRequired() {
		return approverApprovalRequired;
	}

	public void setApproverApprovalRequired(boolean approverApprovalRequired) {
		this.approverApprovalRequired = approverApprovalRequired;
	}

	public boolean isManagerApprovalRequired() {
		return managerApprovalRequired;
	}

	public void setManagerApprovalRequired(boolean managerApprovalRequired) {
		this.managerApprovalRequired = managerApprovalRequired;
	}

	/**
	 * Only stored here; it is not computed from enrollmentStatus or the self-enrollment flags.
	 */
	public boolean isCanReEnroll() {
		return canReEnroll;
	}

	public void setCanReEnroll(boolean canReEnroll) {
		this.canReEnroll = canReEnroll;
	}
}
