package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.security.Access;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the body of getMembersForAccess's woven method for the workspace aspect's around advice, with the
 * state laid out as the body's parameters: the receiver (if any), the arguments, the join point.
 */
public class WCM_AEditableWorkflowDocument$AjcClosure89 extends AroundClosure {

	public WCM_AEditableWorkflowDocument$AjcClosure89(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		return WCM_AEditableWorkflowDocument.getMembersForAccess_aroundBody88((WCM_AEditableWorkflowDocument) state[0], (Access) state[1], (JoinPoint) state[2]);
	}
}
