package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;
import com.ibm.workplace.learning.lms.data.invites.InvitationResult;
import com.ibm.workplace.learning.lms.data.invites.InviteData;
import com.ibm.workplace.learning.lms.data.invites.InvitedUser;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

/**
 * Invitation operations: the current user invites other users to courses, and reads or
 * deactivates the invitations sent to or from users. Keep InvitesAPI in step with any change here.
 */
public interface InvitesServiceDelegate extends Delegate {
	/**
	 * Invite users to a course
	 * @param userOids ids of the invitees
	 * @param courseOid id of the course
	 * @param courseId the course's catalog id
	 * @param forceCreate create the invitations even where a user can't take the course
	 * @return one result per invitee, in the order of userOids
	 */
	InvitationResult[] createInvitationsToCourseFromCurrentUser(String[] userOids, String courseOid, String courseId, boolean forceCreate) throws LmsServiceException, LmsSecurityException;

	/**
	 * Invite one user to several courses
	 * @param userOid id of the invitee
	 * @param courseOids ids of the courses
	 * @param courseIds the courses' catalog ids
	 * @param forceCreate create the invitations even where the user can't take a course
	 * @return one result per course, in the order of courseOids
	 */
	InvitationResult[] createInvitationsToCoursesFromCurrentUser(String userOid, String[] courseOids, String[] courseIds, boolean forceCreate) throws LmsServiceException, LmsSecurityException;

	/**
	 * Get the active invitations sent to the current user
	 */
	InviteData[] getInvitationsActiveForCurrentUser() throws LmsServiceException, LmsSecurityException;

	/**
	 * Get the active invitations the current user sent to a user
	 * @param inviteeOid id of the invitee
	 */
	InviteData[] getInvitationsActiveFromCurrentUser(String inviteeOid) throws LmsServiceException, LmsSecurityException;

	/**
	 * Get the users the current user invited to a course
	 * @param courseOid id of the course
	 */
	InvitedUser[] getInviteesForCourseActiveFromCurrentUser(String courseOid) throws LmsServiceException, LmsSecurityException;

	/**
	 * Get the users the current user invited to a scheduled offering
	 * @param offeringOid id of the offering
	 */
	InvitedUser[] getInviteesForScheduledOfferingActiveFromCurrentUser(String offeringOid) throws LmsServiceException, LmsSecurityException;

	/**
	 * Deactivate the invitations sent to the given users
	 * @param userOids ids of the invitees
	 */
	void deactivateInvitationsForInvitee(String[] userOids) throws LmsServiceException, LmsSecurityException;

	/**
	 * Deactivate the invitations sent by the given users
	 * @param userOids ids of the inviters
	 */
	void deactivateInvitationsForInviter(String[] userOids) throws LmsServiceException, LmsSecurityException;
}
