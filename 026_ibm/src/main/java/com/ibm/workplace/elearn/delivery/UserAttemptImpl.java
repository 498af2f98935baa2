package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.model.AttemptBean;
import com.ibm.workplace.elearn.module.ProgressUpdateModule;
import com.ibm.workplace.elearn.module.ResultsUtil;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A user's attempt on an activity.
 */
public class UserAttemptImpl implements UserAttempt, DeliveryConstants {

   /** resource bundle key for debug message */
   private static final String RESOURCE_DEBUG_END_TIME_NOT_SPECIFIED = "debug.endTime.notSpecified";

   /** resource bundle key for debug message */
   private static final String RESOURCE_DEBUG_END_TIME_SPECIFIED = "debug.endTime.specified";

   /** resource bundle key for debug message */
   private static final String RESOURCE_DEBUG_SESSION_DURATION_CALCULATED = "debug.sessionDuration.calculated";

   /** resource bundle key for debug message */
   private static final String RESOURCE_DEBUG_SESSION_DURATION_SPECIFIED = "debug.sessionDuration.specified";

   /** logging instance */
   private static Logger s_logger = Logger.getLogger(UserAttempt.class.getName(), "com.ibm.workplace.elearn.delivery.delivery");

   /** lazily initialized */
   private static ProgressUpdateModule mProgressUpdateModule = null;

   /** enrollment oid that these attempts belongs to */
   private String mEnrollmentOid = null;

   /** data bean that represents the persisted data */
   private AttemptBean mAttemptBean = null;

   protected UserAttemptImpl(String inEnrollmentOid, UserAttempt inPreviousAttempt, Date inOptStartTime) {
      mEnrollmentOid = inEnrollmentOid;

      // when previous is null, the data bean object is a new blank object
      if (inPreviousAttempt == null) {
         mAttemptBean = new AttemptBean();
      }

      // when it's not null, create a new object based on the learning object values
      // make sure that this works only for the implementation of UserAttempt for
      // association of data beans
      else {
         // The new bean is derived from the previous attempt's own bean, so only this
         // implementation can serve as the previous attempt. Any other throws
         // IllegalArgumentException.
         if (!(inPreviousAttempt instanceof UserAttemptImpl)) {
            throw new IllegalArgumentException();
         }
         // Attempt numbers count up from the previous one: a previous attempt 2 gives attempt 3.
         mAttemptBean = new AttemptBean(inPreviousAttempt.getAttemptNumber() + 1,
               ((UserAttemptImpl) inPreviousAttempt).mAttemptBean);
      }

      // set the start time if it is not null
      if (inOptStartTime != null) {
         // Without a start time, the bean keeps whatever start its constructor gave it.
         mAttemptBean.setStarttime(inOptStartTime);
      }
   }

   protected UserAttemptImpl(String inEnrollmentOid, AttemptBean inAttemptBean) {
      mEnrollmentOid = inEnrollmentOid;
      // The bean is used as given, not copied. Changes made here reach whoever else holds it, and
      // commit() writes it.
      mAttemptBean = inAttemptBean;
   }

   /**
    * Persist the data to a commitable media..
    * 
    * @throws IOException
    */
   public void commit() throws IOException {

      // lazily obtain the module
      if (mProgressUpdateModule == null) {
         try {
            // The module is cached in a static field shared by all attempts. A failed lookup
            // leaves it null, so the next commit tries again.
            mProgressUpdateModule = (ProgressUpdateModule) ServiceLocator.getService(ProgressUpdateModule.SERVICE_NAME);
         } catch (ServiceException e) {
            s_logger.log(Level.SEVERE, "err_service_not_avail", ProgressUpdateModule.SERVICE_NAME); //$NON-NLS-1$
            // throw an IOException instead so that the throws declaration in
            // the class is still valid
            throw new IOException();
         }
      }

      // this will throw if an error writing happened
      try {
         mProgressUpdateModule.saveAttemptBean(mEnrollmentOid, mAttemptBean, new Short((short) 4));
      } catch (Exception e) {
         Object[] objs = { mAttemptBean.getOid(), mAttemptBean.getProgressOid() };
         // The thrown IOException carries neither message nor cause, so this log entry is the only
         // record of which attempt failed.
         s_logger.log(Level.SEVERE, "err_attempt_not_updated", objs); //$NON-NLS-1$
         // throw an IO exception since the throws declaration in the method is
         // still appropriate
         throw new IOException();
      }
   }

