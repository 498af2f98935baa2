package com.ibm.workplace.learning.lms.data.progress;

import com.ibm.learning.common.data.BaseLearningDataObject;

import java.util.Calendar;

public class Result extends BaseLearningDataObject {
	public static final int PHYSICAL_COURSE = 0;
	public static final int LVC_COURSE = 1;
	public static final int SELF_PACED_COURSE = 2;
	public static final int BLENDED_COURSE = 3;
	public static final int CURRICULUM = 4;
	public static final int CERTIFICATE = 5;
	
	private static final long serialVersionUID = 1L;
	private String userDisplayName;
	private String userLdapId;
    private String userOId;
    private String courseID;
    private String courseCode;
    private String offeringID;
    private String enrollmentID;
    private Calendar enrollmentDate;
    private int enrollmentStatus;
    private Calendar startDate;
    private Calendar endDate;
    private Double duration;
    private Double completionAmount;
    private boolean isForCredit;
    private boolean passFailStatus;
    private String satisfed;
    private Double normalizedScore;
    private Double rawScore;
    private Double minScore;
    private Double maxScore;
    private ResultStatus status;
    private int activityIndex;
    private int offeringType;
    private int attemptCount;
    private Calendar lastAccessed;
    private String courseType;
    private String title;
    
 

    public Result() {
		super();
	}

    /**
	 * Gets the offeringType
	 * @return Returns a int
	 */
	public int getOfferingType() {
		return offeringType;
	}

	/**
	 * Sets the offeringType
	 * @param offeringType The offeringType to set
	 */
	public void setOfferingType(int offeringType) {
		this.offeringType = offeringType;
	}

	/**
	 * Gets the completionAmount
	 * @return Returns a Double
	 */
	public Double getCompletionAmount() {
		return completionAmount;
	}

	/**
	 * Sets the completionAmount
	 * @param completionAmount The completionAmount to set
	 */
	public void setCompletionAmount(Double completionAmount) {
		this.completionAmount = completionAmount;
	}


	/**
	 * Gets the courseCode
	 * @return Returns a java.lang.String
	 */
	public java.lang.String getCourseCode() {
		return courseCode;
	}

	/**
	 * Sets the courseCode
	 * @param courseCode The courseCode to set
	 */
	public void setCourseCode(java.lang.String courseCode) {
		this.courseCode = courseCode;
	}

	
    /**
	 * Gets the courseID
	 * @return Returns a java.lang.String
	 */
	public java.lang.String getCourseID() {
		return courseID;
	}

	/**
	 * Sets the courseID
	 * @param courseID The courseID to set
	 */
	public void setCourseID(java.lang.String courseID) {
		this.courseID = courseID;
	}

    /**
	 * Gets the duration
	 * @return Returns a Double
	 */
	public Double getDuration() {
		return duration;
	}

	/**
	 * Sets the duration
	 * @param duration The duration to set
	 */
	public void setDuration(Double duration) {
		this.duration = duration;
	}

    /**
	 * Gets the enrollmentDate
	 * @return Returns a Calendar
	 */
	public Calendar getEnrollmentDate() {
		return enrollmentDate;
	}

	/**
	 * Sets the enrollmentDate
	 * @param enrollmentDate The enrollmentDate to set
	 */
	public void setEnrollmentDate(Calendar enrollmentDate) {
		this.enrollmentDate = enrollmentDate;
	}

    /**
	 * Gets the enrollmentID
	 * @return Returns a java.lang.String
	 */
	public java.lang.String getEnrollmentID() {
		return enrollmentID;
	}

	/**
	 * Sets the enrollmentID
	 * @param enrollmentID The enrollmentID to set
	 */
	public void setEnrollmentID(java.lang.String enrollmentID) {
		this.enrollmentID = enrollmentID;
	}

    /**
	 * Gets the enrollmentStatus
	 * @return Returns a int
	 */
	public int getEnrollmentStatus() {
		return enrollmentStatus;
	}

	/**
	 * Sets the enrollmentStatus
	 * @param enrollmentStatus The enrollmentStatus to set
	 */
	public void setEnrollmentStatus(int enrollmentStatus) {
		this.enrollmentStatus = enrollmentStatus;
	}

	  /**
	 * Gets the isForCredit
	 * @return Returns a boolean
	 */
	public boolean isForCredit() {
		return isForCredit;
	}

	/**
	 * Sets the isForCredit
	 * @param isForCredit The isForCredit to set
	 */
	public void setForCredit(boolean isForCredit) {
		this.isForCredit = isForCredit;
	}

    /**
	 * Gets the normalizedScore
	 * @return Returns a Double
	 */
	public Double getNormalizedScore() {
		return normalizedScore;
	}

	/**
	 * Sets the normalizedScore
	 * @param normalizedScore The normalizedScore to set
	 */
	public void setNormalizedScore(Double normalizedScore) {
		this.normalizedScore = normalizedScore;
	}

    /**
	 * Gets the offeringID
	 * @return Returns a java.lang.String
	 */
	public java.lang.String getOfferingID() {
		return offeringID;
	}

