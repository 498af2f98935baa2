/*
 * Lets around advice on setHTMLBody proceed by passing the captured component, string value and
 * join point to its body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original body of setHTMLBody for around advice.
 */
public class WCM_LinkComponent$AjcClosure11 extends AroundClosure {

	public WCM_LinkComponent$AjcClosure11(Object[] args) {
		super(args);
	}

	/**
	 * Returns null because the body yields nothing; state order is component, string, join point.
	 */
	public Object run(Object[] args) {
		Object[] state = super.state;

		WCM_LinkComponent.setHTMLBody_aroundBody10((WCM_LinkComponent) state[0], (String) state[1], (JoinPoint) state[2]);return null;
	}
}
