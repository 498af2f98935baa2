/*
 * Lets around advice on getLinkImage proceed and returns its body's result for the captured
 * component.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original body of getLinkImage for around advice.
 */
public class WCM_LinkComponent$AjcClosure53 extends AroundClosure {

	public WCM_LinkComponent$AjcClosure53(Object[] args) {
		super(args);
	}

	/**
	 * Expects the component in state[0] and the join point in state[1].
	 */
	public Object run(Object[] args) {
		Object[] state = super.state;

		return WCM_LinkComponent.getLinkImage_aroundBody52(
				(WCM_LinkComponent) state[0], (JoinPoint) state[1]);
	}
}
