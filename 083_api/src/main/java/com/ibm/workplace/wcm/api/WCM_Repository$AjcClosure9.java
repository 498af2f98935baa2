/*
 * Wraps the getSystemWorkspace body of WCM_Repository so that around advice can proceed into it.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Repository$AjcClosure9 extends AroundClosure {

	public WCM_Repository$AjcClosure9(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The workspace from the body is returned to the advice as it is.
		return WCM_Repository.getSystemWorkspace_aroundBody8((WCM_Repository) state[0], (JoinPoint) state[1]);
	}
}
