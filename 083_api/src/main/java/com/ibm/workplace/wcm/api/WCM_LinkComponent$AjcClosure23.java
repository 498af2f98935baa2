/*
 * Lets around advice on setAdditionalAttribute proceed by passing the captured component,
 * attribute string and join point to its body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original body of setAdditionalAttribute for around advice.
 */
public class WCM_LinkComponent$AjcClosure23 extends AroundClosure {

	public WCM_LinkComponent$AjcClosure23(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;

		WCM_LinkComponent.setAdditionalAttribute_aroundBody22(
				(WCM_LinkComponent) state[0], (String) state[1],
				(JoinPoint) state[2]);
		// The body returns nothing, so advice receives null.
		return null;
	}
}
