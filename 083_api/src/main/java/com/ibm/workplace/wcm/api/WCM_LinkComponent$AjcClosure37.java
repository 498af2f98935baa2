/*
 * Lets around advice on getLinkType proceed and returns its body's int result for the captured
 * component.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the original body of getLinkType for around advice.
 */
public class WCM_LinkComponent$AjcClosure37 extends AroundClosure {

	public WCM_LinkComponent$AjcClosure37(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;

		// Conversions.intObject boxes the primitive int so run can return it as an Object.
		return Conversions.intObject(WCM_LinkComponent.getLinkType_aroundBody36(
				(WCM_LinkComponent) state[0], (JoinPoint) state[1]));
	}
}
