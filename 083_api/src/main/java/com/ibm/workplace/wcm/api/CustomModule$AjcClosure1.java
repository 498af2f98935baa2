package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the body of init's woven method for the workspace aspect's around advice, with the
 * state laid out as the body's parameters: the receiver (if any), the arguments, the join point.
 */
public class CustomModule$AjcClosure1 extends AroundClosure {

	public CustomModule$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		CustomModule.init_aroundBody0((CustomModule) state[0], (JoinPoint) state[1]);
		return null;
	}
}
