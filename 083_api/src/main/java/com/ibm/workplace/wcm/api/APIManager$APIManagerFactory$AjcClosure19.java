/*
 * Lets AspectJ around advice proceed into the factory's WCM_TemplatedDocumentHelper setter body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$APIManagerFactory$AjcClosure19 extends AroundClosure {

	public APIManager$APIManagerFactory$AjcClosure19(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slots are ordered factory, value, join point; a wrongly typed slot throws
		// ClassCastException.
		APIManager.APIManagerFactory.setWCM_TemplatedDocumentHelper_aroundBody18((APIManager.APIManagerFactory)state[0], (WCM_TemplatedDocumentHelper)state[1], (JoinPoint)state[2]);
		// Returns null because the wrapped setter body yields no value.
		return null;
	}
}
