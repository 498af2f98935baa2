package com.ibm.workplace.learning.lms.data.approval;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * Object to store the result of approving or denying requests either by user or course.
 * If there are errors when approving or denying a request for a single approvalRequestId, the errors are returned in this object.
 */
public class CourseRequestResult extends BaseLearningDataObject {
	
    /**
     * The course for which there is a successful current enrollment for all the users in this object
     */
    private String approvalCourseOid;
		
	/**
	 * A successful execution of an approval causes a current enrollment to be created for all these users 
	 * for the course with approvalCourseOid
	 * 
	 */
	private String[] approvedUserOids;
    /**
     * One entry per user whose request failed. Approved users go in approvedUserOids instead, and
     * either array stays null until set.
     */
    private CourseRequestError[] requestErrors;
		
	public CourseRequestError[] getRequestErrors() {
		return requestErrors;
	}
	
	public void setRequestErrors(CourseRequestError[] requestErrors) {
		this.requestErrors = requestErrors;
	}
	
	public String getApprovalCourseOid() {
		return approvalCourseOid;
	}
	
	public void setApprovalCourseOid(String approvalCourseOid) {
		this.approvalCourseOid = approvalCourseOid;
	}
	
	public String[] getApprovedUserOids() {
		return approvedUserOids;
	}
	
	/**
	 * Stores the array as given, not a copy.
	 */
	public void setApprovedUserOids(String[] approvedUserOids) {
		this.approvedUserOids = approvedUserOids;
	}
}
