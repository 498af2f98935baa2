/*
 * Wraps executeInVP of WCM_Repository so that around advice can proceed with the stored virtual
 * portal context and scoped action.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Repository$AjcClosure23 extends AroundClosure {

	public WCM_Repository$AjcClosure23(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		WCM_Repository.executeInVP_aroundBody22((WCM_Repository) state[0], (VirtualPortalContext) state[1], (VirtualPortalScopedAction) state[2], (JoinPoint) state[3]);
		// The void body leaves nothing to return, hence null.
		return null;
	}
}
