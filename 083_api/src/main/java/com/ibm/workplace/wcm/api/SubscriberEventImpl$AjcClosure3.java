/*
 * Lets the workspace aspect's around advice run getSubscriberBody on the stored event and join
 * point, returning the subscriber that produced it.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubscriberEventImpl$AjcClosure3 extends AroundClosure {

	public SubscriberEventImpl$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return SubscriberEventImpl.getSubscriberBody((SubscriberEventImpl) state[0], (JoinPoint) state[1]);
	}

}
