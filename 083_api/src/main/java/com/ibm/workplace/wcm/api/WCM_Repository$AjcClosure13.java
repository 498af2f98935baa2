/*
 * Wraps the endWorkspace body of WCM_Repository so that around advice can proceed into it.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Repository$AjcClosure13 extends AroundClosure {

	public WCM_Repository$AjcClosure13(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		WCM_Repository.endWorkspace_aroundBody12((WCM_Repository) state[0], (JoinPoint) state[1]);
		// The body has no result, so null is handed back to the advice.
		return null;
	}
}
