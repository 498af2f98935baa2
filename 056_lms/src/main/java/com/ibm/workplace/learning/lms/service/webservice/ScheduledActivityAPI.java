package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;

/**
 * The Scheduled Activity API
 */
public interface ScheduledActivityAPI extends Remote
{
    /**
     * the service name
     */
    public static final String SERVICE_NAME = "service/ScheduledActivityAPIService";

    /**
     * Returns an array of the scheduled activities associated to a given class
     * 
     * @param headerAuth the user's identification values in the header of the query
     * @param clsId the class id
     * @return the ScheduledActivity array
     * @throws LmsSecurityException if there is a security problem
     * @throws LmsServiceException if there is a service problem
     * @throws RemoteException if there is a remote problem (typically communication)
     */
    public ScheduledActivity[] getOfferingScheduledActivities(String clsId, String headerAuth)
        throws LmsSecurityException, LmsServiceException, RemoteException;

    /**
     * Returns an array of the scheduled activities associated to a given class within a date range
     * 
     * @param headerAuth the user's identification values in the header of the query
     * @param clsId the class id
     * @param startDate the earliest date
     * @param endDate the latest date
     * @return the ScheduledActivity array
     * @throws LmsSecurityException if there is a security problem
     * @throws LmsServiceException if there is a service problem
     * @throws RemoteException if there is a remote problem (typically communication)
     */
    public ScheduledActivity[] getOfferingScheduledActivitiesByDate(String clsId, String headerAuth, Date startDate,
            Date endDate) throws LmsSecurityException, LmsServiceException, RemoteException;

    /**
     * Returns an array of the scheduled activities associated to a given user within a date range
     * 
     * @param headerAuth the user's identification values in the header of the query
     * @param startDate the earliest date
     * @param endDate the latest date
     * @return the ScheduledActivity array
     * @throws LmsSecurityException if there is a security problem
     * @throws LmsServiceException if there is a service problem
     * @throws RemoteException if there is a remote problem (typically communication)
     */
    public ScheduledActivity[] getScheduledActivities(String headerAuth, Date startDate, Date endDate)
        throws LmsSecurityException, LmsServiceException, RemoteException;
}
