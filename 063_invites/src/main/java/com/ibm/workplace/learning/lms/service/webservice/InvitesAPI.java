/*
 * Declares the invitation operations for remote callers. The two create methods either invite many
 * users to one course or invite one user to many courses, and report the outcome as
 * InvitationResult arrays. The read methods return the active invitations or invitees, and the
 * deactivate methods act on arrays of user ids. No method takes the acting user as a parameter.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.invites.InvitationResult;
import com.ibm.workplace.learning.lms.data.invites.InviteData;
import com.ibm.workplace.learning.lms.data.invites.InvitedUser;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

/**
 * Remote form of InvitesServiceDelegate. Each method mirrors a delegate method and also declares
 * RemoteException.
 */
public interface InvitesAPI extends java.rmi.Remote {
    public static final String SERVICE_NAME = "service/InvitesAPIService";

    public InvitationResult[] createInvitationsToCourseFromCurrentUser(String[] userOids, String courseOid, String courseId, boolean forceCreate) throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException;

    public InvitationResult[] createInvitationsToCoursesFromCurrentUser(String userOid, String[] courseOids, String[] courseIds, boolean forceCreate) throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException;

    /**
     * Here the given ids are the receivers of the invitations; the inviter variant below takes the
     * senders instead.
     */
    public void deactivateInvitationsForInvitee(String[] userOids) throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException;

    public void deactivateInvitationsForInviter(String[] userOids) throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException;

    public InviteData[] getInvitationsActiveForCurrentUser() throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException;

    public InviteData[] getInvitationsActiveFromCurrentUser(String inviteeOid) throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException;

    /**
     * Courses and scheduled offerings are looked up by separate methods, each with its own kind of
     * id.
     */
    public InvitedUser[] getInviteesForCourseActiveFromCurrentUser(String courseOid) throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException;

    public InvitedUser[] getInviteesForScheduledOfferingActiveFromCurrentUser(String offeringOid) throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException;
}
