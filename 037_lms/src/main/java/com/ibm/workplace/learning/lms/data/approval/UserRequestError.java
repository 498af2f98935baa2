package com.ibm.workplace.learning.lms.data.approval;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * Contains information on an error while approving or denying a request.
 * The object is composed of courses that could not be approved, and the type of error that took place.
 * 
 */
public class UserRequestError extends BaseLearningDataObject {
	
	/**
	 * Course for which there was an error
	 */
    private String courseOid;

    /**
     * Type of error
     */
    private RequestErrorType errorType;
		
	public RequestErrorType getErrorType() {
		return errorType;
	}
	
	/**
	 * Holds a registered RequestErrorType instance. Null until set.
	 */
	public void setErrorType(RequestErrorType errorType) {
		this.errorType = errorType;
	}
	
	public String getCourseOid() {
		return courseOid;
	}
	
	public void setCourseOid(String courseId) {
		this.courseOid = courseId;
	}

}
