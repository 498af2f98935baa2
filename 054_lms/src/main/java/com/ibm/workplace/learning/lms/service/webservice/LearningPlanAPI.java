/*
 * Remote (RMI) interface for reading a user's learning plan and its items, saving items with
 * user-in-job records, and fetching recommended courses; it repeats the
 * LearningPlanServiceDelegate operations, but each may also throw RemoteException.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.learningplan.LearningPlan;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlanItem;
import com.ibm.workplace.learning.lms.data.learningplan.RecommendedCourse;
import com.ibm.workplace.learning.lms.data.learningplan.UserInJob;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * @ibm-private-in-use
 */
public interface LearningPlanAPI extends Remote
{
	public static final String SERVICE_NAME = "service/LearningPlanAPIService";

	/**
	 * Looks up by user oid, whereas the item lookup below is keyed by a learning plan oid.
	 */
	public LearningPlan findLearningPlanByUserOid(String userOid) throws RemoteException, LmsSecurityException,
			LmsServiceException;

	public LearningPlanItem[] findLearningPlanItemsByLearningPlanOid(String learningPlanOid) throws RemoteException,
			LmsSecurityException, LmsServiceException;

	/**
	 * Items and user-in-job records are passed in one call as two separate arrays.
	 */
	public void updateLearningPlanItems(LearningPlanItem[] items, UserInJob[] userInJobs) throws RemoteException,
			LmsSecurityException, LmsServiceException;

	/**
	 * Takes no user argument.
	 */
	public RecommendedCourse[] getRecommendedCourses() throws RemoteException, LmsSecurityException,
			LmsServiceException;
}
