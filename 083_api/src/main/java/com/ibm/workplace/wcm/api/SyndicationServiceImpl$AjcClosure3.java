/*
 * Lets the workspace aspect's around advice run destroyBody with the stored service and join
 * point; it returns null because destroy is void.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SyndicationServiceImpl$AjcClosure3 extends AroundClosure {

	public SyndicationServiceImpl$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SyndicationServiceImpl.destroyBody((SyndicationServiceImpl) state[0], (JoinPoint) state[1]);
		return null;
	}

}
