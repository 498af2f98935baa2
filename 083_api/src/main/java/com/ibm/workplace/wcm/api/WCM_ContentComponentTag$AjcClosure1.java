package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the body of doStartTag's woven method for the workspace aspect's around advice, with the
 * state laid out as the body's parameters: the receiver (if any), the arguments, the join point.
 */
public class WCM_ContentComponentTag$AjcClosure1 extends AroundClosure {

	public WCM_ContentComponentTag$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		return Conversions.intObject(WCM_ContentComponentTag.doStartTag_aroundBody0((com.ibm.workplace.wcm.api.WCM_ContentComponentTag) state[0], (org.aspectj.lang.JoinPoint) state[1]));
	}
}
