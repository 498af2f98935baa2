/*
 * Lets AspectJ around advice proceed into the factory's WCM_APISiteUtils setter body, which
 * returns nothing.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$APIManagerFactory$AjcClosure3 extends AroundClosure {

	public APIManager$APIManagerFactory$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slot 0 must hold the factory, slot 1 the new value and slot 2 the join point, or a cast
		// fails.
		APIManager.APIManagerFactory.setWCM_APISiteUtils_aroundBody2((APIManager.APIManagerFactory)state[0], (WCM_APISiteUtils)state[1], (JoinPoint)state[2]);
		return null;
	}
}
