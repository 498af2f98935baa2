/*
 * Carries, unchanged, the data an approval page shows for one enrolment request: user, approvers,
 * course text, ids and an action type.
 */
package com.ibm.workplace.elearn.jsp;

import com.ibm.workplace.elearn.user.User;

import java.util.Collection;

public class ApprovalUIHelper {
	private User mUser;
	private Collection mApprover; // manager collection.
	private String mCourseName; // classname and description
	private String mId;
	private String mCatOid;
	private String mOffOid;
	private int mActionType;
	
	public ApprovalUIHelper(User user, Collection approver, String course, String id, String catOid, String offOid, int type) {
		mUser = user;
		mApprover = approver;
		mCourseName = course;
		mId = id;
		mCatOid = catOid;
		mOffOid = offOid;		
		mActionType = type;
	}
	public User getUser() {
		return mUser;
	}
	public Collection getApprover() {
		return mApprover;
	}	
	public String getCourseName() {
		return mCourseName;
	}	
	public String getId() {
		return mId;
	}	
	public String getCatOid() {
		return mCatOid;
	}	
	public String getOffOid() {
		return mOffOid;
	}
	// action type 0 is enroll, anything else is unenroll
	public String getActionType() {
		// Returns a resource key rather than display text: type 0 gives
		// "enrollment.enroll.caption", while 1 or -1 give the unenroll key.
		if (mActionType == 0)
			return "enrollment.enroll.caption";
		else
			return "enrollment.unenroll.caption";
	}	
}
