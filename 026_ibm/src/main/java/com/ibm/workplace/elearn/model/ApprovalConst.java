package com.ibm.workplace.elearn.model;

/** 
 *	Defines constants related to approval flow
 */
public interface ApprovalConst {

	/**
	 * Approval status values
	 */
	public static final int STATUS_PENDING_APPROVAL = 1;
	/**
	 * The codes start at 1, so an unset int field of 0 matches none of them.
	 */
	public static final int STATUS_APPROVED	= 2;
	public static final int STATUS_DENIED = 3;
		
	public static final String NLSID_APPROVAL_RETRIEVAL_FAILURE	= "error.APPROVAL_RETRIEVAL_FAILURE";
}
