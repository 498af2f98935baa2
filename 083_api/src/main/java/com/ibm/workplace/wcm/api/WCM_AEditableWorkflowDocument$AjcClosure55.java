package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the body of removeAdditionalViewers's woven method for the workspace aspect's around advice, with the
 * state laid out as the body's parameters: the receiver (if any), the arguments, the join point.
 */
public class WCM_AEditableWorkflowDocument$AjcClosure55 extends AroundClosure {

	public WCM_AEditableWorkflowDocument$AjcClosure55(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		WCM_AEditableWorkflowDocument.removeAdditionalViewers_aroundBody54((WCM_AEditableWorkflowDocument) state[0], (String[]) state[1], (JoinPoint) state[2]);
		return null;
	}
}
