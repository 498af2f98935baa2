/*
 * Wraps the getAnonymousWorkspace body of WCM_Repository so that around advice can proceed into
 * it.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Repository$AjcClosure11 extends AroundClosure {

	public WCM_Repository$AjcClosure11(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Only the target repository and the join point are read from state, since the body takes
		// no other arguments.
		return WCM_Repository.getAnonymousWorkspace_aroundBody10((WCM_Repository) state[0], (JoinPoint) state[1]);
	}
}
