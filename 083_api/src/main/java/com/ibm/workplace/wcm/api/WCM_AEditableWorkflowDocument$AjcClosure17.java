package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the body of nextWorkflowStage's woven method for the workspace aspect's around advice, with the
 * state laid out as the body's parameters: the receiver (if any), the arguments, the join point.
 */
public class WCM_AEditableWorkflowDocument$AjcClosure17 extends AroundClosure {

	public WCM_AEditableWorkflowDocument$AjcClosure17(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		WCM_AEditableWorkflowDocument.nextWorkflowStage_aroundBody16((WCM_AEditableWorkflowDocument) state[0], Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
