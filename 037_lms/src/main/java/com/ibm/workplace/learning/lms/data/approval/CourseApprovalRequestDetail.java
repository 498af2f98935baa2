package com.ibm.workplace.learning.lms.data.approval;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * Returns information about a pending request. 
 * This pending request is associated with one course.
 * There will be multiple pending requests from individual learners
 */
public class CourseApprovalRequestDetail extends BaseLearningDataObject {
	
    private String courseCode;
    
    private String courseOid;
    
    private String courseTitle;
    
    /**
     * Course type that needs approval.
     */
    private String courseType;
    
    private String approvalRequestOid;
    
    /**
     * Holds one of the registered ApprovalRequestType instances, so == and equals give the same
     * answer here.
     */
    private ApprovalRequestType approvalRequestType;
    
    private String[] approverDisplayNames;
    
    /**
     * Indicates that there is a pending request for which the current user needs to approve
     */
    private boolean currentUserInApproverList;
    
	public String getCourseCode() {
		return courseCode;
	}
	
	public void setCourseCode(String courseCode) {
		this.courseCode = courseCode;
	}
	
	public String getCourseOid() {
		return courseOid;
	}
	
	public void setCourseOid(String courseOid) {
		this.courseOid = courseOid;
	}
	
	public String getCourseTitle() {
		return courseTitle;
	}
	
	public void setCourseTitle(String courseTitle) {
		this.courseTitle = courseTitle;
	}
	
	public String getCourseType() {
		return courseType;
	}
	
	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}
	
    public String getApprovalRequestOid() {
        return approvalRequestOid;
    }

    public void setApprovalRequestOid(String approvalRequestOid) {
        this.approvalRequestOid = approvalRequestOid;
    }

    public ApprovalRequestType getApprovalRequestType() {
        return approvalRequestType;
    }

    public void setApprovalRequestType(ApprovalRequestType approvalRequestType) {
        this.approvalRequestType = approvalRequestType;
    }
    
    
    public String[] getApproverDisplayNames() {
        return approverDisplayNames;
    }

    /**
     * Keeps the caller's array itself rather than a copy, so later changes to that array show
     * through getApproverDisplayNames. Null until set.
     */
    public void setApproverDisplayNames(String[] approverDisplayNames) {
        this.approverDisplayNames = approverDisplayNames;
    }

    
    /**
     * False until the setter is called, so an unpopulated detail reads as not awaiting this user.
     */
    public boolean isCurrentUserInApproverList() {
        return currentUserInApproverList;
    }
    
	/**
	 * Setter for the flag indicating that the current user should execute an approval
	 * @param isCurrentUserInApproverList
	 */
    public void setCurrentUserInApproverList(boolean isCurrentUserInApproverList) {
        this.currentUserInApproverList = isCurrentUserInApproverList;
    }

}
