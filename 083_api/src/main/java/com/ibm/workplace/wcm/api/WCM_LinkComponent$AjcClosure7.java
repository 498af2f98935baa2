/*
 * Lets around advice on setDocumentManagerReference proceed by handing the captured component, two
 * strings and join point to its body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original body of setDocumentManagerReference for around advice.
 */
public class WCM_LinkComponent$AjcClosure7 extends AroundClosure {

	public WCM_LinkComponent$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;

		// This body takes two string arguments, so the join point moves to state[3].
		WCM_LinkComponent.setDocumentManagerReference_aroundBody6(
				(WCM_LinkComponent) state[0], (String) state[1],
				(String) state[2], (JoinPoint) state[3]);
		return null;
	}
}
