package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.sequencing.Progress;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Provides a single object interface to the user's overall progress.
 *
 */

public interface UserProgress extends Progress
{

    /**
     * Adds a user attempt and makes it the latest attempt.
     *
     * @param attempt The user attempt to be added.
     */
    public void addAttempt(UserAttempt attempt);

    /**
     * Write unsaved persistent fields.
     *
     * @exception IOException If values cannot be written.
     */
    public void commit() throws IOException;

    /**
     * @return The list of user attempts for the activity defined for this progress record.
     */
    public List getAttemptList();

    /**
     * @return The list of comments for the activity defined for this progress record, or <code>null</code> if there are no comments.
     */
	public List getCommentList();

	/**
	 * @return The date the user first completed this objective.
	 */
	public Date getCompletionDate();
	 
	/**
	 * @return Id of the enrollment associated with this object.
	 */
	public String getEnrollmentOid();
	
	/**
	 * @return The last date that this activity definition was accessed.
	 */
	public Date getLastAccessed();

	/**
	 * @return As assumed by being the latest, highest numbered attempt.
	 */
	public UserAttempt getLatestUserAttempt();

	/**
	 * @return The id of this progress record.
	 */
	public String getOid();
	 
	/**
	 * @return The date that the learner first launched an attempt against an associated activity definition.
	 */
	public Date getStarttime();

	/**
	 * @return The number of times an associated activity definition has been launched.
	 */
	public int getTimesAccessed();

	/**
	 * @param attemptCount The number of times the learner has attempted to complete the activity definition.
     */
	public void setAttemptCount(int attemptCount);

	/**
	 * Resets completion date when set below completion threshold.
	 *
	 * @param d The amount of progress, percent completed, complete = 1.0, incomplete = 0.0, invalid = null.
	 */
	public void setCompletionAmount(Double d);
	
	/**
	 * Resets completion date when set below completion threshold.
	 *
	 * @param d The amount of progress, percent completed, complete = 1.0, incomplete = 0.0, invalid = null.
	 * @param completionDate The date to record when the activity becomes complete.
	 */
	public void setCompletionAmount(Double d, Date completionDate);

	/**
	 * @param d The total number of seconds experienced by the learner in using this activity definition.
	 */
	public void setExperiencedDuration(Double d);

	/**
	 * @param timesAccessed The number of times the learner has launched the attempts for this activity.
	 */
	public void setTimesAccessed(int timesAccessed);
}
