/*
 * Lets AspectJ around advice proceed into the factory's WCM_APISecurityUtils getter body and
 * return what that body returns.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$APIManagerFactory$AjcClosure5 extends AroundClosure {

	public APIManager$APIManagerFactory$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// Reads this.state, not args: slot 0 must hold the factory and slot 1 the join point.
		return APIManager.APIManagerFactory.getWCM_APISecurityUtils_aroundBody4((APIManager.APIManagerFactory)state[0], (JoinPoint)state[1]);
	}
}
