package com.ibm.workplace.elearn.delivery.tracking;

import com.ibm.workplace.elearn.delivery.ActivityTreeNode;

import java.util.List;

/**
 * Provides detailed business level tracking data, such as exit status, for an activity.
 * <p>A <code>TrackingActivity</code> implementation is provided as part of the {@link com.ibm.workplace.elearn.integration.InitializeCallback}'s
 * {@link com.ibm.workplace.elearn.integration.InitializeContext context object} to give users a mechanism for getting their data.
 * <p>Unless otherwise specified, any operations on a <code>TrackingActivity</code>'s context object, such as {@link com.ibm.workplace.elearn.integration.InitializeContext},
 * <code>TrackingActivity</code> setter methods should take effect during the duration of the course time tracking service request (i.e., over 
 * the duration of the callback method).  Unless specified otherwise, changes will not persist to the database unless the <code>commit()</code> method
 * of the tracker used to retrieve the <code>TrackingActivity</code> is called.
 * 
 * @see com.ibm.workplace.elearn.delivery.TrackingService
 * @see com.ibm.workplace.elearn.integration.TrackerFactory
 * @see com.ibm.workplace.elearn.integration.InitializeCallback
 * @see com.ibm.workplace.elearn.integration.AbstractInitializeCallback
 * @see TrackingDeliveryContext
 */
public interface TrackingActivity extends ActivityTreeNode, TrackingObjective {
    
    /**
     * 
     * Entry status signifying the learner is starting with an empty suspend data ({@link #getSuspendData()} will return <code>null</code>).
     * 
     */
    public static final int ENTRY_STATUS_AB_INITIO = 0x00;
    /**
     * 
     * Entry status signifying the learner is resuming with non-empty suspend data ({@link #getSuspendData()} will return a non-<code>null</code> value).
     * 
     */
    public static final int ENTRY_STATUS_RESUME = 0x01;
    /**
     * A third entry status that getEntryStatus does not list. TrackingActivityImpl returns
     * ENTRY_STATUS_AB_INITIO when there is no attempt, and sets ENTRY_STATUS_RESUME when it reuses
     * an open attempt that exited with EXIT_STATUS_SUSPEND.
     */
    public static final int ENTRY_STATUS_UNKNOWN = 0x02;

    /**
     * -1 lies outside the 0 to 3 range of the other exit codes. TrackingActivityImpl stores it as
     * a null exit status and reads a null exit status back as this value, so the two map to each
     * other.
     */
    public static final int EXIT_STATUS_UNKNOWN = -1;
    /**
     * Exit codes 0 to 3 are stored as given by setExitStatus. The implementation does no range
     * check.
     */
    public static final int EXIT_STATUS_NORMAL = 0x00;
    /**
     * When the latest attempt is not terminated and has this exit status, TrackingActivityImpl
     * marks it ENTRY_STATUS_RESUME on construction. Any other exit status leaves the entry status
     * as it was.
     */
    public static final int EXIT_STATUS_SUSPEND = 0x01;
    /**
     * Timeout and logout exits are stored like normal exits. Only EXIT_STATUS_SUSPEND changes the
     * entry status of a reused attempt.
     */
    public static final int EXIT_STATUS_TIMEOUT = 0x02;
    public static final int EXIT_STATUS_LOGOUT = 0x03;

    /**
     * Time limit action codes 0 to 3, as described for getTimeLimitAction. TrackingActivityImpl
     * returns the metadata value without mapping or checking it, so other values pass through
     * unchanged.
     */
    public static final int TIME_LIMIT_ACTION_EXIT_MESSAGE = 0x00;
    public static final int TIME_LIMIT_ACTION_EXIT_NO_MESSAGE = 0x01;
    /**
     * The CONTINUE codes (2 and 3) keep the activity running after the time limit. The EXIT codes
     * (0 and 1) leave it. The even codes show a message, and the odd codes do not.
     */
    public static final int TIME_LIMIT_ACTION_CONTINUE_MESSAGE = 0x02;
    public static final int TIME_LIMIT_ACTION_CONTINUE_NO_MESSAGE = 0x03;
    
    /**
     * Get the number of attempts that have been made against this course and activity.
     * <p>Specifically, this refers to the number of times that the activity is launched.
     * <p>This attempt count is for the current enrollment record, and does not include
     * previous enrollment and attempts by the learner (eg: retake results, re-activated results).
     * <p>This attempt count does not incorporate {@link com.ibm.workplace.elearn.delivery.ActivityTree}'s
     * notion of <code>attempts</code> (which incorporates <code>resets</code>)
     * 
     * @return the attempt count.
     * @see com.ibm.workplace.elearn.delivery.DeliveryFlowService#launchActivity(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, HttpDeliveryContext, String, int, java.util.properties)
     */
    public int getAttemptCount();

