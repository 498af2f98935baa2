/*
 * Wraps the getCurrentVirtualPortalContext body of WCM_Repository so that around advice can
 * proceed into it.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Repository$AjcClosure33 extends AroundClosure {

	public WCM_Repository$AjcClosure33(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The context from the body goes back to the advice directly.
		return WCM_Repository.getCurrentVirtualPortalContext_aroundBody32((WCM_Repository) state[0], (JoinPoint) state[1]);
	}
}
