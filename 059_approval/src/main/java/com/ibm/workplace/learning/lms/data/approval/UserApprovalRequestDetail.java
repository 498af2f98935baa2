/*
 * Holds the details of one user approval request: its oid and type, the requesting user's identity
 * and contact fields, the display names of its approvers, and whether the current user is among
 * them. Every field is filled and read through plain setters and getters that store and return
 * values as given, with no validation or derived state.
 */
package com.ibm.workplace.learning.lms.data.approval;

import com.ibm.learning.common.data.BaseLearningDataObject;

/*
 * Contains information about a user approval request, as well as who the approvers are.
 * See {@link BaseLearningDataObject} for complete description of public constructor, 
 * getters, setters and data member naming conventions.
 */
public class UserApprovalRequestDetail extends BaseLearningDataObject {
	/**
	 * Fixed serial version, so changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 7246554719726299882L;
	/**
	 * Starts as an empty array rather than null, so callers can iterate before the setter is
	 * called.
	 */
	private String[] _approverDisplayNames = new String[0];
	private String _approvalRequestOid = null;
	/**
	 * Defaults to false and is never derived from the approver names here; callers must set it
	 * separately.
	 */
	private boolean _currentUserInApproverList = false;
	private String _distinguishedName = null;
	private String _emailAddress = null;
	private String _firstName = null;
	private String _lastName = null;
	/**
	 * Stays null until setRequestType is called, like the other reference fields.
	 */
	private ApprovalRequestType _requestType = null;
	private String _userId = null;
	private String _userOid = null;
	
	/**
	 * Returns the stored array itself, so element changes made by the caller show up in this
	 * object.
	 */
	public String[] getApproverDisplayNames() { return _approverDisplayNames; }
	
	public String getApprovalRequestOid() { return _approvalRequestOid; }
		
	public String getDistinguishedName() { return _distinguishedName; }
	
	public String getEmailAddress() { return _emailAddress; }
	
	public String getFirstName() { return _firstName; }
	
	public String getLastName() { return _lastName; }
	
	public ApprovalRequestType getRequestType() { return _requestType; }
	
	public String getUserId() { return _userId; }
	
	public String getUserOid() { return _userOid; }
	
	public boolean isCurrentUserInApproverList() { return _currentUserInApproverList; }

	public void setApproverDisplayNames(String[] approverDisplayNames) {
		// Stores the reference as given; passing null replaces the empty-array default, and
		// getApproverDisplayNames then returns null.
		this._approverDisplayNames = approverDisplayNames;
	}
	
	public void setApprovalRequestOid(String oid) { 
		this._approvalRequestOid = oid; 
	}
	
	public void setCurrentUserInApproverList(boolean currentUserInApproverList) {
		this._currentUserInApproverList = currentUserInApproverList;
	}
	
	public void setDistinguishedName(String distinguishedName) {
		this._distinguishedName = distinguishedName;
	}
	
	public void setEmailAddress(String emailAddress) {
		this._emailAddress = emailAddress;
	}
	
	public void setFirstName(String firstName) {
		this._firstName = firstName;
	}
	
	public void setLastName(String lastName) {
		this._lastName = lastName;
	}
	
	public void setRequestType(ApprovalRequestType requestType) {
		this._requestType = requestType;
	}
	
	public void setUserId(String userId) {
		this._userId = userId;
	}
	
	public void setUserOid(String userOid) {
		this._userOid = userOid;
	}
}
