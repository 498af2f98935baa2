package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.model.AttemptBean;
import com.ibm.workplace.elearn.model.ProgressBean;
import com.ibm.workplace.elearn.module.ProgressUpdateModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides a delivery interface to the user's overall progress.
 *
 */

public class UserProgressImpl implements UserProgress, DeliveryConstants
{
    /**
     * Messages are logged by key from the delivery resource bundle, under the UserProgress
     * interface name.
     */
    private static Logger s_logger = Logger.getLogger(UserProgress.class.getName(),"com.ibm.workplace.elearn.delivery.delivery");

  /**
   * Shared by every instance and looked up on the first commit, then reused.
   */
  private static ProgressUpdateModule mProgressUpdateModule = null;

	/**
	 * Contains user's progress details.
	 */
	private ProgressBean mProgressBean = null;

	/**
	 * Contains list of user's attempts for this activity definition.
	 */
	private List mAttempts = null;

	/**
	 * Points directly to latest attempt as determined by highest attempt number.
	 */
	private UserAttempt mLatestAttempt = null;

    /**
     * Constructs a UserProgressImpl with a ProgressBean.
	 *
     * @param progressBean The progress bean.
     */
    protected UserProgressImpl(ProgressBean progressBean)
    {
        if (progressBean == null) {
        	
            throw new IllegalArgumentException();
        }
        
        mProgressBean = progressBean;
        
        List dlBeans = progressBean.getAttemptList();
        
        // When the bean has no attempt list, mAttempts and mLatestAttempt both stay null.
        if (dlBeans != null) {
        	
            mAttempts = new ArrayList(dlBeans.size());
            Iterator in = dlBeans.iterator();
            
            while (in.hasNext()) {
            	
            	UserAttemptImpl attempt = new UserAttemptImpl(mProgressBean.getEnrollmentOid(), (AttemptBean)in.next());
            	// The latest attempt is the one with the highest attempt number, whatever the list
            	// order. On equal numbers, the first one seen is kept.
            	if (mLatestAttempt == null ||
					attempt.getAttemptNumber() > mLatestAttempt.getAttemptNumber()) {
					mLatestAttempt = attempt;
				}
                mAttempts.add(attempt);
            }
        }
    }
    
    /**
     * Adds a user attempt and makes it the latest attempt.
     *
     * @param attempt The user attempt to be added.
     */
    public void addAttempt(UserAttempt attempt)
    {
		if (mAttempts == null) {
			mAttempts = new ArrayList();
		}
		// The count grows by one and the added attempt becomes the latest without comparing
		// attempt numbers.
		mProgressBean.setAttemptCount(mProgressBean.getAttemptCount() + 1);
		mLatestAttempt = attempt;
		mAttempts.add(attempt);
		// The start time is taken from the first attempt added only. Later attempts never move it.
		if (mProgressBean.getStarttime() == null) {
			mProgressBean.setStarttime(attempt.getStartTime());
		}
    }

    /**
     * Write unsaved persistent fields.
     *
     * @exception IOException If values cannot be written.
     */
    public void commit() throws IOException
    {
    	if (mProgressUpdateModule == null) {
    		try {
    		mProgressUpdateModule = (ProgressUpdateModule)(ServiceLocator.getService(ProgressUpdateModule.SERVICE_NAME));
    		} catch (ServiceException e) {
	    		// The lookup failure is logged and reported as code LS-DEL0040. No save is
	    		// attempted.
	    		s_logger.log(Level.SEVERE,"err_service_not_avail",ProgressUpdateModule.SERVICE_NAME);
	    		throw new java.io.IOException("LS-DEL0040");
    		}
	    }
		// Update progress
	    try{
	    	
			// This modified state is the same value that UserObjectiveImpl passes to the update
			// module.
			mProgressBean.setModifiedState((short) 3);
			mProgressUpdateModule.saveProgressBean(mProgressBean.getEnrollmentOid(), mProgressBean,null);
	    }
	    catch (Exception e) {
		    
		    s_logger.log(Level.SEVERE,"err_prog_inf_not_upd",mProgressBean.getOid()) ;
			  // A save failure is logged with the progress oid and reported as code LS-DEL0041.
			  // Attempts are then not committed.
			  throw new DeliveryIOException("LS-DEL0041");
    	}
	  
	   // The oid is read only after the save, so the attempt is linked to whatever oid the bean
	   // holds at that point.
	   String progressId = mProgressBean.getOid();
		 
    // Update Attempts
   	if (mLatestAttempt != null) {
    
        // Only the latest attempt is linked and committed. Earlier attempts in the list are not.
        mLatestAttempt.setProgressOid(progressId);
        mLatestAttempt.commit();
    }
	 }

    /**
     * @return The number of times the learner has attempted to complete the activity definition.
     */
    public int getAttemptCount()
    {
        return mProgressBean.getAttemptCount();
    }

    /**
     * @return The list of user attempts for the activity definition associated with this progress record.
     */
	public List getAttemptList()
    {
        return mAttempts;
    }
    
    /**
     * @return The list of comments for the activity definition associated with this progress record, or <code>null</code> if there are no comments.
     */
	public List getCommentList()
    {
		return mProgressBean.getTrackingRemarkList();
    }
    
