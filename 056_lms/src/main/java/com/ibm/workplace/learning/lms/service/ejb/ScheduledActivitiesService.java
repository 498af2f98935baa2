/*
 * Remote EJB business interface returning arrays of ScheduledActivity for a user: over a date
 * range, for one offering, or for one offering within a date range. Every call can fail with
 * LmsServiceException or with RemoteException from the remote transport.
 */
package com.ibm.workplace.learning.lms.service.ejb;

import com.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.EJBObject;

/**
 * Provides a single interface to different kinds of scheduled activities.
 */
public interface ScheduledActivitiesService extends EJBObject {
	
	public ScheduledActivity[] getScheduledActivities(String userId, Date startDate, Date endDate) throws LmsServiceException, RemoteException;
	
	public ScheduledActivity[] getOfferingScheduledActivities(String userId, String offeringId) throws LmsServiceException, RemoteException;
	
	public ScheduledActivity[] getOfferingScheduledActivities(String userId, String offeringId, Date startDate, Date endDate) throws LmsServiceException, RemoteException;
}
