/*
 * Declares operations on approval requests without regard to their type. A single request can be
 * approved or denied along with a user oid, or fetched by its oid. Pending requests and approvers
 * can be listed as PageIterator pages by user, approver, class, nonscheduled offering or
 * instructor. The interface extends ApprovalConst, so every implementer and caller inherits its
 * constants. Every method declares the same three checked exceptions.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.model.ApprovalConst;
import com.ibm.workplace.elearn.model.ApprovalRequestBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;

/**
 * ApprovalModule is a basic module for interacting with ApprovalRequests
 * in a general context without regard to type.
 */
public interface ApprovalModule extends ApprovalConst
{
	/**
	 * Lookup key for ServiceLocator.getService, in the same way that ApplicationSettingModuleImpl
	 * looks up its manager. The value matches this interface's full name.
	 */
	public static final String SERVICE_NAME = "com.ibm.workplace.elearn.module.ApprovalModule";
	
	public void approveRequest( String userOid, ApprovalRequestBean approvalRequest )
		throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
	
	public void denyRequest( String userOid, ApprovalRequestBean approvalRequest )
		throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

	public PageIterator findPendingApprovalsForUser( String userOid )
	    throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

	public ApprovalRequestBean findApprovalRequestByOID( String approvalReqOID )
	    throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
	
    /**
     * The three getPendingRequests methods differ only in the oid they filter by: approver, class
     * or nonscheduled offering.
     */
    public PageIterator getPendingRequestsForApprover( String managerOid )
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
    
    public PageIterator getPendingRequestsForClass( String classOid )
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

    public PageIterator getPendingRequestsForNonscheduledOffering( String nonSchedOfferingOid )
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
    
    public PageIterator getApproversForRequest( ApprovalRequestBean approvalRequest )
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;

	/**
	 * Unlike the other finders, this one takes User objects rather than oids.
	 */
	public PageIterator findPendingApprovalsForUserByInstructor( User user, User instructor )
		throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
}
