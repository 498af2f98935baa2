package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the body of hasApproverAccess's woven method for the workspace aspect's around advice, with the
 * state laid out as the body's parameters: the receiver (if any), the arguments, the join point.
 */
public class WCM_AEditableWorkflowDocument$AjcClosure59 extends AroundClosure {

	public WCM_AEditableWorkflowDocument$AjcClosure59(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		return Conversions.booleanObject(WCM_AEditableWorkflowDocument.hasApproverAccess_aroundBody58((WCM_AEditableWorkflowDocument) state[0], (UserProfile) state[1], (JoinPoint) state[2]));
	}
}
