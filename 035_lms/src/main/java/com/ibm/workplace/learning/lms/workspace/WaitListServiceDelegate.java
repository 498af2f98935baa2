package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;
import com.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState;
import com.ibm.workplace.learning.lms.data.waitlist.MoveUser;
import com.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses;
import com.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

/**
 * Wait-list operations keyed by oid strings. The add methods return per-user state objects rather
 * than throwing for ordinary refusals. The remove and reorder methods return nothing, so failures
 * surface only as LmsSecurityException or LmsServiceException. removeUserFromWaitList and
 * removeCourseFromWaitList take the same arguments in the same order, user then offering.
 * reorderWaitList and changeWaitListOrder put the offering first. Keep WaitListAPI in step with
 * any change here.
 */
public interface WaitListServiceDelegate extends Delegate {
	/**
	 * Add a user to the wait list in the specified course(s)
	 * @param userOid
	 * @param courseOids
	 */
	AdminEnrollUserState[] addUserToWaitLists(String userOid, String[] courseOids) throws LmsSecurityException, LmsServiceException ;

	/**
	 * Add users to the wait list for a course
	 * 
	 * @param userOids array of user ids
	 * @param courseOid id of the course to wait list for.
	 */
	AdminEnrollUserState[] addUsersToWaitList(String[] userOids, String courseOid) throws LmsSecurityException, LmsServiceException;

	/**
	 * Get wait listed users
	 * 
	 * @param offeringId
	 */
	WaitListedUsers[] getWaitListedUsersForOffering(String offeringId) throws LmsSecurityException, LmsServiceException;

	/**
	 * Get courses waitlisted for the user
	 * 
	 * @param userOid
	 */
	WaitListedCourses[] getCoursesForWaitListedUser(String userOid) throws LmsSecurityException, LmsServiceException;
	
   /**
	 * remove user from waitlist
	 * @param userId
	 * @param offeringId
	 */
	void removeUserFromWaitList(String userId, String offeringId) throws LmsSecurityException, LmsServiceException;

    
    /**
	 * remove users from waitlist
	 * @param userIds
	 * @param offeringId
	 */
	void removeUsersFromWaitList(String[] userIds, String offeringId)throws LmsSecurityException, LmsServiceException;
    
    /**
	 * remove course
	 * @param userId
	 * @param offeringId
	 */
	void removeCourseFromWaitList(String userId, String offeringId)throws LmsSecurityException, LmsServiceException;
    
    /**
	 * remove courses from waitlist
	 * @param userId
	 * @param offeringIds
	 */
	void removeCoursesFromWaitList(String userId, String[] offeringIds)throws LmsSecurityException, LmsServiceException;

	
    /**
	 * reorder the waitlist
	 * @param offeringId
	 * @param userId
	 * @param position
	 */
	void reorderWaitList(String offeringId, String userId, int position)throws LmsSecurityException, LmsServiceException;
	
    /**
	 * change the order of the waitlist
	 * @param offeringId
	 * @param move
	 */
	void changeWaitListOrder(String offeringId, MoveUser[] move)throws LmsSecurityException, LmsServiceException;
	
	/**
	 * Get courses waitlisted watched by the instructor
	 * 
	 * @param userOid
	 */
	WaitListedCourses[] getCoursesForWaitListedUserByInstructor(String userOid) throws LmsServiceException, LmsSecurityException;
}
