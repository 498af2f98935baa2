/*
 * Lets around advice on setUseReferenceDescription proceed by calling its body with the captured
 * component, flag and join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the original body of setUseReferenceDescription for around advice.
 */
public class WCM_LinkComponent$AjcClosure19 extends AroundClosure {

	public WCM_LinkComponent$AjcClosure19(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;

		// state[1] holds the flag boxed; Conversions.booleanValue turns it back into the primitive
		// the body expects.
		WCM_LinkComponent.setUseReferenceDescription_aroundBody18(
				(WCM_LinkComponent) state[0],
				Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
