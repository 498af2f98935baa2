package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlan;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlanItem;
import com.ibm.workplace.learning.lms.data.learningplan.RecommendedCourse;
import com.ibm.workplace.learning.lms.data.learningplan.UserInJob;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

/**
 * @ibm-private-in-use
 */
public interface LearningPlanServiceDelegate extends Delegate
{
	// Finds the learning plan of the specified user
	public LearningPlan findLearningPlanByUserOid(String userOid) throws LmsSecurityException, LmsServiceException;

	//	Finds the items of a learning plan.
	public LearningPlanItem[] findLearningPlanItemsByLearningPlanOid(String learningPlanOid)
			throws LmsSecurityException, LmsServiceException;

	//	Update the items of a learning plan. 
	public void updateLearningPlanItems(LearningPlanItem[] items, UserInJob[] userInJobs) throws LmsSecurityException,
			LmsServiceException;

	//	Used to get a collection of recommended course available for a user.
	public RecommendedCourse[] getRecommendedCourses() throws LmsSecurityException, LmsServiceException;
}
