/*
 * Lets AspectJ around advice proceed into APIManager's static WCM_TemplatedDocumentHelper setter
 * body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class APIManager$AjcClosure23 extends AroundClosure {

	public APIManager$AjcClosure23(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// With no instance, slot 0 holds the new value and slot 1 the join point.
		APIManager.setWCM_TemplatedDocumentHelper_aroundBody22((WCM_TemplatedDocumentHelper)state[0], (JoinPoint)state[1]);
		return null;
	}
}
