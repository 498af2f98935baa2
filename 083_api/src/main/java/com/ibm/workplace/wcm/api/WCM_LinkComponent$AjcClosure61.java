/*
 * Lets around advice on setQueryString proceed by handing the captured component, query string and
 * join point to its body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original body of setQueryString for around advice.
 */
public class WCM_LinkComponent$AjcClosure61 extends AroundClosure {

	public WCM_LinkComponent$AjcClosure61(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;

		WCM_LinkComponent.setQueryString_aroundBody60(
				(WCM_LinkComponent) state[0], (String) state[1],
				(JoinPoint) state[2]);
		// Null is returned because the body yields nothing.
		return null;
	}
}
