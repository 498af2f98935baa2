/*
 * Wraps the User-based getWorkspace body of WCM_Repository so that around advice can proceed into
 * it.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.portal.um.User;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Repository$AjcClosure5 extends AroundClosure {

	public WCM_Repository$AjcClosure5(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Casting state[1] to User matches the signature of this getWorkspace body.
		return WCM_Repository.getWorkspace_aroundBody4((WCM_Repository) state[0], (User) state[1], (JoinPoint) state[2]);
	}
}
