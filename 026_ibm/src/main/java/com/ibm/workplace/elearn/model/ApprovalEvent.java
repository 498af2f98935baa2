/*
 * Wraps an ApprovalRequestBean and exposes its approver, action type, user, catalog entry,
 * offering, enrollment and state through read-only getters.
 */
package com.ibm.workplace.elearn.model;

/**
 *	Represents an approval event (an approval request or its decision)
 */
public class ApprovalEvent {
	
	private ApprovalRequestBean mRequest;
	
	/**
	 * The request is kept by reference, so each getter reads the bean's current value; a null
	 * request makes every getter throw NullPointerException.
	 */
	public ApprovalEvent( ApprovalRequestBean pRequest ) {
		mRequest = pRequest; 
	}
	
	public String getApproverOid() {
		return mRequest.getApprovedByOid();
	}
	        
	public int getActionType() {
		return mRequest.getActionType();
	}
	 	
	public String getUserOid() {
		return mRequest.getUserOid();
	}
	
	public String getCatEntryOid() {
		return mRequest.getCatalogentryOid();
	}
	
	public String getOfferingOid() {
		return mRequest.getOfferingOid();
	}
	
	public String getEnrollmentOid() {
		return mRequest.getEnrollmentOid();
	}
	
	public int getState() {
		return mRequest.getState();
	}	
	
}
