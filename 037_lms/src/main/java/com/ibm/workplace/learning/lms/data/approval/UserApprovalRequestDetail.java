package com.ibm.workplace.learning.lms.data.approval;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * Returns information about a pending request. 
 * This pending request is associated with one user.
 * There will be multiple pending requests for different courses for one learner
 * 
 */
public class UserApprovalRequestDetail extends BaseLearningDataObject {

	/**
	 * User OID for whom there is a pending request
	 */
    private String userOid;
    
    /**
     * Kept alongside userOid; the two are separate fields and neither is derived from the other.
     */
    private String userId;
    
	private String firstName;
	
	private String lastName;
	
	private String approvalRequestOid;
	
	/**
	 * Holds one of the registered ApprovalRequestType instances, compared by identity.
	 */
	private ApprovalRequestType requestType;
	
	private String[] approverDisplayNames;
	
	/**
	 * Indicates that there is a pending request for which the current user needs to approve
	 */
	private boolean currentUserInApproverList;


	public String getApprovalRequestOid() {
		return approvalRequestOid;
	}

	public void setApprovalRequestOid(String approvalRequestOid) {
		this.approvalRequestOid = approvalRequestOid;
	}
	
	public String getFirstName() {
		return firstName;
	}
	
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	

    public ApprovalRequestType getRequestType() {
        return requestType;
    }
    
    public void setRequestType(ApprovalRequestType requestType) {
        this.requestType = requestType;
    }
    
    public String getUserOid() {
        return userOid;
    }

    public void setUserOid(String userOid) {
        this.userOid = userOid;
    }
    
    public String[] getApproverDisplayNames() {
        return approverDisplayNames;
    }

    /**
     * Keeps the caller's array itself, so changes made to it afterwards are visible through the
     * getter. Null until set.
     */
    public void setApproverDisplayNames(String[] approverDisplayNames) {
        this.approverDisplayNames = approverDisplayNames;
    }

    
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * False until setCurrentUserInApproverList is called.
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
