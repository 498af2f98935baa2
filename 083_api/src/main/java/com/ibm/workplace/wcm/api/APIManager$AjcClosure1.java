/*
 * Lets AspectJ around advice proceed into the static getInstance body of APIManager.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$AjcClosure1 extends AroundClosure {

	public APIManager$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// Only state slot 0, the join point, is used.
		return APIManager.getInstance_aroundBody0((JoinPoint)this.state[0]);
	}
}
