/*
 * An around-closure that ignores its run args. It passes the context in state[0] and the JoinPoint
 * in state[1] to removeProject_aroundBody62, then returns null because nothing is produced.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_RenderingContext$AjcClosure63 extends
		AroundClosure {

	public WCM_RenderingContext$AjcClosure63(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		 WCM_RenderingContext.removeProject_aroundBody62((com.ibm.workplace.wcm.api.WCM_RenderingContext) state[0],(org.aspectj.lang.JoinPoint) state[1]);
		return null;
	}

}
