/*
 * Wraps the isVirtualPortalScoped body of WCM_Repository so that around advice can proceed and
 * receive its result as an object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Repository$AjcClosure35 extends AroundClosure {

	public WCM_Repository$AjcClosure35(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The body returns a primitive boolean, so Conversions.booleanObject boxes it for the
		// Object return type.
		return Conversions.booleanObject(WCM_Repository.isVirtualPortalScoped_aroundBody34((WCM_Repository) state[0], (JoinPoint) state[1]));
	}
}
