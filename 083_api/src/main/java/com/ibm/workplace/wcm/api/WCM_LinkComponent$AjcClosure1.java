/*
 * Lets around advice on getDocumentType proceed by calling its body with the component and join
 * point captured at construction.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original body of getDocumentType for around advice.
 */
public class WCM_LinkComponent$AjcClosure1 extends AroundClosure {

	public WCM_LinkComponent$AjcClosure1(Object[] args) {
		super(args);
	}

	/**
	 * The casts fail unless state holds the component first and the join point second.
	 */
	public Object run(Object[] args) {
		Object[] state = super.state;

		return WCM_LinkComponent.getDocumentType_aroundBody0(
				(WCM_LinkComponent) state[0], (JoinPoint) state[1]);
	}
}
