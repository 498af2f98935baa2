/*
 * Lets around advice on isUseReferenceDescription proceed and hands back its body's answer for the
 * captured component.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the original body of isUseReferenceDescription for around advice.
 */
public class WCM_LinkComponent$AjcClosure21 extends AroundClosure {

	public WCM_LinkComponent$AjcClosure21(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;

		// The body's primitive boolean is boxed by Conversions.booleanObject so run can return it
		// as an Object.
		return Conversions.booleanObject(
				WCM_LinkComponent.isUseReferenceDescription_aroundBody20(
						(WCM_LinkComponent) state[0],
						(JoinPoint) state[1]));
	}
}
