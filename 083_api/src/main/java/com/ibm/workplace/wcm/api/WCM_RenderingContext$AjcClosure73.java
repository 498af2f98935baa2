/*
 * Wraps the getWorkspace body of WCM_RenderingContext so that AspectJ around advice can proceed
 * into it.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_RenderingContext$AjcClosure73 extends AroundClosure {

	public WCM_RenderingContext$AjcClosure73(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The arguments come from the state array stored by the constructor, not from the run
		// parameter.
		return WCM_RenderingContext.getWorkspace_aroundBody72((WCM_RenderingContext) state[0], (JoinPoint) state[1]);
	}
}
