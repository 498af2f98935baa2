package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the body of getItemsNotRequiringUpdates's woven method for the workspace aspect's around advice, with the
 * state laid out as the body's parameters: the receiver (if any), the arguments, the join point.
 */
public class WCM_SyndicationResult$AjcClosure13 extends AroundClosure {

	public WCM_SyndicationResult$AjcClosure13(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = this.state;
		return Conversions.intObject(WCM_SyndicationResult.getItemsNotRequiringUpdates_aroundBody12((WCM_SyndicationResult) state[0], (JoinPoint) state[1]));
	}
}
