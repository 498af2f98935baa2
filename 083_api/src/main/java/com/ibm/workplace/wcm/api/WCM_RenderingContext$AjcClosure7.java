/*
 * An around-closure that ignores its run args. It calls the SiteArea overload
 * setRenderedContent_aroundBody6 with the context, a SiteArea and the JoinPoint from state, then
 * returns null because nothing is produced.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_RenderingContext$AjcClosure7 extends
		AroundClosure {

	public WCM_RenderingContext$AjcClosure7(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		 WCM_RenderingContext.setRenderedContent_aroundBody6((com.ibm.workplace.wcm.api.WCM_RenderingContext) state[0],(com.ibm.workplace.wcm.api.SiteArea) state[1],(org.aspectj.lang.JoinPoint) state[2]);
		return null;
	}

}
