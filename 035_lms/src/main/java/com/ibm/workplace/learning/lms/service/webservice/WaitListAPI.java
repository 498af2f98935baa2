/*
 * Lists the wait list operations as a java.rmi.Remote interface, so each method declares
 * RemoteException along with LmsSecurityException and LmsServiceException. The methods match
 * WaitListServiceDelegate one for one, with offering oids where the delegate names course oids or
 * ids. The adds return AdminEnrollUserState results, the lookups return WaitListedUsers or
 * WaitListedCourses arrays, and the removes and reorders return nothing.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState;
import com.ibm.workplace.learning.lms.data.waitlist.MoveUser;
import com.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses;
import com.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

public interface WaitListAPI extends java.rmi.Remote {
    /**
     * Constant String, inherited by every implementing class.
     */
    public static final String SERVICE_NAME = "service/WaitListAPIService";

    /**
     * One user against many offerings, while the next method takes many users against one
     * offering.
     */
    public AdminEnrollUserState[] addUserToWaitLists(String userOid, String[] offeringOids) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException;
    
    public AdminEnrollUserState[] addUsersToWaitList(String[] userOids, String offeringOid) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException;
    
    public WaitListedUsers[] getWaitListedUsersForOffering( String offeringOid ) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException;
    
    public WaitListedCourses[] getCoursesForWaitListedUser( String userOid) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException;
    
    /**
     * The user and the course variants below take the same two oids and differ only in which side
     * the array form widens.
     */
    public void removeUserFromWaitList(String userOid, String offeringOid) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException;

    public void removeUsersFromWaitList(String[] userOids, String offeringOid) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException;
    
    public void removeCourseFromWaitList(String userOid, String offeringOid) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException;
    
    public void removeCoursesFromWaitList(String userOid, String[] offeringOids) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException;

    /**
     * Moves one user to an int position, while changeWaitListOrder below applies a batch of
     * MoveUser requests to the same offering.
     */
    public void reorderWaitList(String offeringOid, String userOid, int listOrder) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException;
    
    public void changeWaitListOrder(String offeringOid, MoveUser[] moveRequests) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException;
    
    public WaitListedCourses[] getCoursesForWaitListedUserByInstructor(String userOid) throws LmsServiceException, LmsSecurityException, java.rmi.RemoteException ;
    
}
