package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.approval.CourseApprovalRequestDetail;
import com.ibm.workplace.learning.lms.data.approval.CourseRequestResult;
import com.ibm.workplace.learning.lms.data.approval.UserApprovalRequestDetail;
import com.ibm.workplace.learning.lms.data.approval.UserRequestResult;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * <p>Description: Web service interface designed to provide ways to view pending requests and approve/deny them.</p>
 */
public interface ApprovalAPI extends Remote 
{
	/**
	 * Interface fields are implicitly public, static and final, so this constant is shared by
	 * every client of the interface. Every method here must declare RemoteException because the
	 * interface extends java.rmi.Remote. Apart from that clause, the signatures match
	 * ApprovalServiceDelegate one for one, so a change to one interface needs the same change in
	 * the other. getCourseApprovalList returns per-user details and getApprovalsForUser returns
	 * per-course details, so the return types are crossed relative to the method names. The Crs
	 * and Usr variants take no course or user OID and receive only the request ids. The course
	 * variants report through CourseRequestResult and the user variants through UserRequestResult.
	 */
	static final String SERVICE_NAME = "service/ApprovalAPIService";
		
	/**
	 * This method returns the pending requests for which the instructorOid should approve. Each course has multiple
	 * pending requests from different learners.
	 * @param instructorOid
	 * @throws LmsSecurityException Object that represents security related exception in the course module
	 * @throws LmsServiceException Exception thrown by any method in the LMS service layer
	 * @throws RemoteException
	 */
	public UserApprovalRequestDetail[] getCourseApprovalList(String instructorOid) 
		throws LmsSecurityException, LmsServiceException, RemoteException;
	
	/**
	 *  This method returns a array of approvals for a particular user.
	 *  Each of these principal approvalIds for the user is grouped by the courseId
	 *  Each object has a corresponding array of approvalID that associates a user with a course
	 * @param userOid
	 * @throws LmsSecurityException Object that represents security related exception in the course module
	 * @throws LmsServiceException Exception thrown by any method in the LMS service layer
	 * @throws RemoteException
	 */
	public CourseApprovalRequestDetail[] getApprovalsForUser(String userOid)
		throws LmsSecurityException, LmsServiceException, RemoteException;

	/**
	 * This method approves the requests with ids approvalRequestIds that have been broken down for the courseId.
	 * It is important to note that the approvalRequestIds must be associated with courseId and each item in the array
	 * must have a request type of ApprovalRequestType.ENROLL
	 * @param courseOid
	 * @param approvalRequestIds
	 * @param reason
	 * @throws LmsSecurityException Object that represents security related exception in the course module
	 * @throws LmsServiceException Exception thrown by any method in the LMS service layer
	 * @throws RemoteException
	 */
	public CourseRequestResult approveRequestsForCourse(String courseOid, String[] approvalRequestIds, String reason)
		throws LmsSecurityException, LmsServiceException, RemoteException;
	
	/**
	 * This method should be used in cases where requests for a course have been broken down between multiple instances.
	 * This method will broker approvals  to the correct instance.
	 * @param approvalRequestIds
	 * @param reason
	 * @throws LmsSecurityException Object that represents security related exception in the course module
	 * @throws LmsServiceException Exception thrown by any method in the LMS service layer
	 * @throws RemoteException
	 */
	public CourseRequestResult approveRequestsForCrs(String[] approvalRequestIds, String reason)
		throws LmsSecurityException, LmsServiceException, RemoteException;

	
	
	/**
	 * This method approves the requests with ids approvalRequestIds that have been broken down for the userId.
	 * It is important to note that the approvalRequestIds must be associated with user and each item in the array
	 * must have a request type of ApprovalRequestType.ENROLL
	 * @param userOid
	 * @param approvalRequestIds
	 * @param reason
	 * @throws LmsSecurityException Object that represents security related exception in the course module
	 * @throws LmsServiceException Exception thrown by any method in the LMS service layer
	 * @throws RemoteException
	 */
	public UserRequestResult approveRequestsForUser(String userOid, String[] approvalRequestIds, String reason)
		throws LmsSecurityException, LmsServiceException, RemoteException;	
	
	
	/**
	 * This method should be used in cases where requests for a user have been broken down between multiple classes.
	 * This method will take care of brokering approvals to the correct instance.
	 * @param approvalRequestIds
	 * @param reason
	 * @throws LmsSecurityException Object that represents security related exception in the course module
	 * @throws LmsServiceException Exception thrown by any method in the LMS service layer
	 * @throws RemoteException
	 */	
	public UserRequestResult approveRequestsForUsr(String[] approvalRequestIds, String reason)
		throws LmsSecurityException, LmsServiceException, RemoteException;
	
	/**
	 * This method should be used to deny the approvalRequestIds that have been broken down for the courseId.
	 * It is important to note that the approvalRequestIds must be associated with courseId and each approvalId in the array
	 * must have a request type of ApprovalRequestType.ENROLL
	 * @param courseOid
	 * @param approvalRequestIds
	 * @param reason
	 * @throws LmsSecurityException Object that represents security related exception in the course module
	 * @throws LmsServiceException Exception thrown by any method in the LMS service layer
	 * @throws RemoteException
	 */
	public CourseRequestResult denyRequestsForCourse(String courseOid, String[] approvalRequestIds, String reason)
		throws LmsSecurityException, LmsServiceException, RemoteException;
	

	
	/**
	 * This method should be used to deny the approvalRequestIds that have been broken down for the a number of different classes.
	 * This method will take care of brokering approvals to the correct instance.
	 * @param approvalRequestIds
	 * @param reason
	 * @throws LmsSecurityException Object that represents security related exception in the course module
	 * @throws LmsServiceException Exception thrown by any method in the LMS service layer
	 * @throws RemoteException
	 */
	public CourseRequestResult denyRequestsForCrs(String[] approvalRequestIds, String reason)
		throws LmsSecurityException, LmsServiceException, RemoteException;

	
	/**
	 * This method should be used to deny the approvalRequestIds that have been broken down for the userId.
	 * It is important to note that the approvalRequestIds must be associated with user and each item in the array
	 * must have a request type of ApprovalRequestType.ENROLL
	 * @param userOid
	 * @param approvalRequestIds
	 * @param reason
	 * @throws LmsSecurityException Object that represents security related exception in the course module
	 * @throws LmsServiceException Exception thrown by any method in the LMS service layer
	 * @throws RemoteException
	 */
	public UserRequestResult denyRequestsForUser(String userOid, String[] approvalRequestIds, String reason)
		throws LmsSecurityException, LmsServiceException, RemoteException;
	
	
	/**
	 * Denies the given approval requests of a user that have been broken down between multiple classes.
	 * @param approvalRequestIds
	 * @param reason
	 * @throws LmsSecurityException Object that represents security related exception in the course module
	 * @throws LmsServiceException Exception thrown by any method in the LMS service layer
	 * @throws RemoteException
	 */
	public UserRequestResult denyRequestsForUsr(String[] approvalRequestIds, String reason)
		throws LmsSecurityException, LmsServiceException, RemoteException;
	
	
	/**
	 * Returns the pending approval requests of the given student.
	 */
	public CourseApprovalRequestDetail[] findPendingApprovalsForStudentForInstructor(String studentOid)
			throws LmsSecurityException, LmsServiceException, RemoteException;
	
}
