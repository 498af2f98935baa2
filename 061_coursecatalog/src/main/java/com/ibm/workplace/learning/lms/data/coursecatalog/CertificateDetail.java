/*
 * Holds the settings of one catalog entry as a mutable bean on top of CatalogEntry: enrollment,
 * keywords, discussion, language, collaboration, validity and completion limits, status codes,
 * approval flags and the courses and course groups it requires. Every field is read and written
 * through its own getter and setter, with no checks, conversions or values derived from other
 * fields. No method calls another, so fields can be set in any order and the only state is the
 * instance's own. The two requirement arrays start empty, while the other reference fields stay
 * null until set.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.workplace.learning.lms.data.common.CatalogEntry;
import com.ibm.workplace.learning.lms.data.common.Course;

public class CertificateDetail extends CatalogEntry {
    
    private String enrollmentOid;
    /**
     * No initializer here, unlike the requirement arrays, so getKeywords returns null until
     * setKeywords is called.
     */
    private String[] keywords;    
    private String discussionUrl;    
    private boolean discussionNcs;
    private String discussionName;
    /**
     * Plain int counts stored as given, with no range check and no unit recorded in this class;
     * both are 0 on a new instance.
     */
    private int certificateValidityPeriod;
    private int maxTimeToComplete;
    private boolean selfEnrollmentAllowed;
    private boolean selfUnenrollmentAllowed;    
    private boolean renewable; 
    /**
     * A status code stored as given and never checked against a set of values; it stays 0 until
     * setCertificateStatus is called.
     */
    private int certificateStatus;
    /**
     * Both requirement arrays start with length 0, so a new instance can be iterated without a
     * null check. Only a setter call with null makes their getters return null.
     */
    private Course[] requirements = new Course[0];
    private CourseGroupRequirement[] groupRequirements = new CourseGroupRequirement[0];
    private int enrollmentStatus;
    private String language;
    private String collaboration;
    private String certificateOid;
    private boolean managerApprovalRequired;
    private boolean approverApprovalRequired;
    private boolean canReEnroll;
	    
	/**
	 * Leaves every field at its initializer or Java default: false for flags, 0 for ints, null for
	 * strings and keywords, and empty arrays for requirements.
	 */
	public CertificateDetail(){
	    super();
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

	public String getCertificateOid() {
		return certificateOid;
	}

	public void setCertificateOid(String certificateOid) {
		this.certificateOid = certificateOid;
	}

	public boolean isRenewable() {
		return renewable;
	}

	public void setRenewable(boolean renewable) {
		this.renewable = renewable;
	}

	public int getCertificateStatus() {
		return certificateStatus;
	}

	public void setCertificateStatus(int certificateStatus) {
		this.certificateStatus = certificateStatus;
	}
	
	/**
	 * Returns the held array itself, not a copy, so a caller that changes its elements changes
	 * this object.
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
	 * Keeps the given reference without copying or checking it; passing null replaces the empty
	 * default.
	 */
	public void setRequirements(Course[] requirements) {
		this.requirements = requirements;
	}



    public String[] getKeywords() {
		return keywords;
	}

	public void setKeywords(String[] keywords) {
		this.keywords = keywords;
	}

	public String getDiscussionUrl() {
		return discussionUrl;
	}

	public void setDiscussionUrl(String discussionUrl) {
		this.discussionUrl = discussionUrl;
	}

	public String getDiscussionName() {
		return discussionName;
	}

	public void setDiscussionName(String discussionName) {
		this.discussionName = discussionName;
	}
    
	public int getCertificateValidityPeriod() {
		return certificateValidityPeriod;
	}

	public void setCertificateValidityPeriod(int certificateValidityPeriod) {
		this.certificateValidityPeriod = certificateValidityPeriod;
	}

	public int getMaxTimeToComplete() {
		return maxTimeToComplete;
	}

	public void setMaxTimeToComplete(int maxTimeToComplete) {
		this.maxTimeToComplete = maxTimeToComplete;
	}

	public boolean isSelfUnenrollmentAllowed() {
		return selfUnenrollmentAllowed;
	}

	public void setSelfUnenrollmentAllowed(boolean selfUnenrollmentAllowed) {
		this.selfUnenrollmentAllowed = selfUnenrollmentAllowed;
	}

	public boolean isSelfEnrollmentAllowed() {
		return selfEnrollmentAllowed;
	}

	public void setSelfEnrollmentAllowed(boolean selfEnrollmentAllowed) {
		this.selfEnrollmentAllowed = selfEnrollmentAllowed;
	}

	public int getEnrollmentStatus() {
		return enrollmentStatus;
	}

	public void setEnrollmentStatus(int enrollmentStatus) {
		this.enrollmentStatus = enrollmentStatus;
	}

	public String getEnrollmentOid() {
		return enrollmentOid;
	}

	public void setEnrollmentOid(String enrollmentOid) {
		this.enrollmentOid = enrollmentOid;
	}

	public boolean isDiscussionNcs() {
		return discussionNcs;
	}

	public void setDiscussionNcs(boolean discussionNcs) {
		this.discussionNcs = discussionNcs;
	}

	/**
	 * The approver and manager flags are separate fields, and neither setter reads or changes the
	 * other.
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
	 * Only stored here; nothing in this class derives it from enrollmentStatus or the enrollment
	 * flags.
	 */
	public boolean isCanReEnroll() {
		return canReEnroll;
	}

	public void setCanReEnroll(boolean canReEnroll) {
		this.canReEnroll = canReEnroll;
	}
	
}