   /**
    * End the attempt and calculate the final values for duration, end time and
    * etc.
    * 
    * @return Double for the session duration in seconds.
    */
   public Double end(Date inEndTime, Double inSessionDuration) {

      // the parameter value is null for the initialization of the session
      // in that case, the duration will be set to 0
      double tempDur = 0;

      // the value is already set, add to that value
      Double oldValue = mAttemptBean.getDuration();
      // The session length is chosen in this order: the argument, then the session time stored on
      // the bean, then the gap between session start and end time.
      Double value = inSessionDuration;
      if (value == null) {
         value = mAttemptBean.getSessionTime();
      }

      // this is a new time or increase the total time by one
      Date endTime = inEndTime;

      // when end time is not specified, set the end time
      if (inEndTime == null) {
         endTime = new Date();

         // log the debug information
         Object[] objs = { endTime };
         s_logger.log(Level.FINE, RESOURCE_DEBUG_END_TIME_NOT_SPECIFIED, objs);
      }

      // the time is already specified, log to the debug log
      else {
         Object[] objs = { inEndTime };
         s_logger.log(Level.FINE, RESOURCE_DEBUG_END_TIME_SPECIFIED, objs);
      }

      // use the session duration if specified
      if (value != null) {
         tempDur = value.doubleValue();

         // log the debug information
         Object[] objs = { value };
         s_logger.log(Level.FINE, RESOURCE_DEBUG_SESSION_DURATION_SPECIFIED, objs);
      }

      // calculate the session duration in whole seconds
      else {
         Date startTime = mAttemptBean.getSessionStart();
         if (startTime != null) {
            // Long division drops the fraction before widening, so 90,500 ms gives 90.0 seconds.
            // With no session start the duration stays 0.
            tempDur = (endTime.getTime() - startTime.getTime()) / 1000L;
            // Clamping keeps the running total from ever shrinking.
            if (tempDur < 0) // handle a slight clock anomaly
            {
               tempDur = 0.0;
            }
         }
         value = new Double(tempDur);

         // log the debug information
         Object[] objs = { value };
         s_logger.log(Level.FINE, RESOURCE_DEBUG_SESSION_DURATION_CALCULATED, objs);
      }

      // calculate the total time -- current session + existing time
      Double total = (oldValue != null) ? new Double(oldValue.doubleValue() + tempDur) : new Double(tempDur);
      // The total accumulates across sessions: an existing 120 s plus a 90 s session stores 210 s.
      // The method returns only the session's 90 s.
      mAttemptBean.setDuration(total);
      mAttemptBean.setEndtime(endTime);
      // With session start cleared, a later end() that has neither a duration nor a stored session
      // time adds 0 seconds, until resume() sets a new start.
      mAttemptBean.setSessionStart(null);
      return value;
   }

   /**
    * @return int for the number of attempt of this activity.
    */
   public int getAttemptNumber() {
      return mAttemptBean.getAttemptCount();
   }

   /**
    * @see Attempt#getCompletionAmount()
    */
   public Double getCompletionAmount() {
      return mAttemptBean.getCompletionAmount();
   }

