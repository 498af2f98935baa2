package com.ibm.workplace.elearn.delivery.tracking;

import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.ActivityTreeNodeImpl;
import com.ibm.workplace.elearn.delivery.DeliveryException;
import com.ibm.workplace.elearn.delivery.UserAttempt;
import com.ibm.workplace.elearn.delivery.UserObjective;
import com.ibm.workplace.elearn.delivery.UserProgress;
import com.ibm.workplace.elearn.model.InteractionBean;
import com.ibm.workplace.elearn.model.MetaDataBean;
import com.ibm.workplace.elearn.model.TrackingRemarkBean;
import com.ibm.workplace.elearn.module.ProgressUpdateModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

 /**
 * Tracking Activity implementation class
 *
 */
public final class TrackingActivityImpl
    extends ActivityTreeNodeImpl
    implements TrackingActivity
{
    //
    // Resource keys.
    //
    private static final String RESOURCE_DEBUG_TRACKING_ATTEMPT_CREATED = "debug.tracking.attempt.created";
    /**
     * Keys into the logger's resource bundle, not message text. They must exist in that bundle.
     */
    private static final String RESOURCE_ERROR_PROGRESS_NOT_UPDATED = "err_prog_inf_not_upd";
    private static final String RESOURCE_ERROR_SERVICE_NOT_AVAILABLE = "err_service_not_avail";
    private static final String RESOURCE_WARNING_INVALID_INTERACTION_ID = "warn_invalid_interaction_id";

    //
    // Instance fields.
    //
    private MetaDataBean _metadata;
    /**
     * Null when the node is not tracked, or when no progress exists and no open attempt could be
     * reused. Every attempt-based getter returns a default and every setter does nothing in that
     * case.
     */
    private UserAttempt _attempt;
    /**
     * Null for untracked nodes. Comments, interactions, attempt count and total time all depend on
     * it.
     */
    private UserProgress _progress;

    //
    // Static fields.
    //
    /** Our local logger. **/
    private static Logger s_logger = Logger.getLogger(TrackingActivity.class.getName(),
        "com.ibm.workplace.elearn.delivery.delivery"
    );

    /** Progress update module, used for operations on user progress information. **/
    private static ProgressUpdateModule s_progressUpdateModule = null;

    /**
     * Construct a tracking activity.
     *
     * @param ctx the delivery context
     * @param node activity node
     */
    public TrackingActivityImpl(
        TrackingDeliveryContext ctx,
        ActivityTreeNode node
    )
        throws DeliveryException
    {
        // Only the static node is passed up. The runtime progress and attempt are taken from node
        // below.
        super(ctx, node.getStaticNode());

        // The module is looked up once and shared by all instances. A failed lookup leaves it
        // null, so the next construction tries again.
        if (s_progressUpdateModule == null) {
            try {
                s_progressUpdateModule = (ProgressUpdateModule) ServiceLocator.getLocalService(ProgressUpdateModule.SERVICE_NAME);
            }
            catch (ServiceException se) {
                s_logger.log(Level.SEVERE, RESOURCE_ERROR_SERVICE_NOT_AVAILABLE,
                    ProgressUpdateModule.SERVICE_NAME
                );
                // A missing service makes construction fail with LS-DEL0040, after a severe log
                // entry naming the service.
                throw new DeliveryException("LS-DEL0040", se);
            }
        }

        _metadata = getStaticNode().getMetaData();

        // For untracked nodes both _progress and _attempt stay null.
        if (node.isTracked()) {
            _progress = node.getUserProgress();

            UserAttempt attempt = node.getLatestUserAttempt();
            // A new attempt is started when there is none or the latest one is terminated, but
            // only if a progress record exists. Otherwise _attempt stays null.
            if (attempt == null || attempt.isTerminated()) {
                if (_progress != null) {
                    _attempt = addUserAttempt(attempt, null);

                    if (s_logger.isLoggable(Level.FINE)) {
                        String progressOid = _progress.getOid();
                        int attemptNumber = _attempt.getAttemptNumber();
                        Object[] parameters = new Object[] {
                            progressOid,
                            new Integer(attemptNumber)
                        };
                        s_logger.log(Level.FINE, RESOURCE_DEBUG_TRACKING_ATTEMPT_CREATED, parameters);
                    }
                }
            } else {
                // Set entry status resume according to exit status.
                Integer exitStatus = attempt.getExitStatus();
                // An open attempt that was suspended is resumed, so getEntryStatus reports
                // ENTRY_STATUS_RESUME.
                if (exitStatus != null && exitStatus.intValue() == EXIT_STATUS_SUSPEND) {
                    attempt.setEntryStatus(ENTRY_STATUS_RESUME);
                }

                // The open attempt is reused, not replaced, so its location, suspend data and
                // interactions carry over.
                _attempt = attempt;
            }
        }
    }
    
    /**
     * Commit changes.
     *
     * @throws DeliveryException if a system or application exception occurs
     */
    public void commit()
        throws DeliveryException
    {
        // Only the progress record is committed. Without progress, commit does nothing.
        if (_progress != null) {
            try {
                _progress.commit();
            }
            catch (IOException ioe) {
                String progressOid = _progress.getOid();
                s_logger.log(Level.SEVERE, RESOURCE_ERROR_PROGRESS_NOT_UPDATED, progressOid);
                // An IOException is logged with the progress oid and rethrown as LS-DEL0041.
                throw new DeliveryException("LS-DEL0041", ioe);
            }
        }
     }

    /** 
     * Gets the number of attempts that have been made against this course and activity.
     * <p>Specifically, this refers to the number of times that the activity is launched.
     * <p>This value is for the current enrollment record and does not include
     * previous enrollment and attempts by the learner (eg: retake results, re-activated results).
     * 
     * @return the total amount of attempts for a course activity.
     */
    public int getAttemptCount() {
        // Returns 0 when there is no progress record.
        int count = 0;
        if (_progress != null) {
            count = _progress.getAttemptCount();
        }
        return count;
    }

    /**
     * Gets the comments for this location.  If no comment is found, a new one
     * is created and added to the comment list.
     *
     * @param location fetches the comment associated with this location
     * @return a {@link TrackingRemarkBean} or <code>null</code> if there is no progress
     */
    private TrackingRemarkBean getComment(String location) {
        // The first comment whose location equals the given one is returned. A null location never
        // matches, so a new comment with a null location is created. The result is null only when
        // there is no progress.
        TrackingRemarkBean comment = null;

        if (_progress != null) {
            List comments = _progress.getCommentList();

            // got comments, check comments based on location
            if (comments != null && location != null) {
                for (Iterator i = comments.iterator(); i.hasNext(); ) {
                    // comment is reset to null on each miss, so a loop that finds no match leaves
                    // it null.
                    comment = (TrackingRemarkBean)i.next();

                    if (location.equals(comment.getLocation())) {
                        // found comment with same location, so break
                        break;
                    } else {
                        // no match found
                        comment = null;
                    }
                }
            }

            if (comment == null) {
                String oid = _progress.getOid();

                comment = new TrackingRemarkBean();
                comment.setLocation(location);
                comment.setProgressOid(oid);

                // Without a comment list the new comment is returned but not attached to the
                // progress.
                if (comments != null) {
                    comments.add(comment);
                }
            }
        }

        return comment;
    }

    /**
     * Returns the description of the activity.
     *
     * @return the activity's description
     * @see com.ibm.workplace.elearn.delivery.tracking.TrackingObjective#getDescription()
     */
    public String getDescription() {
        return getDisplayDescription();
    }

    /** 
     * Gets the entry status.
     *
     * @return the entry status, or <code>ENTRY_STATUS_AB_INITIO</code> if there is no attempt
     * @see TrackingActivity#setStatus(int)
     */
    public int getEntryStatus() {
        // Defaults to ENTRY_STATUS_AB_INITIO when there is no attempt.
        int entryStatus = ENTRY_STATUS_AB_INITIO;

        if (_attempt != null) {
            entryStatus = _attempt.getEntryStatus();
        }

        return entryStatus;
    }

    /** 
     * Gets the exit status.
     *
     * @return the exit status, or 
     * <code>EXIT_STATUS_UNKNOWN</code> if the exit status is unknown
     * @see TrackingActivity#setExitStatus(int)
     */
    public int getExitStatus() {
        // A missing attempt or a null stored value both read as EXIT_STATUS_UNKNOWN (-1).
        int exitStatus = EXIT_STATUS_UNKNOWN;

        if (_attempt != null) {
            Integer storedExitStatus = _attempt.getExitStatus();
            if (storedExitStatus != null) {
                exitStatus = storedExitStatus;
            }
        }

        return exitStatus;
    }

    /**
     * Get the interaction with the specified ID.  If interaction does not exist, a new
     * one is added and returned.
     * @param interactionId
     * @return the interaction with the specified interactionId
     * @see TrackingActivity#getInteractions()
     */
    private InteractionBean getInteraction(String interactionId) {
        // Returns null only when there is no attempt. Otherwise an existing interaction with an
        // equal id is returned, or a new one is created.
        InteractionBean interaction = null;

        if (_attempt != null) {
            List interactions = _attempt.getInteractionList();
            
            if (interactions != null) {
                interaction = null;

                // try to find Interaction by interactionId
                for (Iterator iter = interactions.iterator(); iter.hasNext(); ) {
                    InteractionBean current = (InteractionBean)iter.next();

                    String currentInteractionId = current.getInteractionId();
                    // Stored interactions with a null id are skipped. A null interactionId never
                    // matches because equals(null) is false.
                    if (currentInteractionId != null
                        && currentInteractionId.equals(interactionId)) {
                        // we found it.
                        interaction = current;
                        break;            
                    }
                }
            }
            if (interaction == null) {
                // if we don't find it, make a new one and return it, at the
                // same time adding it the list.

                if (interactionId == null || interactionId.length() == 0) {
                    // A null or empty id is replaced by the TrackingActivity class name, and a
                    // warning is logged.
                    interactionId = TrackingActivity.class.getName();
                    s_logger.log(Level.WARNING, RESOURCE_WARNING_INVALID_INTERACTION_ID, interactionId);
                }

                String attemptOid = _attempt.getOid();
                interaction = new InteractionBean();
                interaction.setInteractionId(interactionId);
                interaction.setAttemptOid(attemptOid);

                // add it if there is a list
                if (interactions != null) {
                    // Without an interaction list the new interaction is returned but not attached
                    // to the attempt.
                    interactions.add(interaction);
                }
            }
        }

        return interaction;
    }

    /**
     * Get the list of interactions.
     *
     * @return a <code>List</code> of {@link TrackingInteraction}
     */
    public List getInteractions() {
        List trackingInteractions = null;

        // Both progress and attempt are needed: the interactions come from the attempt and the
        // enrollment oid from the progress. The result is null otherwise.
        if (_progress != null && _attempt != null) {
            List interactions = _attempt.getInteractionList();
            if (interactions != null) {
                // The returned list is a new list of wrappers, so adding or removing entries in it
                // does not change the attempt's list.
                trackingInteractions = new ArrayList(interactions.size());

                String enrollmentOid = _progress.getEnrollmentOid();
                for (Iterator i = interactions.iterator(); i.hasNext(); ) {
                    InteractionBean interaction = (InteractionBean)i.next();
                    trackingInteractions.add(new TrackingInteractionImpl(interaction, enrollmentOid));
                }
            }
        }

        return trackingInteractions;
    }

    /**
     * Get the launch data property as a String.
     */
    public String getLaunchData() {
        return _metadata.getAdlDataFromLms();
    }

    /**
     * Gets the LearnerComments for this Activity.
     *
     * @return a <code>List</code> of {@link TrackingComment}
     * 
     */
    public List getLearnerComments() {
        List learnerComments = null;

        if (_progress != null) {
            List comments = _progress.getCommentList();

            if (comments != null) {
                // The returned list is new, as for interactions, but each wrapper shares its
                // comment bean with the progress.
                learnerComments = new ArrayList(comments.size());

                String enrollmentOid = _progress.getEnrollmentOid();
                for (Iterator i = comments.iterator(); i.hasNext();) {
                    TrackingRemarkBean comment = (TrackingRemarkBean)i.next();
                    learnerComments.add(new TrackingCommentImpl(comment, enrollmentOid));
                }
            }
        }
        
        return learnerComments;
    }

    /**
     * Get the LMS comments specified in the course structure.
     */
    public String getLmsComments() {
        return _metadata.getIbmCommentsFromLms();
    }

    /**
     * Get the location property.
     */
    public String getLocation() {
        String location = null;
        if (_attempt != null) {
            location = _attempt.getLocation();
        }
        return location;
    }

    /**
     * Gets the public value of the maximum score that the activity can achieve.
     *
     * @return a <code>java.lang.Double</code> that represents the maximum score
     */
    public Double getMaximumScore()
    {
        // The attempt's value wins. The metadata maximum score is used when there is no attempt or
        // the attempt's value is null.
        Double maximumScore = null;

        if (_attempt != null) {
            maximumScore = _attempt.getMaxScore();
        }

        if (maximumScore == null) {
            maximumScore = _metadata.getIbmMaxScore();
        }

        return maximumScore;
    }

    /**
     * Get the maximum time allowed for this activity by the content to
     * complete the activity. 
     */
    public Double getMaximumTimeAllowed() {
        return _metadata.getAdlMaxTimeAllowed();
    }

    /**
     * Gets the public value of the minimum score for this activity.
     *
     * @return a <code>java.lang.Double</code> that represents the minimum score
     */
    public Double getMinimumScore() {
        // Unlike the maximum score, this has no metadata fallback and is null without an attempt.
        Double minimumScore = null;

        if (_attempt != null) {
            minimumScore = _attempt.getMinScore();
        }

        return minimumScore;
    }

    /**
     * Returns the password
     */
    public String getPassword() {
        // AU password from the metadata
        return _metadata.getIbmAuPassword();
    }

    /**
     * Returns the measure of learner progress.
     * 
     * @return the Progress Measure value. 
     */
    public Double getProgressMeasure() {
        // The progress measure is the attempt's completion amount. setProgressMeasure writes the
        // same field.
        Double completionAmt = null;
        
        if (_attempt != null) {
            completionAmt = _attempt.getCompletionAmount();
        }
        return completionAmt;
    }
         
    /**
     * Return the raw passing score that is set.
     *
     * @see TrackingActivity#getRawPassingScore()
     * @see TrackingActivity#setRawScore(Double)
     * @return the raw passing score
     */
    public Double getRawPassingScore() {
        return _metadata.getAdlMasteryScore();
    }

    /**
     * Return the scaled passing score that is set.
     *
     * @see TrackingActivity#getScaledPassingScore()
     * @see TrackingActivity#setScaledScore(Double)
     * @return the scaled passing score
     */
    public Double getScaledPassingScore() {
        // Set only when the primary objective is satisfied by measure. A measure of 0.8 gives 0.8,
        // a null measure gives 1.0, and any other case gives null.
        Double scaledPassingScore = null;

        UserObjective primaryObjective = getPrimaryUserObjective();
        if (primaryObjective != null && primaryObjective.getSatisfiedByMeasure()) {
            scaledPassingScore = primaryObjective.getMinSatisfiedMeasure();
            if (scaledPassingScore == null) {
                scaledPassingScore = new Double(1);
            }
        }

        return scaledPassingScore;
    }
    
    /** 
     * Get the learner's score for this activity.
     *
     * @return a score normalized between 0 and 1.0
     */
    public Double getScaledScore() {
        Double score = null;
        if (_attempt != null) {
            score = _attempt.getNormalizedScore();
        }
        return score;
    }
    
    /** 
     * Get the learner's score for this activity.
     *
     * @return a score between the minimum and maximum values
     */
    public Double getRawScore() {
        Double score = null;
        if (_attempt != null) {
            score = _attempt.getRawScore();
        }
        return score;
    }

    /** 
     * Get the learner's status for this activity.
     *
     * @return {@link com.ibm.workplace.elearn.model.RuntimeStatusStates runtime status}
     * @see TrackingActivity#setStatus(int)
     */
    public int getStatus() {
        // Returns 0 when there is no attempt.
        int status = 0;

        if (_attempt != null) {
            status = _attempt.getRuntimeStatus();
        }

        return status;
    }
   
    /**
     * Returns the value saved by {@link setSuspendData(String data)}.
     *
     * @return the saved suspend data
     * @see TrackingActivity#setSuspendData(String)
     * @see TrackingActivity#setExitStatus(int)
     */
    public String getSuspendData() {
        String suspendData = null;

        if (_attempt != null) {        
            suspendData = _attempt.getSuspendData();
        }
        
        return suspendData;
    }

    /**
     * Get the time limit action.
     *
     * @return the action to take when time limit has been reached
     */
    public int getTimeLimitAction() {
        return _metadata.getAdlTimeLimitAction();
    }

    /** 
     * Get the total time the learner has spend in the course.
     *
     * @return a time in seconds represented by a double
     * @see TrackingActivity#setSessionTime(double)
     */
    public double getTotalTime() {
        // Total time comes from the progress record, while setSessionTime writes to the attempt.
        // The result is 0 without progress or without a recorded duration.
        double totalTime = 0;
        if (_progress != null) {
            Double time = _progress.getExperiencedDuration();
            if (time != null) {
                totalTime = time.doubleValue();
            }
        }
        return totalTime;
    }

    /**
     * Gets the comments for this location.
     *
     * @param location fetches the comment associated with this location
     * @return a {@link TrackingComment} or <code>null</code> if there is no progress
     */
    public TrackingComment getTrackingComment(String location) {
        TrackingComment comment = null;

        // Null without progress. Otherwise getComment returns an existing comment or creates one.
        if (_progress != null) {
            TrackingRemarkBean commentBean = getComment(location);
            if (commentBean != null) {
                String enrollmentOid = _progress.getEnrollmentOid();
                comment = new TrackingCommentImpl(commentBean, enrollmentOid);
            }
        }

        return comment;
    }

    /**
     * Gets the TrackingInteraction associated with the interaction id.
     * 
     * If the interactionID is
     * null or an empty string, a
     * <code>WARNING</code> is logged and the interaction ID is changed to the the class name of this class 
     * (<code> com.ibm.workplace.elearn.delivery.tracking.TrackingActivity</code> ).
     *
     * 
     * @param interactionId the String id of an interaction.
     * @return the associated interaction
     * @see TrackingActivity#getInteractions()
     */
    public TrackingInteraction getTrackingInteraction(String interactionId) {
        TrackingInteraction interaction = null;

        // Null without progress. getInteraction also returns null when there is no attempt.
        if (_progress != null) {
            InteractionBean interactionBean = getInteraction(interactionId);
            if (interactionBean != null) {
                String enrollmentOid = _progress.getEnrollmentOid();
                interaction = new TrackingInteractionImpl(interactionBean, enrollmentOid);
            }
        }

        return interaction;
    }
    
    /**
     * @see com.ibm.workplace.elearn.delivery.tracking.TrackingActivity#getTrackingObjectives()
     */
    public List getTrackingObjectives() {
        List trackingObjectives = null;

        List objectives = getUserObjectives();
        if (objectives != null) {
            UserObjective primaryObjective = getPrimaryUserObjective();
            if (primaryObjective != null) {
                // The primary objective is left out, so the result holds only the other
                // objectives. The activity itself serves as the primary TrackingObjective.
                objectives.remove(primaryObjective);
            }

            trackingObjectives = new ArrayList(objectives.size());
            for (Iterator i = objectives.iterator(); i.hasNext(); ) {
                UserObjective objective = (UserObjective)i.next();
                trackingObjectives.add(new TrackingObjectiveImpl(objective));
            }
        }

        return trackingObjectives;
    }

    /**
     * Set the exit status.  <code>EXIT_STATUS_UNKNOWN</code> clears the stored exit status.
     *
     * @param exitStatus a value of {@link com.ibm.workplace.elearn.model.ExitStatusStates exit status}
     *
     */
    public void setExitStatus(int exitStatus) {
        if (_attempt != null) {
            // EXIT_STATUS_UNKNOWN is stored as null so that getExitStatus maps it back. Other
            // values are stored without a range check.
            if (exitStatus != EXIT_STATUS_UNKNOWN) {
                Integer exitStatusInt = new Integer(exitStatus);
                _attempt.setExitStatus(exitStatusInt);
            } else {
                _attempt.setExitStatus(null);
            }
        }
    }

    /**
     * Set the location property, which is the position within content to save when the course is
     * suspended.
     *
     * @param location a location
     */
    public void setLocation(String location) {
        if (_attempt != null) {
            _attempt.setLocation(location);
        }
    }
    
    /**
     * Sets the public value for the maximum score represented by the activity.
     *
     * @param score the score to set
     */
    public void setMaximumScore(Double score) {
        if (_attempt != null) {
            _attempt.setMaxScore(score);
        }
    }

    /**
     * Sets the public value for the minimum score represented by the activity.
     *
     * @param score the score to set
     */
    public void setMinimumScore(Double score) {
        if (_attempt != null) {
            _attempt.setMinScore(score);
        }
    } 

    /**
     * Sets the measure of learner progress.
     * 
     * @param progressMeasure the Progress Measure value to set. 
     */
    public void setProgressMeasure(Double progressMeasure) {
        if (_attempt != null) {
            // Stored as the attempt's completion amount, which SetCompleteTool compares against
            // 0.99999. A null clears it.
            _attempt.setCompletionAmount(progressMeasure);
        }
    }

    /**
     * Sets the public value for the raw score achieved for this activity.
     *
     * @param rawScore the score to set
     */
    public void setRawScore(Double rawScore) {
        if (_attempt != null) {
            _attempt.setRawScore(rawScore);
        }
    }

    /**
     * The scaled score is not stored; this method does nothing.
     *
     * @param scaledScore the score to set
     */
    public void setScaledScore(Double scaledScore) {
    }

     /**
     * Set the session time of the current attempt.  An already set value is replaced.
     *
     * @param timeInSecs the session time (in seconds)
     * @see TrackingActivity#getTotalTime()
     */
    public void setSessionTime(double timeInSecs) {
        if (_attempt != null) {
            // Replace the attempt's session time with the new value.
            _attempt.setSessionTime(new Double(timeInSecs));
        }
    }

    /** 
     * Set the learner's status for this activity.
     *
     * @param status a value of one of {@link com.ibm.workplace.elearn.model.RuntimeStatusStates runtime status}
     */
    public void setStatus(int status) {
        if (_attempt != null) {
            // The status is stored as given, and getStatus returns 0 when there is no attempt.
            _attempt.setRuntimeStatus(status);
        }
    }
    
    /**
     * Sets the suspend data for the course.
     *
     * @param data the data to save for later delivery to the content (perhaps in another session)
     */
    public void setSuspendData(String data) {

        if (_attempt != null) {
            // Without an attempt the data is dropped, and getSuspendData returns null.
            _attempt.setSuspendData(data);
        }

    }
}
