package com.ibm.workplace.elearn.sequencing.limitconditions;

import java.util.Date;

/**
 * The purpose of this class is to represent a limit conditions as defined by
 * IMS SS.
 * 
 */
public interface LimitConditions {
	/**
	 * If the value is specified, this value represents the cumulative amount of
	 * time students are permitted to spend in this learning activity.
	 * 
	 * @return the value of the activity elapsed duration limit
	 */
	public abstract Double getActivityElapsedDurationLimit();

	/**
	 * If the value is specified, indicates the cumulative amount of time
	 * students are permitted to spend interacting with this activity.
	 * 
	 * @return the value of the activity experienced duration limit
	 */
	public abstract Double getActivityExperiencedDurationLimit();

	/**
	 * If the value exists, it represents the maximum number of times a student
	 * is allowed to attempt a learning activity.
	 * 
	 * @return the value of the attempt count limit
	 */
	public abstract Integer getAttemptCountLimit();

	/**
	 * If the value is specified, it represents the cumulative amount of time a
	 * student is permitted to spend per attempt in this learning activity.
	 * 
	 * @return the value of the attempt elapsed duration limit
	 */
	public abstract Double getAttemptElapsedDurationLimit();

	/**
	 * If the value is specified, indicates the cumulative amount of time
	 * students are permitted to spend interacting for each attempt on this
	 * activity.
	 * 
	 * @return the value of the attempt experienced duration limit
	 */
	public abstract Double getAttemptExperiencedDurationLimit();

	/**
	 * If the value exists, it represents the earliest date and time that a
	 * learning activity can be attempted by a student.
	 * 
	 * @return the value of the begin time limit
	 */
	public abstract Date getBeginTimeLimit();

	/**
	 * If the value is specified, it represents the minimum amount of time that
	 * must elapse between attempts.
	 * 
	 * @return the value of the duration between attempts limit
	 */
	public abstract Double getDurationBetweenAttemptsLimit();

	/**
	 * If the value exists, it represents the latest date and time that a
	 * learning activity can be attempted by a student.
	 * 
	 * @return the value of the end time limit
	 */
	public abstract Date getEndTimeLimit();
}
