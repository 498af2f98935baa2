package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.ApprovalRequestBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;

/**
 * The ApprovalRequestModule provides a way to make
 * an approval request against any enrollable.
 */
public interface ApprovalRequestModule
{
	/**
	 * Matches the interface's fully qualified name and is used as the service lookup key.
	 */
	public static final String SERVICE_NAME = "com.ibm.workplace.elearn.module.ApprovalRequestModule";
	
	/**
	 * Seek approval for an enrollment instance (dynamic seek approval).
	 * @param enrollment
	 * @param action
	 * @return the approval result
	 * @throws ApplicationBusinessException
	 * @throws SystemBusinessException
	 * @throws MethodCheckException
	 */
	public int seekApproval( EnrollmentBean enrollment, int action )
		throws ApplicationBusinessException, SystemBusinessException, MethodCheckException;
	
	/**
	 * Adds an ApprovalEventListener to ApprovalRequestModule
	 * @param approvalRequestListener
	 * @throws ApplicationBusinessException
	 * @throws SystemBusinessException
	 */
	public void addApprovalEventListener( ApprovalEventListener approvalRequestListener )
		throws ApplicationBusinessException, SystemBusinessException;

	/**
	 * Resends an approval request
	 * @param approvalRequest
	 * @return true if renotification already completed
	 * @throws ApplicationBusinessException
	 * @throws SystemBusinessException
	 * @throws MethodCheckException 
	 */	
	public boolean resendNotification( ApprovalRequestBean approvalRequest )
		throws ApplicationBusinessException, SystemBusinessException, MethodCheckException;
    
}
