/*
 * Wraps the getAllVirtualPortalContexts body of WCM_Repository so that around advice can proceed
 * into it.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Repository$AjcClosure25 extends AroundClosure {

	public WCM_Repository$AjcClosure25(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The result from the body is returned as it is.
		return WCM_Repository.getAllVirtualPortalContexts_aroundBody24((WCM_Repository) state[0], (JoinPoint) state[1]);
	}
}
