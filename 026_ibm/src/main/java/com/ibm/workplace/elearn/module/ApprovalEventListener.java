package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.ApprovalEvent;
import com.ibm.workplace.elearn.permissions.MethodCheckException;

/**
 * ApprovalEventListener provides a generic interface
 * for those wishing to listen for changes in status in 
 * approval requests. These events typically represent a final
 * decision.
 */
public interface ApprovalEventListener
{
	/**
	 * Called when a final decision is made.
	 * @param event
	 * @throws MethodCheckException
	 * @throws ApplicationBusinessException
	 * @throws SystemBusinessException
	 */
	public void onApprovalEvent( ApprovalEvent event )
		throws MethodCheckException, ApplicationBusinessException, SystemBusinessException;
}
