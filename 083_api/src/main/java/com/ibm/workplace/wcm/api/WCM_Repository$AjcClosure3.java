/*
 * Wraps the Principal-based getWorkspace body of WCM_Repository so that around advice can proceed
 * into it.
 */
package com.ibm.workplace.wcm.api;

import java.security.Principal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Repository$AjcClosure3 extends AroundClosure {

	public WCM_Repository$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Casting state[1] to Principal matches the signature of this getWorkspace body.
		return WCM_Repository.getWorkspace_aroundBody2((WCM_Repository) state[0], (Principal) state[1], (JoinPoint) state[2]);
	}
}