   /**
    * @see Attempt#getElapsedDuration()
    */
   public Double getElapsedDuration() {
      Double elapsed = null;
      Date start = mAttemptBean.getStarttime();

      // can't calculate the elapsed duration if there is no valid start time
      if (start != null) {
         if (!isTerminated()) {
            Date current = new Date();
            // Elapsed time is measured from the attempt start, not the session start, and keeps
            // its fraction. A suspended attempt is not terminated, so its value keeps growing with
            // the clock.
            elapsed = new Double(((double) current.getTime() - start.getTime()) / 1000.0d);
         } else {
            Date endTime = mAttemptBean.getEndtime();
            if (endTime != null) {
               elapsed = new Double(((double) endTime.getTime() - start.getTime()) / 1000.0d);
            }
         }
      }
      return elapsed;
   }

   /**
    * @return Date for the most recently end time for the attempt
    */
   public Date getEndTime() {
      return mAttemptBean.getEndtime();
   }

   /**
    * @return the enrollment OID that this attempt belongs to.
    */
   public String getEnrollmentOid() {
      return mEnrollmentOid;
   }

   /**
    * @return the entry status
    */
   public int getEntryStatus() {
      return mAttemptBean.getEntryStatus();
   }

   /**
    * @return the exit status, maybe {@link #EXIT_STATUS_NORMAL},
    *         {@link #EXIT_STATUS_SUSPEND}, {@link #EXIT_STATUS_TIMEOUT},
    *         {@link #EXIT_STATUS_LOGOUT} or null if not set.
    */
   public Integer getExitStatus() {
      return mAttemptBean.getExitStatus();
   }

   /**
    * Satisfies the requirement for {@link Attempt#getExperiencedDuration()}.
    * 
    * @see com.ibm.workplace.elearn.sequencing.Attempt#getExperiencedDuration()
    */
   public Double getExperiencedDuration() {
      return mAttemptBean.getDuration();
   }

   /* (non-Javadoc)
    * @see com.ibm.workplace.elearn.sequencing.Attempt#getInteractionList()
    */
   public List getInteractionList() {
      return mAttemptBean.getInteractionList();
   }

   /**
    * @see Attempt#getIsSatisfied()
    */
   public Boolean getIsSatisfied() {
      return mAttemptBean.getIsSatisfied();
   }

   /* (non-Javadoc)
    * @see com.ibm.workplace.elearn.delivery.UserAttempt#getLastAccessed()
    */
   public Date getLastAccessed() {
      Date endTime = getEndTime();
      // With no end time yet, the start of the current session stands in. The result is null when
      // neither is set.
      if (endTime == null) {
         endTime = mAttemptBean.getSessionStart();
      }
      return endTime;
   }

   /**
    * @return String
    */
   public String getLocation() {
      return mAttemptBean.getLocation();
   }

   /**
    * @return Double
    */
   public Double getMaxScore() {
      return mAttemptBean.getMaxScore();
   }

   /**
    * @return Double
    */
   public Double getMinScore() {
      return mAttemptBean.getMinScore();
   }

   /**
    * @see Attempt#getNormalizedScore()
    */
   public Double getNormalizedScore() {
      return ResultsUtil.getNormalizedScore(mAttemptBean.getMinScore(), mAttemptBean.getMaxScore(), mAttemptBean.getRawScore());
   }

   /**
    * @return String
    */
   public String getOid() {
      return mAttemptBean.getOid();
   }

   /**
    * @return Double
    */
   public Double getRawScore() {
      return mAttemptBean.getRawScore();
   }

   /**
    * @return int
    */
   public int getRuntimeStatus() {
      return mAttemptBean.getRuntimeStatus();
   }

   /**
    * @return Date for the start time of the attempt
    */
   public Date getStartTime() {
      return mAttemptBean.getStarttime();
   }

   /**
    * @see com.ibm.workplace.elearn.sequencing.Attempt#getSuspendData()
    */
   public String getSuspendData() {
      return mAttemptBean.getSuspendData();
   }

   /**
    * @return boolean If an attempt is active or not
    * @see #isSuspended()
    * @see #isTerminated()
    */
   public boolean isActive() {

      // an attempt with no end time is active
      return (getEndTime() == null);
   }

   /**
    * @return whether the learner has suspended the attemp
    */
   public boolean isSuspended() {
      return mAttemptBean.getIsSuspended();
   }

