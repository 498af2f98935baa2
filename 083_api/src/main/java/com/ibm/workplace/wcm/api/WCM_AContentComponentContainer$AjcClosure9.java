package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the body of setComponent's woven method for the workspace aspect's around advice, with the
 * state laid out as the body's parameters: the receiver (if any), the arguments, the join point.
 */
public class WCM_AContentComponentContainer$AjcClosure9 extends AroundClosure {

	public WCM_AContentComponentContainer$AjcClosure9(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		WCM_AContentComponentContainer.setComponent_aroundBody8((WCM_AContentComponentContainer) state[0], (String) state[1], (ContentComponent) state[2], (JoinPoint) state[3]);
		return null;
	}
}
