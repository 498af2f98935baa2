/*
 * Wraps the setRenderedContent body so that AspectJ around advice can proceed with the stored
 * context, content and site area.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_RenderingContext$AjcClosure9 extends AroundClosure {

	public WCM_RenderingContext$AjcClosure9(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		WCM_RenderingContext.setRenderedContent_aroundBody8((WCM_RenderingContext) state[0], (Content) state[1], (SiteArea) state[2], (JoinPoint) state[3]);
		// The wrapped body returns nothing, so run yields null to fit its Object return type.
		return null;
	}
}