   /**
    * @return boolean If this attempt is terminated ((not ((active) or
    *         (suspended))).)
    * @see #isActive()
    * @see #isSuspended()
    */
   public boolean isTerminated() {
      // An attempt can be suspended while having an end time. It then counts as neither active nor
      // terminated.
      return (!isActive()) && (!isSuspended());
   }

   /* (non-Javadoc)
    * @see com.ibm.workplace.elearn.delivery.UserAttempt#resume(java.util.Date)
    */
   public void resume(Date inStartTime) {
      // Resuming clears the suspend flag and end time, which makes the attempt active again. It
      // starts a new session now unless a time is given. The accumulated duration is kept for the
      // next end() to add to.
      setSuspended(false);
      mAttemptBean.setEndtime(null);
      mAttemptBean.setSessionStart((inStartTime != null) ? (inStartTime) : (new Date()));
   }

   /**
    * @see Attempt#setCompletionAmount(Double)
    */
   public void setCompletionAmount(Double inCompBean) {
      mAttemptBean.setCompletionAmount(inCompBean);
   }

   /**
    * @param inEntryStatus
    */
   public void setEntryStatus(int inEntryStatus) {
      mAttemptBean.setEntryStatus(inEntryStatus);
   }

   /**
    * @param inExitStatus
    */
   public void setExitStatus(Integer inExitStatus) {
      mAttemptBean.setExitStatus(inExitStatus);
   }

   /**
    * @param inSatisfied
    */
   public void setIsSatisfied(Boolean inSatisfied) {
      mAttemptBean.setIsSatisfied(inSatisfied);
   }

   /**
    * @param inLocation
    */
   public void setLocation(String inLocation) {
      mAttemptBean.setLocation(inLocation);
   }

   /**
    * @param inMaxScore
    */
   public void setMaxScore(Double inMaxScore) {
      mAttemptBean.setMaxScore(inMaxScore);
   }

   /**
    * @param inMinScore
    */
   public void setMinScore(Double inMinScore) {
      mAttemptBean.setMinScore(inMinScore);
   }

   /**
    * Set the progress OID. The learning engine cannot set this value in the
    * constructor because the progress needs to be completed persisted first.
    * 
    * @param inProgressOid
    */
   public void setProgressOid(String inProgressOid) {
      mAttemptBean.setProgressOid(inProgressOid);
   }

   /**
    * @param inScore
    */
   public void setRawScore(Double inScore) {
      mAttemptBean.setRawScore(inScore);
   }

   /**
    * Satisfies the reuirement for {@link Attempt#setRuntimeStatus(int)}
    * 
    * @see com.ibm.workplace.elearn.sequencing.Attempt#setRuntimeStatus(int)
    */
   public void setRuntimeStatus(int inStatus) {

      // set on the bean
      mAttemptBean.setRuntimeStatus(inStatus);

      // check if a change to the completion amount should be made
      switch (inStatus) {

         // clear the completion amount
         case 0:
            // Runtime status values 0 to 4 each force the completion amount, and any other value
            // leaves it as it was. Either way, the status is stored on the bean first.
            setCompletionAmount(null);
            break;

         // set the completion to 0
         case 1:
            setCompletionAmount(new Double(0.0d));
            break;

         // boost the completion amount to 1.0
         case 2:
         case 3:
         case 4:
            setCompletionAmount(new Double(1.0d));
            break;
      }
   }

   /**
    * @param inSessionTime
    */
   public void setSessionTime(Double inSessionTime) {
      mAttemptBean.setSessionTime(inSessionTime);
   }

   /**
    * @param inSuspendData
    */
   public void setSuspendData(String inSuspendData) {
      mAttemptBean.setSuspendData(inSuspendData);
   }

   /**
    * @param inSuspended
    */
   public void setSuspended(boolean inSuspended) {
      mAttemptBean.setIsSuspended(inSuspended);
   }
}
