/*
 * Wraps the clone body of WCM_RenderingContext so that AspectJ around advice can proceed into it.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_RenderingContext$AjcClosure75 extends AroundClosure {

	public WCM_RenderingContext$AjcClosure75(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// state[0] must be the context being cloned and state[1] its join point.
		return WCM_RenderingContext.clone_aroundBody74((WCM_RenderingContext) state[0], (JoinPoint) state[1]);
	}
}
