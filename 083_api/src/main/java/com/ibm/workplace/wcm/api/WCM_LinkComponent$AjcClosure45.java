/*
 * Lets around advice on setLinkTargetName proceed by handing the captured component, name string
 * and join point to its body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original body of setLinkTargetName for around advice.
 */
public class WCM_LinkComponent$AjcClosure45 extends
		AroundClosure {

	public WCM_LinkComponent$AjcClosure45(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;

		WCM_LinkComponent.setLinkTargetName_aroundBody44(
				(WCM_LinkComponent) state[0], (String) state[1],
				(JoinPoint) state[2]);
		// Null is returned because the body yields nothing.
		return null;
	}
}
