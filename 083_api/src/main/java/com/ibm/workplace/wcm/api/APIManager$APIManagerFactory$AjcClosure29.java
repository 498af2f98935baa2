/*
 * Lets AspectJ around advice proceed into the factory's RenderingPluginUtils getter body and
 * return its result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$APIManagerFactory$AjcClosure29 extends AroundClosure {

	public APIManager$APIManagerFactory$AjcClosure29(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// Reads this.state, not args: slot 0 must hold the factory and slot 1 the join point.
		return APIManager.APIManagerFactory.getRenderingPluginUtils_aroundBody28((APIManager.APIManagerFactory)state[0], (JoinPoint)state[1]);
	}
}
