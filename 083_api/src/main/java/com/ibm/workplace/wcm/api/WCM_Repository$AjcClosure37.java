/*
 * Wraps the getUtils body of WCM_Repository so that around advice can proceed into it.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Repository$AjcClosure37 extends AroundClosure {

	public WCM_Repository$AjcClosure37(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The inputs are the target repository and its join point from state.
		return WCM_Repository.getUtils_aroundBody36((WCM_Repository) state[0], (JoinPoint) state[1]);
	}
}
