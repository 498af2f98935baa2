/*
 * An around-closure that ignores its run args. It calls getPath_aroundBody22 with the context, a
 * flag and the JoinPoint taken from state, and returns that result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_RenderingContext$AjcClosure23 extends
		AroundClosure {

	public WCM_RenderingContext$AjcClosure23(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		// state[1] holds the flag boxed, so Conversions.booleanValue turns it back into the
		// primitive boolean the body expects.
		return (Object)WCM_RenderingContext.getPath_aroundBody22((com.ibm.workplace.wcm.api.WCM_RenderingContext) state[0],Conversions.booleanValue(state[1]),(org.aspectj.lang.JoinPoint) state[2]);
	}

}
