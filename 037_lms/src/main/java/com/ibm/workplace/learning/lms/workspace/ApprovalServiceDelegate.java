/*
 * Operations for listing pending approval requests and for approving or denying them. Requests are
 * grouped by one course or one user, or given only as request ids. Results carry the approved oids
 * plus per-item errors. The methods match the ApprovalAPI web methods, but none declares
 * RemoteException.
 */
package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;
import com.ibm.workplace.learning.lms.data.approval.CourseApprovalRequestDetail;
import com.ibm.workplace.learning.lms.data.approval.CourseRequestResult;
import com.ibm.workplace.learning.lms.data.approval.UserApprovalRequestDetail;
import com.ibm.workplace.learning.lms.data.approval.UserRequestResult;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

public interface ApprovalServiceDelegate extends Delegate
{  		
	/**
	 * Return types are paired crosswise: listing by instructor yields per-user details, while
	 * listing by user yields per-course details.
	 */
	public UserApprovalRequestDetail[] getCourseApprovalList(String instructorOid)
	throws LmsSecurityException, LmsServiceException;
	
	public CourseApprovalRequestDetail[] getApprovalsForUser(String userOid)
	throws LmsSecurityException, LmsServiceException;

	/**
	 * Course variants return CourseRequestResult, which holds the approved user oids and per-user
	 * errors. User variants return UserRequestResult, which holds the approved course oids and
	 * per-course errors.
	 */
	public CourseRequestResult approveRequestsForCourse(String courseOid, String[] approvalRequestIds, String reason)
	throws LmsSecurityException, LmsServiceException;
	
	public CourseRequestResult approveRequestsForCrs(String[] approvalRequestIds, String reason)
	throws LmsSecurityException, LmsServiceException;
	
	public UserRequestResult approveRequestsForUser(String userOid, String[] approvalRequestIds, String reason)
	throws LmsSecurityException, LmsServiceException;

	public UserRequestResult approveRequestsForUsr(String[] approvalRequestIds, String reason)
	throws LmsSecurityException, LmsServiceException;

	public CourseRequestResult denyRequestsForCourse(String courseOid, String[] approvalRequestIds, String reason)
	throws LmsSecurityException, LmsServiceException;

	public CourseRequestResult denyRequestsForCrs(String[] approvalRequestIds, String reason)
	throws LmsSecurityException, LmsServiceException;
	
	public UserRequestResult denyRequestsForUser(String userOid, String[] approvalRequestIds, String reason)
	throws LmsSecurityException, LmsServiceException;

	public UserRequestResult denyRequestsForUsr(String[] approvalRequestIds, String reason)
	throws LmsSecurityException, LmsServiceException;

	public CourseApprovalRequestDetail[] findPendingApprovalsForStudentForInstructor(String studentOid)
	throws LmsSecurityException, LmsServiceException;
}