    /** 
     * Get the learner's entry status.
     * 
     * @return <code>ENTRY_STATUS_AB_INITIO</code>, <code>ENTRY_STATUS_RESUME</code>
     * @see TrackingActivity#ENTRY_STATUS_AB_INITIO
     * @see TrackingActivity#ENTRY_STATUS_RESUME
     */
    public int getEntryStatus();
    
    /**
     * Get the learner's exit status.
     * @return <code>EXIT_STATUS_TIMEOUT</code>, <code>EXIT_STATUS_SUSPEND</code>,
     * <code>EXIT_STATUS_LOGOUT</code>, <code>EXIT_STATUS_NORMAL</code>, 
     * or <code>EXIT_STATUS_UNKNOWN</code>.
     * @see TrackingActivity#EXIT_STATUS_NORMAL
     * @see TrackingActivity#EXIT_STATUS_UNKNOWN
     * @see TrackingActivity#EXIT_STATUS_TIMEOUT
     * @see TrackingActivity#EXIT_STATUS_SUSPEND
     * @see TrackingActivity#EXIT_STATUS_LOGOUT
     * @see TrackingActivity#setExitStatus(int)
     */
    public int getExitStatus();

    /**
     * 
     * Gets all the interactions for this activity.  The list will contain elements
     * of type {@link TrackingInteraction}.
     * <p>The return value may be <code>null</code> if not initialized.
     * @return a list of {@link TrackingInteraction}
     * @see TrackingActivity#getTrackingInteraction(String)
     * 
     */
    public List getInteractions();

    /**
     * Returns the launch data property as a String.
     * 
     * <p>This is the data the LMS passes to the learning resource when it is
     * launched.  The Web Editor provides the ability to modify the contents
     * of this data.
     */
    public String getLaunchData();
    
    /**
     * Get the learner's comments as a list of objects of type
     * {@link com.ibm.workplace.elearn.delivery.tracking.TrackingComment}.
     * <p> The return value may be null if the comments have not been
     * initialized.
     */
    public List getLearnerComments();

    /**
     * Get the LMS comments specified in the course structure.
     * @return the LMS comments
     *
     * @see #getLearnerComments()
     *
     */
    public String getLmsComments();


    /**
     * Returns the location property.
     * @see TrackingActivity#setLocation(String)
     */
    public String getLocation();


    /**
     * get the maximum time allowed for this activity by the content to
     * complete the activity.  Entering data is not the same as completing the
     * activity.
     *
     * @return a <code>java.lang.Double</code>,  null if it  is not specified
     * This will be returned in seconds
     *
     */
    public Double getMaximumTimeAllowed();

    /**
     * Returns the password.
     * <p>
     * The return value may be null if not initialized.
     *
     */
    public String getPassword();
    
    
    /**
     * Returns the measure of learner progress. This is distinct from the "raw score" of the learner.
     * Note, this will mean different things for different types of courses. For example,
     * for an AICC course this method will return the complete character value from the AICC Core Block
     * of the AU Data file. For a SCORM Course, this method will return the Progress Measure value.
     * For IBM Mastery courses and assessments, this method will return the progress measure.
     * If no progress measure exists in the course or value set is <code>null</code>.
     * <p>
     * The values will always be a <code>java.lang.Double</code>.
     * <p>
     * @delivery.integration Provided for all course and activity types.
     * 
     */
    public Double getProgressMeasure();

    /**
     * Return the raw passing score that is set.
     * <p>
     * If no information about the raw passing score has been set in the course
     * the value will be <code>null</code>.
     * <p>
     * The values will always be a <code>java.lang.Double</code>.
     * <p>
     * This value is stated in the course as a raw score. For example, if the
     * maximum score is 10 points in an assessment, then the value is specified
     * in range 0-10.
     *
     * @delivery.integration Provided for all course and activity types.
     *
     * @see #getRawScore()
     * @see #setRawScore(Double)
     */
    public Double getRawPassingScore();

    /**
     * Return the scaled passing score that is set.
     * <p>
     * If no information about the scaled passing score has been set in the course
     * the value will be <code>null</code>.
     * <p>
     * The values will always be a <code>java.lang.Double</code>.
     * <p>
     * This value is stated in the course as a raw score. For example, if the
     * maximum score is 10 points in an assessment, then the value is specified
     * in range 0-1.0.  A value of 0.75 means the passing score is set at 75%
     * or 7.5 points out of 10.
     *
     * @delivery.integration Provided for all course and activity types.
     *
     * @see #getRawScore()
     * @see #setRawScore(Double)
     */
    public Double getScaledPassingScore();

    /**
     * Returns the value saved by {@link setSuspendData(String data)}. 
     * @see TrackingActivity#setSuspendData(String)
     * @see TrackingActivity#setExitStatus(int)
     * 
     */
    public String getSuspendData();

