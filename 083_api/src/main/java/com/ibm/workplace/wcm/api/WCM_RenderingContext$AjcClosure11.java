/*
 * An around-closure that ignores its run args. It passes state[0] as the context, state[1] as a
 * Map and state[2] as the JoinPoint to setRequestParameters_aroundBody10, then returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_RenderingContext$AjcClosure11 extends
		AroundClosure {

	public WCM_RenderingContext$AjcClosure11(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		 WCM_RenderingContext.setRequestParameters_aroundBody10((com.ibm.workplace.wcm.api.WCM_RenderingContext) state[0],(java.util.Map) state[1],(org.aspectj.lang.JoinPoint) state[2]);
		return null;
	}

}
