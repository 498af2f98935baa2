/*
 * Lets AspectJ around advice proceed into the factory's WCM_TemplatedDocumentHelper getter body
 * and return its result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$APIManagerFactory$AjcClosure17 extends AroundClosure {

	public APIManager$APIManagerFactory$AjcClosure17(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// The run argument is ignored; the factory and join point come from state slots 0 and 1.
		return APIManager.APIManagerFactory.getWCM_TemplatedDocumentHelper_aroundBody16((APIManager.APIManagerFactory)state[0], (JoinPoint)state[1]);
	}
}
