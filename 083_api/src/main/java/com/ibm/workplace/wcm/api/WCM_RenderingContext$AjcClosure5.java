/*
 * An around-closure that ignores its run args. It calls the Site overload
 * setRenderedContent_aroundBody4 with the context, a Site and the JoinPoint from state, then
 * returns null because nothing is produced.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_RenderingContext$AjcClosure5 extends
		AroundClosure {

	public WCM_RenderingContext$AjcClosure5(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		 WCM_RenderingContext.setRenderedContent_aroundBody4((com.ibm.workplace.wcm.api.WCM_RenderingContext) state[0],(com.ibm.workplace.wcm.api.Site) state[1],(org.aspectj.lang.JoinPoint) state[2]);
		return null;
	}

}
