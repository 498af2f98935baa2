/*
 * Wraps generateVPContextFromContextPath of WCM_Repository so that around advice can proceed with
 * the stored path.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Repository$AjcClosure29 extends AroundClosure {

	public WCM_Repository$AjcClosure29(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// state[1] holds the context path string handed to the body.
		return WCM_Repository.generateVPContextFromContextPath_aroundBody28((WCM_Repository) state[0], (String) state[1], (JoinPoint) state[2]);
	}
}
