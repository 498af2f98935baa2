package com.ibm.workplace.learning.lms.data.approval;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * Contains information on an error while approving or denying a request.
 * The object is composed of the users who could not be approved, and the type of error that took place.
 */
public class CourseRequestError extends BaseLearningDataObject {
	
	/**
	 * User for whom there was an error
	 */
    private String userOid;

    /**
     * Type of error
     */
    private RequestErrorType errorType;
		
	/**
	 * Holds a registered RequestErrorType instance, compared by identity. Null until set.
	 */
	public RequestErrorType getErrorType() {
		return errorType;
	}
	
	public void setErrorType(RequestErrorType errorType) {
		this.errorType = errorType;
	}
	
	public String getUserOid() {
		return userOid;
	}
	
	public void setUserOid(String userId) {
		this.userOid = userId;
	}

}
