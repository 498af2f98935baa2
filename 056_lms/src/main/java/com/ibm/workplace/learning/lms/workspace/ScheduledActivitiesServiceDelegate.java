package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;
import com.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.util.Date;

/**
 * Delegate for reading a person's scheduled activities. Every method returns an array and may
 * throw LmsSecurityException or LmsServiceException.
 */
public interface ScheduledActivitiesServiceDelegate extends Delegate
{   
    /**
     * This method returns all the ScheduledActivity objects for a given offering and a given person
     * NOTE: The startDate and endDate in the object here is the actual start and end date of the person completing the offering.
     * 
     * @param offeringId
     * @param userId
     * @return
     * @throws LmsSecurityException
     * @throws LmsServiceException
     */
    public ScheduledActivity[] getOfferingScheduledActivities(String offeringId, String userId)
                        throws LmsSecurityException, LmsServiceException;
    
    /**
     * This method returns all the ScheduledActivity objects for a given offering and a given person
     * AND for the given interval start date and end date.
     * NOTE: The startDate and endDate in the objects here are the actual start and end dates of the person completing the offering.
     * 
     * @param offeringId
     * @param userId
     * @param startDate the start date of the interval for which to get the scheduled activities  
     * @param endDate the end date of the interval for which to get the scheduled activities  
     * @return
     * @throws LmsSecurityException
     * @throws LmsServiceException
     */
    public ScheduledActivity[] getOfferingScheduledActivities(String offeringId, String userId, Date startDate, Date endDate)
        throws LmsSecurityException, LmsServiceException;
    
    /**
     * Same interval parameters as the second getOfferingScheduledActivities, but with no
     * offeringId, so the only filters it receives are the user and the date interval.
     */
    public ScheduledActivity[] getScheduledActivities(String userId, Date startDate, Date endDate)
        throws LmsSecurityException, LmsServiceException;
    
} // end interface
