/*
 * Lets around advice on getLinkTextType proceed and returns its body's int result for the captured
 * component.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the original body of getLinkTextType for around advice.
 */
public class WCM_LinkComponent$AjcClosure35 extends AroundClosure {

	public WCM_LinkComponent$AjcClosure35(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;

		// Conversions.intObject boxes the body's primitive int so it fits run's Object return
		// type.
		return Conversions.intObject(WCM_LinkComponent.getLinkTextType_aroundBody34(
				(WCM_LinkComponent) state[0], (JoinPoint) state[1]));
	}
}
