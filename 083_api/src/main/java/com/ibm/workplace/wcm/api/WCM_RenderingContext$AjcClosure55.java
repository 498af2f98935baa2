/*
 * An around-closure that ignores its run args. It calls setGenerateContextualLinks_aroundBody54
 * with the context, the flag and the JoinPoint from state, then returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_RenderingContext$AjcClosure55 extends
		AroundClosure {

	public WCM_RenderingContext$AjcClosure55(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		 // The flag in state[1] is stored boxed, so Conversions.booleanValue converts it to a
		 // primitive boolean before the call.
		 WCM_RenderingContext.setGenerateContextualLinks_aroundBody54((com.ibm.workplace.wcm.api.WCM_RenderingContext) state[0],Conversions.booleanValue(state[1]),(org.aspectj.lang.JoinPoint) state[2]);
		return null;
	}

}
