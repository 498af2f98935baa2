/*
 * An around-closure that ignores its run args. It passes the context in state[0] and the JoinPoint
 * in state[1] to getSiteAreas_aroundBody40 and returns that result unchanged.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_RenderingContext$AjcClosure41 extends
		AroundClosure {

	public WCM_RenderingContext$AjcClosure41(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		return (Object)WCM_RenderingContext.getSiteAreas_aroundBody40((com.ibm.workplace.wcm.api.WCM_RenderingContext) state[0],(org.aspectj.lang.JoinPoint) state[1]);
	}

}
