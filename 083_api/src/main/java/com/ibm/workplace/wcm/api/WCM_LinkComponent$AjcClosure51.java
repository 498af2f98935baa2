/*
 * Lets around advice on setLinkImage proceed by handing the captured component, image DocumentId
 * and join point to its body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original body of setLinkImage for around advice.
 */
public class WCM_LinkComponent$AjcClosure51 extends AroundClosure {

	public WCM_LinkComponent$AjcClosure51(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;

		// The cast fails unless state[1] holds a DocumentId.
		WCM_LinkComponent.setLinkImage_aroundBody50(
				(WCM_LinkComponent) state[0], (DocumentId) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
