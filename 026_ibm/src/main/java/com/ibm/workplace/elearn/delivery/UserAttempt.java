package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.sequencing.Attempt;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * A user's attempt on an activity.
 */
public interface UserAttempt extends Attempt {

   /**
    * User entered an activity from the beginning.
    */
   public static final int ENTRY_STATUS_AB_INITIO = 0;

   /**
    * User resumed an activity.
    */
   public static final int ENTRY_STATUS_RESUME = 1;

   /**
    * Some other means of entry such as anchor or bookmark.
    */
   public static final int ENTRY_STATUS_OTHER = 2;

   /**
    * These exit statuses maps to scorm's exit status values
    */
   /**
    * User exit the activity without explicitly errors/quitting/exiting.
    */
   public static final int EXIT_STATUS_NORMAL = 0;

   /**
    * User exit the activity with explicit suspend peformed by the SCO.
    */
   public static final int EXIT_STATUS_SUSPEND = 1;

   /**
    * User exit the activity because of some timeout error.
    */
   public static final int EXIT_STATUS_TIMEOUT = 2;

   /**
    * User exit the activity because the user has logged out.
    */
   public static final int EXIT_STATUS_LOGOUT = 3;

   /**
    * The user's time has been exceeded, and an exit dialog with a message is
    * displayed.
    */
   public static final int TIME_LIMIT_ACTION_EXIT_MESSAGE = 0;

   /**
    * The user's time has been exceeded, and an exit dialog without a message is
    * displayed.
    */
   public static final int TIME_LIMIT_ACTION_EXIT_NO_MESSAGE = 1;

   /**
    * User's time exceeded, in this case, the user continued running but with
    * dialog, where there will be a dialog box with the message box. User
    * continues to have access to the SCO.
    */
   public static final int TIME_LIMIT_ACTION_CONTINUE_MESSAGE = 2;

   /**
    * User's time exceed is exceeded in this case and the SCO continued running
    * without the dialog box
    */
   public static final int TIME_LIMIT_ACTION_CONTINUE_NO_MESSAGE = 3;

   /**
    * Persist the data to a commitable media..
    * 
    * @throws IOException
    */
   public void commit() throws IOException;

   /**
    * End the attempt and calculate the final values for duration, end time and
    * etc.
    * 
    * @return Double for the session duration in seconds.
    */
   public Double end(Date inEndTime, Double inSessionDuration);

   /**
    * @return int for the number of attempt of this activity.
    */
   public int getAttemptNumber();

   /**
    * @return the enrollment OID that this attempt belongs to.
    */
   public String getEnrollmentOid();

   /**
    * @return int for the entry status
    * @see #ENTRY_STATUS_AB_INITIO
    * @see #ENTRY_STATUS_RESUME
    * @see #ENTRY_STATUS_OTHER
    */
   public int getEntryStatus();

   /**
    * @return the exit status, maybe {@link #EXIT_STATUS_NORMAL},
    *         {@link #EXIT_STATUS_SUSPEND}, {@link #EXIT_STATUS_TIMEOUT},
    *         {@link #EXIT_STATUS_LOGOUT} or null if not set.
    */
   public Integer getExitStatus();

   /**
    * @return List for the interaction objects represents the user interactions
    *         for the scorm content. ((null) if no interaction is recorded)
    */
   public List getInteractionList();

   /**
    * @return Date for the most recent time an activity has been accessed. This
    *         value is the last endTime value, or the start of the current
    *         session if endTime has not been set.
    */
   public Date getLastAccessed();

   /**
    * @return the session location
    */
   public String getLocation();

   /**
    * @return the max score achieved in the attempt
    */
   public Double getMaxScore();

   /**
    * @return the min score achieved in the attempt
    */
   public Double getMinScore();

   /**
    * @return the OID of this attempt
    */
   public String getOid();

   /**
    * @return the raw score achieved in the attempt
    */
   public Double getRawScore();

   /**
    * @return the runtime status of the attempt
    */
   public int getRuntimeStatus();

   /**
    * @return the start time of this attempt
    */
   public Date getStartTime();

   /**
    * @return the activity specific suspend data
    */
   public String getSuspendData();

   /**
    * @return boolean If an attempt is active or not
    * @see #isSuspended()
    * @see #isTerminated()
    */
   public boolean isActive();

   /**
    * @return whether the learner has suspended the attemp
    */
   public boolean isSuspended();

   /**
    * @return boolean If this attempt is terminated ((not ((active) or
    *         (suspended))).)
    * @see #isActive()
    * @see #isSuspended()
    */
   public boolean isTerminated();

   /**
    * @param inStartTime
    */
   public void resume(Date inStartTime);

   /**
    * @param inEntryStatus
    */
   public void setEntryStatus(int inEntryStatus);

   /**
    * @param inExitStatus
    */
   public void setExitStatus(Integer inExitStatus);

   /**
    * @param inLocation
    */
   public void setLocation(String inLocation);

   /**
    * @param inScore
    */
   public void setMaxScore(Double inScore);

   /**
    * @param inScore
    */
   public void setMinScore(Double inScore);

   /**
    * Set the progress OID. The learning engine cannot set this value in the
    * constructor because the progress needs to be completed persisted first.
    * 
    * @param inProgressOid
    */
   public void setProgressOid(String inProgressOid);

   /**
    * @param inRawScore
    */
   public void setRawScore(Double inRawScore);

   /**
    * @param inRuntimeStatus
    */
   public void setRuntimeStatus(int inRuntimeStatus);

   /**
    * @param inValue
    */
   public void setSessionTime(Double inValue);

   /**
    * @param inSuspendData
    */
   public void setSuspendData(String inSuspendData);

   /**
    * @param inSuspended
    */
   public void setSuspended(boolean inSuspended);
}
