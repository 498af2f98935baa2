/*
 * Wraps runWithoutSynchronization of WCM_Repository so that around advice can proceed, passing the
 * stored Action to the wrapped body.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.extensions.events.Action;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Repository$AjcClosure21 extends AroundClosure {

	public WCM_Repository$AjcClosure21(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		WCM_Repository.runWithoutSynchronization_aroundBody20((WCM_Repository) state[0], (Action) state[1], (JoinPoint) state[2]);
		// Null is returned because the wrapped body is void.
		return null;
	}
}
