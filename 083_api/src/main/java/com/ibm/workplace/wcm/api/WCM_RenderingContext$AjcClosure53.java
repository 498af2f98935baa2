/*
 * An around-closure that ignores its run args. It calls isGenerateContextualLinks_aroundBody52
 * with the context and JoinPoint from state, and returns the boolean result boxed as a Boolean.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_RenderingContext$AjcClosure53 extends
		AroundClosure {

	public WCM_RenderingContext$AjcClosure53(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		return (Object)(Boolean)WCM_RenderingContext.isGenerateContextualLinks_aroundBody52((com.ibm.workplace.wcm.api.WCM_RenderingContext) state[0],(org.aspectj.lang.JoinPoint) state[1]);
	}

}
