package com.ibm.workplace.learning.lms.data.progress;

import java.util.Calendar;

public class ActivityResult extends Result {
	private static final long serialVersionUID = 1L;

	
	public static final int ACTIVITY_TYPE_UNDEFINED = 0;
	public static final int ACTIVITY_TYPE_TOPIC = 1;
	public static final int ACTIVITY_TYPE_AUTHORED_ASSESSMENT = 2;
	public static final int ACTIVITY_TYPE_AUTHORED_CONTENT = 3;
	public static final int ACTIVITY_TYPE_ACTIVITY = 4;
	public static final int ACTIVITY_TYPE_FACE_TO_FACE = 5;
	public static final int ACTIVITY_TYPE_LVC_SESSION = 6;
	public static final int ACTIVITY_TYPE_RECORDED_LVC_SESSION = 7;
	public static final int ACTIVITY_TYPE_FILE_ACTIVITY = 8;
	public static final int ACTIVITY_TYPE_COURSE = 9;

	//fields
	private java.lang.String activityName;
    private int attemptCount;
    private boolean online;
    private int activityType;
    private Calendar lastAccessed;

    public ActivityResult() {
		super();
	}


	/**
	 * @return activityName
	 */
	public java.lang.String getActivityName() {
		return activityName;
	}

	/**
	 * Sets the activityName.
	 * @param activityName The activityName to set
	 */
	public void setActivityName(java.lang.String activityName) {
		this.activityName = activityName;
	}

	/**
	 * Gets the attemptCount
	 * @return Returns an int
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
	 * Gets the online
	 * @return Returns a boolean
	 */
	public boolean isOnline() {
		return online;
	}

	/**
	 * Sets the online
	 * @param online The online to set
	 */
	public void setOnline(boolean online) {
		this.online = online;
	}

	/**
	 * Gets the activityType
	 * @return Returns a int
	 */
	public int getActivityType() {
		return activityType;
	}

	/**
	 * Sets the activityType
	 * @param activityType The activityType to set
	 */
	public void setActivityType(int activityType) {
		this.activityType = activityType;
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

}
