/*
 * Carries a getMessage call into the workspace aspect's around advice, so proceeding yields the
 * stored message, or null when none was given.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_CustomWorkflowActionResultGetMessageClosure extends AroundClosure {

	public WCM_CustomWorkflowActionResultGetMessageClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		WCM_CustomWorkflowActionResult actionResult = (WCM_CustomWorkflowActionResult) state[0];
		// Index 1 holds the join point that getMessage built, and it is passed on unchanged.
		JoinPoint joinPoint = (JoinPoint) state[1];
		return WCM_CustomWorkflowActionResult.getMessageBody(actionResult, joinPoint);
	}
}
