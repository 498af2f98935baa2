/*
 * Lets around advice on isUseReferenceLinkTextEnabled proceed and hands back its body's answer for
 * the captured component.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the original body of isUseReferenceLinkTextEnabled for around advice.
 */
public class WCM_LinkComponent$AjcClosure17 extends AroundClosure {

	public WCM_LinkComponent$AjcClosure17(
			Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;

		// The body returns a primitive boolean, so Conversions.booleanObject boxes it to fit run's
		// Object result type.
		return Conversions.booleanObject(
				WCM_LinkComponent.isUseReferenceLinkTextEnabled_aroundBody16(
						(WCM_LinkComponent) state[0],
						(JoinPoint) state[1]));
	}
}
