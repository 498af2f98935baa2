/*
 * Lets around advice on isClearable proceed and hands back its body's answer for the captured
 * component.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the original body of isClearable for around advice.
 */
public class WCM_LinkComponent$AjcClosure57 extends AroundClosure {

	public WCM_LinkComponent$AjcClosure57(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;

		// Conversions.booleanObject boxes the body's primitive boolean to fit run's Object result.
		return Conversions.booleanObject(WCM_LinkComponent.isClearable_aroundBody56(
				(WCM_LinkComponent) state[0], (JoinPoint) state[1]));
	}
}
