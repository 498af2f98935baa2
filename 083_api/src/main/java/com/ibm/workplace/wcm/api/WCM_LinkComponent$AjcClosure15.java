/*
 * Lets around advice on setUseReferenceLinkText proceed by calling its body with the captured
 * component, flag and join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs the original body of setUseReferenceLinkText for around advice.
 */
public class WCM_LinkComponent$AjcClosure15 extends AroundClosure {

	public WCM_LinkComponent$AjcClosure15(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;

		// The flag sits boxed in state[1]; Conversions.booleanValue unboxes it to match the body's
		// primitive boolean parameter.
		WCM_LinkComponent.setUseReferenceLinkText_aroundBody14(
				(WCM_LinkComponent) state[0],
				Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
		return null;
	}
}
