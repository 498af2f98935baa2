/*
 * Lets the workspace aspect's around advice run getLibrariesBody on the stored event and join
 * point, returning the event's library iterator.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubscriberEventImpl$AjcClosure1 extends AroundClosure {

	public SubscriberEventImpl$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return SubscriberEventImpl.getLibrariesBody((SubscriberEventImpl) state[0], (JoinPoint) state[1]);
	}

}
