/*
 * Wraps the getProjectId body of WCM_RenderingContext so that AspectJ around advice can proceed
 * into it.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_RenderingContext$AjcClosure71 extends AroundClosure {

	public WCM_RenderingContext$AjcClosure71(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The casts depend on the state order: the target context first and the join point last.
		return WCM_RenderingContext.getProjectId_aroundBody70((WCM_RenderingContext) state[0], (JoinPoint) state[1]);
	}
}
