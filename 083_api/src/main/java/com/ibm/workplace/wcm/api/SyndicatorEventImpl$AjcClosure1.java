/*
 * Lets the workspace aspect's around advice run getSyndicatorBody on the stored event and join
 * point, returning its syndicator.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SyndicatorEventImpl$AjcClosure1 extends AroundClosure {

	public SyndicatorEventImpl$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return SyndicatorEventImpl.getSyndicatorBody((SyndicatorEventImpl) state[0], (JoinPoint) state[1]);
	}

}
