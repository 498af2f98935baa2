/*
 * Lets around advice on setLinkText proceed by handing the captured component, text string and
 * join point to its body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original body of setLinkText for around advice.
 */
public class WCM_LinkComponent$AjcClosure31 extends AroundClosure {

	public WCM_LinkComponent$AjcClosure31(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;

		WCM_LinkComponent.setLinkText_aroundBody30(
				(WCM_LinkComponent) state[0], (String) state[1],
				(JoinPoint) state[2]);
		// Null is returned because the body yields nothing.
		return null;
	}
}