    /**
     * Returns the action to take when the maximum time allowed for this 
     * activity has expired.  Current values are:
     *
     * <p><code>TIME_LIMIT_ACTION_EXIT_NO_MESSAGE</code>: Exit and do not end the attempt
     * <p><code>TIME_LIMIT_ACTION_EXIT_MESSAGE</code>: Exit and show the ibmTimeExpiredMessage
     * <p><code>TIME_LIMIT_ACTION_CONTINUE_NO_MESSAGE</code>: Continue without a message
     * <p><code>TIME_LIMIT_ACTION_CONTINUE_MESSAGE</code>: Continue the activity, displaying the time 
     *                                               expire message, attempt information (the value of the
     *                                               <code>ibmAttemptsMessage</code>metadata attribute) and 
     *                                               number of attempts and score (the value of the
     *                                               <code>ibmShowStatusToLearner</code> metadata attribute
     *                                               is set to <code>true</code>) whether the activity has been
     *                                               satisfied (the value of the
     *                                               <code>ibmShowStatusToLearner</code>metadata attribute of the activity  
     *                                               is set to <code>true</code>.)
     *
     * @return the specified time limit action.
     * @see #TIME_LIMIT_ACTION_CONTINUE_MESSAGE
     * @see #TIME_LIMIT_ACTION_CONTINUE_NO_MESSAGE
     * @see #TIME_LIMIT_ACTION_EXIT_MESSAGE
     * @see #TIME_LIMIT_ACTION_EXIT_NO_MESSAGE
     */
    public int getTimeLimitAction();

    /** 
     * Get the total time the learner has spend in the course.  This is stated in 
     * seconds.
     *
     * @return a time in seconds represented by a double
     * @see TrackingActivity#setSessionTime(double)
     */    
    public double getTotalTime();

    /**
     * Get the TrackingComment associated with the location.
     * @return a {@link TrackingComment}
     *
     * @see #getLearnerComments()
     *
     */
    public TrackingComment getTrackingComment(String location);

    /**
     * Gets the TrackingInteraction associated with the interaction id.
     * Returns a <code>TrackingInteraction</code> matching the unique interaction id.
     * If it doesn't already exist, a new one is created.  If the interactionID is
     * null or an empty string, a
     * <code>WARNING</code> is logged and the interaction ID is changed to the the class name of this class 
     * (<code> com.ibm.workplace.elearn.delivery.tracking.TrackingActivity</code> ).
     *
     * For SCORM courses
     * the interactionID maps to the ADL Data Model
     * <code>cmi.interactions.n.id</code>.
     *
     * @param interactionId the String id of an interaction.
     * @return a {@link TrackingInteraction}
     *
     * @see TrackingActivity#getInteractions()
     * 
     *
     */
    public TrackingInteraction getTrackingInteraction(String interactionId);
    
    /**
     * Get a list of TrackingObjective elements as <code>List</code>.
     *
     * @return a <code>List</code> of {@link TrackingObjective}
     */
    public List getTrackingObjectives();
    
    /**
     * Set the learner's exit status.
     * @param status a status code
     * @see TrackingActivity#getExitStatus()
     * @see TrackingActivity#setSuspendData(String)
     */
    public void setExitStatus(int status);

    /**
     * Set the location property, which is the position within content to save when the course is
     * suspended.
     *
     * @param location a location
     * @see TrackingActivity#getLocation()
     */
    public void setLocation(String location);

   
    /**
     * Sets the measure of a learner progress. This is distinct from the "score" of a learner.
     * This value may be <code>null</code> to unset the value.
     * <p>
     * If the course being tracked contains a Progress Measure definition, this
     * value will be set to the appropriate location. Otherwise, if no location is defined for progress
     * measure in the course, this value will be ignored.
     * <p>
     * The value set must always be a <code>java.lang.Double</code>.
     *
     * @delivery.integration Modifiable for all course and activity types.
     * @see #getProgressMeasure()
     */
    public void setProgressMeasure(Double progressMeasure);

    /**
     * Set the session time of the current attempt.  An already set value is replaced.
     *
     * @param timeInSecs a session time (in seconds)
     * @see TrackingActivity#getTotalTime()
     */
    public void setSessionTime(double timeInSecs);

    /**
     * Sets the suspend data for the current course.  This data is provided to the content via
     * {@link com.ibm.workplace.elearn.integration.InitializeContext#getSuspendData() the suspend data
     * accessor}.
     *
     * This data map to the ADL Data Model attiribute <code>cmi.suspend_data</code> (there is no
     * restriction on the maxiumum length).
     *
     * @param data the data to save for later delivery to the content (perhaps in another session)
     * @see TrackingActivity#getSuspendData()
     */
    public void setSuspendData(String data);
    
}
