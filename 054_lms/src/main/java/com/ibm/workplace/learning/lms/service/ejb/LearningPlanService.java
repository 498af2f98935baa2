package com.ibm.workplace.learning.lms.service.ejb;

import com.ibm.workplace.learning.lms.data.learningplan.LearningPlan;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlanItem;
import com.ibm.workplace.learning.lms.data.learningplan.RecommendedCourse;
import com.ibm.workplace.learning.lms.data.learningplan.UserInJob;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * This interface defines the standard remote methods for the learning plan services.
 *
 */
public interface LearningPlanService extends EJBObject {

	/**
	 * @param userOid OID of the target user
	 * @return a learning plan for the specified user.
	 * @throws RemoteException
	 */
	public LearningPlan findLearningPlanByUserOid(String userOid)
		throws LmsServiceException, RemoteException;

	/**
	 * @param learningPlanOid
	 * @return an array of learning plan items for the specified learning plan
	 * @throws RemoteException
	 */
	public LearningPlanItem[] findLearningPlanItemsByLearningPlanOid(String learningPlanOid)
		throws LmsServiceException, RemoteException;

    /**
     * Update the set of learning plan items and user in jobs.
     *
     * @param learningPlanItems the updated learning plan items
     * @param userInJobs the updated user in jobs
     *
     * @throws LmsServiceException
     * @throws RemoteException
     */
	public void updateLearningPlanItems(LearningPlanItem[] learningPlanItems, UserInJob[] userInJobs) throws LmsServiceException, RemoteException;

	/**
	 * @return Array of the recommended courses.
	 * @throws RemoteException
	 */
	public RecommendedCourse[] getRecommendedCourses() throws LmsServiceException, RemoteException;

	
}
