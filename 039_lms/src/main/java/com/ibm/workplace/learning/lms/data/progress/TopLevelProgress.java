package com.ibm.workplace.learning.lms.data.progress;

import java.util.Calendar;

public class TopLevelProgress implements java.io.Serializable {

	private String enrollmentOid;
	private String objectiveOid;
	private String title;
	private String courseType;
	private int status;
	private Calendar startTime;
	private int attemptCount;
	private double score;
	private Calendar completionTime;
	private Calendar lastAccessed;
	private float timeSpent;

	public TopLevelProgress() {
		super();
	}

	
    /**
	 * Gets the enrollmentOid
	 * @return Returns a String
	 */
	public String getEnrollmentOid() {
		return enrollmentOid;
	}

	/**
	 * Sets the enrollmentOid
	 * @param enrollmentOid The enrollmentOid to set
	 */
	public void setEnrollmentOid(String enrollmentOid) {
		this.enrollmentOid = enrollmentOid;
	}

	/**
	 * Gets the objectiveOid
	 * @return Returns a String
	 */
	public String getObjectiveOid() {
		return objectiveOid;
	}

	/**
	 * Sets the objectiveOid
	 * @param objectiveOid The objectiveOid to set
	 */
	public void setObjectiveOid(String objectiveOid) {
		this.objectiveOid = objectiveOid;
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
	 * Gets the status
	 * @return Returns a int
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * Sets the status
	 * @param status The status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Gets the startTime
	 * @return Returns a Calendar
	 */
	public Calendar getStartTime() {
		return startTime;
	}

	/**
	 * Sets the startTime
	 * @param startTime The startTime to set
	 */
	public void setStartTime(Calendar startTime) {
		this.startTime = startTime;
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
	 * Gets the score
	 * @return Returns a double
	 */
	public double getScore() {
		return score;
	}

	/**
	 * Sets the score
	 * @param score The score to set
	 */
	public void setScore(double score) {
		this.score = score;
	}

	/**
	 * Gets the completionTime
	 * @return Returns a Calendar
	 */
	public Calendar getCompletionTime() {
		return completionTime;
	}

	/**
	 * Sets the completionTime
	 * @param completionTime The completionTime to set
	 */
	public void setCompletionTime(Calendar completionTime) {
		this.completionTime = completionTime;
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
	 * Gets the timeSpent
	 * @return Returns a float
	 */
	public float getTimeSpent() {
		return timeSpent;
	}

	/**
	 * Sets the timeSpent
	 * @param timeSpent The timeSpent to set
	 */
	public void setTimeSpent(float timeSpent) {
		this.timeSpent = timeSpent;
	}

}
