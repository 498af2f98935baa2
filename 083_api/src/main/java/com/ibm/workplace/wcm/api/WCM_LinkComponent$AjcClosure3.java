/*
 * Lets around advice on setExternalReference proceed by handing the captured component, reference
 * string and join point to its body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original body of setExternalReference for around advice.
 */
public class WCM_LinkComponent$AjcClosure3 extends AroundClosure {

	public WCM_LinkComponent$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;

		WCM_LinkComponent.setExternalReference_aroundBody2(
				(WCM_LinkComponent) state[0], (String) state[1],
				(JoinPoint) state[2]);
		// Null is returned because the body yields nothing.
		return null;
	}
}
