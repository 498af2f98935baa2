/*
 * Lets around advice on setAllowClear proceed by calling its body with the captured component,
 * flag and join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the original body of setAllowClear for around advice.
 */
public class WCM_LinkComponent$AjcClosure49 extends AroundClosure {

	public WCM_LinkComponent$AjcClosure49(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;

		// state[1] holds the flag boxed; Conversions.booleanValue unboxes it for the body's
		// primitive parameter.
		WCM_LinkComponent.setAllowClear_aroundBody48(
				(WCM_LinkComponent) state[0],
				Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
		// The body yields nothing, so advice receives null.
		return null;
	}
}