	/**
	 * @return The amount of progress, percent completed, complete = 1.0, incomplete = 0.0, invalid = null.
	 */
	public Double getCompletionAmount()
    {
        return mProgressBean.getCompletionAmount();
    }
    
	/**
	 * @return The date the user first completed this objective.
	 */
	public Date getCompletionDate()
	{
		return mProgressBean.getEndtime();
	}
	

    /**
     * @return The elapsed duration.
     */
    public Double getElapsedDuration()
    {
        Double elapsedDuration = null;

		Date startTime = mProgressBean.getStarttime();

		if (startTime != null) {

		    Date currentTime = new Date();

		    // These are seconds from the start time to now. For example, a start 90,500 ms ago
		    // gives 90.5. The result is null when there is no start time.
		    elapsedDuration = new Double(((double)currentTime.getTime() - startTime.getTime())/1000.0);

		}

        return elapsedDuration;
    }
    
    /**
	 * @return The oid of the enrollment associated with this object.
	 */
	public String getEnrollmentOid()
    {
        return mProgressBean.getEnrollmentOid();
    }

	/**
	 * @return The total number of seconds experienced by the learner in using this activity definition.
	 */
	public Double getExperiencedDuration()
    {
        Double experiencedDuration = mProgressBean.getDuration();
        UserAttempt currAttempt = getLatestUserAttempt();
        // While the latest attempt is still running, its time is added to the stored total. For
        // example, stored 120.0 plus a live 30.0 gives 150.0. Once it is terminated, only the
        // stored total is returned.
        if (currAttempt != null && !currAttempt.isTerminated()) {
            Double attemptExperiencedDuration = currAttempt.getExperiencedDuration();
            if (attemptExperiencedDuration != null) {
                // With no stored total, the live attempt's time alone is returned.
                if (experiencedDuration == null) {
                    experiencedDuration = attemptExperiencedDuration;
                } else {
                    experiencedDuration = new Double(experiencedDuration.doubleValue() + attemptExperiencedDuration.doubleValue());
                }
            }
        }
        return experiencedDuration;
    }

	/**
	 * @return The last date that this activity definition was accessed.
	 */
	public Date getLastAccessed()
    {
        Date lastAccessed = null;
        UserAttempt latestAttempt = getLatestUserAttempt();
        // The result is null when there are no attempts.
        if (latestAttempt != null) {
            lastAccessed = latestAttempt.getLastAccessed();
        } 
        return lastAccessed;
    }

	/**
	 * @return As assumed by being the latest, highest numbered attempt.
	 */
	public UserAttempt getLatestUserAttempt()
    {
        return mLatestAttempt;
    }
 
    /**
	 * @return The progress id.
	 */
	public String getOid()
    {
        return mProgressBean.getOid();
    }

	/**
	 * @return The date that the learner first launched an attempt against an associated activity definition.
	 */
	public Date getStarttime()
    {
        return mProgressBean.getStarttime();
    }

	/**
	 * @return The number of times an associated activity definition has been launched.
	 */
	public int getTimesAccessed()
    {
        return mProgressBean.getTimesAccessed();
    }

	/**
	 * @param attemptCount The number of times the learner has attempted to complete the activity definition.
     */
	public void setAttemptCount(int attemptCount)
    {
        mProgressBean.setAttemptCount(attemptCount);
    }

	/**
	 * Resets completion date when set below completion threshold.
	 *
	 * @param completionAmount The amount of progress, percent completed, complete = 1.0, incomplete = 0.0, invalid = null.
	 */
	public void setCompletionAmount(Double completionAmount)
    {
		// The current time is recorded if this call completes the activity.
		setCompletionAmount(completionAmount, new java.util.Date());
    }

	/**
	 * Resets completion date when set below completion threshold.
	 *
	 * @param completionAmount The amount of progress, percent completed, complete = 1.0, incomplete = 0.0, invalid = null.
	 * @param completionDate The date to record when the activity becomes complete.
	 */
	public void setCompletionAmount(Double completionAmount, Date completionDate)
    {
      mProgressBean.setCompletionAmount(completionAmount);
  
      // Amounts up to and including 0.99999 count as incomplete and clear the completion date. For
      // example, 0.999995 counts as complete. A null amount also clears it.
      if ( completionAmount == null || completionAmount.doubleValue() <= 0.99999 ) {
          setCompletionDate(null);
  
      }  else if ( getCompletionDate() == null ) // if completion date is not set
      {
          setCompletionDate(completionDate);
      }
    }

	private void setCompletionDate(Date completionDate)
    {
      mProgressBean.setEndtime(completionDate);
    }

	/**
	 * @param experiencedDuration The total number of seconds experienced by the learner in using this activity definition.
	 */
	public void setExperiencedDuration(Double experiencedDuration)
    {
        mProgressBean.setDuration(experiencedDuration);
    }

	/**
	 * @param timesAccessed The number of times the learner has launched the attempts for this activity.
	 */
	public void setTimesAccessed(int timesAccessed)
    {
        mProgressBean.setTimesAccessed(timesAccessed);
    }

}