	/**
	 * Sets the offeringID
	 * @param offeringID The offeringID to set
	 */
	public void setOfferingID(java.lang.String offeringID) {
		this.offeringID = offeringID;
	}

    /**
	 * Gets the startDate
	 * @return Returns a Calendar
	 */
	public Calendar getStartDate() {
		return startDate;
	}

	/**
	 * Sets the startDate
	 * @param startDate The startDate to set
	 */
	public void setStartDate(Calendar startDate) {
		this.startDate = startDate;
	}



    /**
	 * Gets the status
	 * @return Returns a ResultStatus
	 */
	public ResultStatus getStatus() {
		return status;
	}

	/**
	 * Sets the status
	 * @param status The status to set
	 */
	public void setStatus(ResultStatus status) {
		this.status = status;
	}

    /**
	 * Gets the userDisplayName
	 * @return Returns a java.lang.String
	 */
	public java.lang.String getUserDisplayName() {
		return userDisplayName;
	}

	/**
	 * Sets the userDisplayName
	 * @param userDisplayName The userDisplayName to set
	 */
	public void setUserDisplayName(java.lang.String userDisplayName) {
		this.userDisplayName = userDisplayName;
	}

	/**
	 * Gets the endDate
	 * @return Returns a Calendar
	 */
	public Calendar getEndDate() {
		return endDate;
	}

	/**
	 * Sets the endDate
	 * @param endDate The endDate to set
	 */
	public void setEndDate(Calendar endDate) {
		this.endDate = endDate;
	}

	/**
	 * Gets the rawScore
	 * @return Returns a Double
	 */
	public Double getRawScore() {
		return rawScore;
	}

	/**
	 * Sets the rawScore
	 * @param rawScore The rawScore to set
	 */
	public void setRawScore(Double rawScore) {
		this.rawScore = rawScore;
	}

	/**
	 * Gets the passFailStatus
	 * @return Returns a boolean
	 */
	public boolean isPassFailStatus() {
		return passFailStatus;
	}

	/**
	 * Sets the passFailStatus
	 * @param passFailStatus The passFailStatus to set
	 */
	public void setPassFailStatus(boolean passFailStatus) {
		this.passFailStatus = passFailStatus;
	}

	/**
	 * Gets the userLdapId
	 * @return Returns a java.lang.String
	 */
	public java.lang.String getUserLdapId() {
		return userLdapId;
	}

	/**
	 * Sets the userLdapId
	 * @param userLdapId The userLdapId to set
	 */
	public void setUserLdapId(java.lang.String userLdapId) {
		this.userLdapId = userLdapId;
	}

	/**
	 * Gets the satisfed
	 * @return Returns a java.lang.String
	 */
	public java.lang.String getSatisfed() {
		return satisfed;
	}

	/**
	 * Sets the satisfed
	 * @param satisfed The satisfed to set
	 */
	public void setSatisfed(java.lang.String satisfed) {
		this.satisfed = satisfed;
	}

	/**
	 * Gets the maxScore
	 * @return Returns a Double
	 */
	public Double getMaxScore() {
		return maxScore;
	}

	/**
	 * Sets the maxScore
	 * @param maxScore The maxScore to set
	 */
	public void setMaxScore(Double maxScore) {
		this.maxScore = maxScore;
	}

	/**
	 * Gets the minScore
	 * @return Returns a Double
	 */
	public Double getMinScore() {
		return minScore;
	}

	/**
	 * Sets the minScore
	 * @param minScore The minScore to set
	 */
	public void setMinScore(Double minScore) {
		this.minScore = minScore;
	}

	/**
	 * Gets the userOId
	 * @return Returns a String
	 */
	public String getUserOId() {
		return userOId;
	}

	/**
	 * Sets the userOId
	 * @param userOId The userOId to set
	 */
	public void setUserOId(String userOId) {
		this.userOId = userOId;
	}

	/**
	 * Gets the activityIndex
	 * @return Returns a int
	 */
	public int getActivityIndex() {
		return activityIndex;
	}

	/**
	 * Sets the activityIndex
	 * @param activityIndex The activityIndex to set
	 */
	public void setActivityIndex(int activityIndex) {
		this.activityIndex = activityIndex;
	}

	/**
	 * Gets the attemptCount
	 * @return Returns a int
	 */
	public int getAttemptCount() {
		return attemptCount;
	}

	/**
	 * Sets the attemptCount
	 * @param attemptCount The attemptCount to set
	 */
	public void setAttemptCount(int attemptCount) {
		this.attemptCount = attemptCount;
	}

	/**
	 * Gets the lastAccessed
	 * @return Returns a Calendar
	 */
	public Calendar getLastAccessed() {
		return lastAccessed;
	}

	/**
	 * Sets the lastAccessed
	 * @param lastAccessed The lastAccessed to set
	 */
	public void setLastAccessed(Calendar lastAccessed) {
		this.lastAccessed = lastAccessed;
	}

	/**
	 * Gets the courseType
	 * @return Returns a String
	 */
	public String getCourseType() {
		return courseType;
	}

	/**
	 * Sets the courseType
	 * @param courseType The courseType to set
	 */
	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}

	/**
	 * Gets the title
	 * @return Returns a String
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Sets the title
	 * @param title The title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

}
