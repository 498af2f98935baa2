/*
 * Lets around advice on setLinkTarget proceed by handing the captured component, target string and
 * join point to its body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original body of setLinkTarget for around advice.
 */
public class WCM_LinkComponent$AjcClosure41 extends AroundClosure {

	public WCM_LinkComponent$AjcClosure41(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;

		WCM_LinkComponent.setLinkTarget_aroundBody40(
				(WCM_LinkComponent) state[0], (String) state[1],
				(JoinPoint) state[2]);
		// Null is returned because the body yields nothing.
		return null;
	}
}
