package com.ibm.workplace.learning.lms.data.approval;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * Object to contain result of approving or denying requests for a userOid
 * This object maintains the courses for which a user could be enrolled for successfully, and courses that could not be enrolled for, and the reason for not being enrolled to those courses
 */
public class UserRequestResult extends BaseLearningDataObject {
	
    /**
     * The user to whom the results in this object apply
     */
	private String userOid;
	
	/**
	 * One entry per course that could not be processed for userOid. Null until set, as is
	 * approvedCourseOids.
	 */
	private UserRequestError[] errors;
	
    /**
	 * A successful execution of an approval causes a current enrollment to be created for the user 
	 * in each of these courses
	 * 
	 */
    private String[] approvedCourseOids;
		
	public String[] getApprovedCourseOids() {
		return approvedCourseOids;
	}
	
	/**
	 * The array is stored as given, not copied.
	 */
	public void setApprovedCourseOids(String[] courseOid) {
		this.approvedCourseOids = courseOid;
	}
	
	public UserRequestError[] getErrors() {
		return errors;
	}
	
	public void setErrors(UserRequestError[] errors) {
		this.errors = errors;
	}

	public String getUserOid() {
		return userOid;
	}

	public void setUserOid(String userOid) {
		this.userOid = userOid;
	}
}
