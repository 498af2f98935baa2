/*
 * Lets AspectJ around advice proceed into the factory's WCM_APISiteUtils getter body and return
 * what that body returns.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$APIManagerFactory$AjcClosure1 extends AroundClosure {

	public APIManager$APIManagerFactory$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// Reads this.state, not args: slot 0 must hold the factory and slot 1 the join point.
		return APIManager.APIManagerFactory.getWCM_APISiteUtils_aroundBody0((APIManager.APIManagerFactory)state[0], (JoinPoint)state[1]);
	}
}
