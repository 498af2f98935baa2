/*
 * Wraps generateVPContextFromHostname of WCM_Repository so that around advice can proceed with the
 * stored hostname.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Repository$AjcClosure27 extends AroundClosure {

	public WCM_Repository$AjcClosure27(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// state[1] holds the hostname string handed to the body.
		return WCM_Repository.generateVPContextFromHostname_aroundBody26((WCM_Repository) state[0], (String) state[1], (JoinPoint) state[2]);
	}
}
