/*
 * An around-closure that ignores its run args. It unpacks state as the context, a String and a
 * JoinPoint, calls setPrefix_aroundBody30, and returns null because the body yields no value.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_RenderingContext$AjcClosure31 extends
		AroundClosure {

	public WCM_RenderingContext$AjcClosure31(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		 WCM_RenderingContext.setPrefix_aroundBody30((com.ibm.workplace.wcm.api.WCM_RenderingContext) state[0],(java.lang.String) state[1],(org.aspectj.lang.JoinPoint) state[2]);
		return null;
	}

}
