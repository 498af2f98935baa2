/*
 * Carries a getDirective call into the workspace aspect's around advice, so the advice can proceed
 * to the real field read.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_CustomWorkflowActionResultGetDirectiveClosure extends AroundClosure {

	public WCM_CustomWorkflowActionResultGetDirectiveClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// The state order comes from getDirective, which puts the result object at index 0 and the
		// join point at index 1.
		WCM_CustomWorkflowActionResult actionResult = (WCM_CustomWorkflowActionResult) state[0];
		JoinPoint joinPoint = (JoinPoint) state[1];
		return WCM_CustomWorkflowActionResult.getDirectiveBody(actionResult, joinPoint);
	}
}
