package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the body of setType's woven method for the workspace aspect's around advice, with the
 * state laid out as the body's parameters: the receiver (if any), the arguments, the join point.
 */
public class WCM_ContentComponentTag$AjcClosure5 extends AroundClosure {

	public WCM_ContentComponentTag$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		WCM_ContentComponentTag.setType_aroundBody4((com.ibm.workplace.wcm.api.WCM_ContentComponentTag) state[0], (String) state[1], (org.aspectj.lang.JoinPoint) state[2]);
		return null;
	}
}
