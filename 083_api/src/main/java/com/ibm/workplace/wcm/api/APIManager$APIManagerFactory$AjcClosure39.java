/*
 * Lets AspectJ around advice proceed into the factory's WCM_APICoreQueries setter body, which
 * returns nothing.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$APIManagerFactory$AjcClosure39 extends AroundClosure {

	public APIManager$APIManagerFactory$AjcClosure39(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slot 0 must hold the factory, slot 1 the new value and slot 2 the join point, or a cast
		// fails.
		APIManager.APIManagerFactory.setWCM_APICoreQueries_aroundBody38((APIManager.APIManagerFactory)state[0], (WCM_APICoreQueries)state[1], (JoinPoint)state[2]);
		return null;
	}
}
