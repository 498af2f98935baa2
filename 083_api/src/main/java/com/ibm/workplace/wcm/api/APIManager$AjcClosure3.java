/*
 * Lets AspectJ around advice proceed into APIManager's static setInstance body, which installs a
 * factory.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$AjcClosure3 extends AroundClosure {

	public APIManager$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slot 0 holds the APIManagerFactory being set and slot 1 the join point.
		APIManager.setInstance_aroundBody2((APIManager.APIManagerFactory)state[0], (JoinPoint)state[1]);
		return null;
	}
}
