/*
 * Wraps the getHostName body of WCM_Repository so that around advice can proceed into it.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Repository$AjcClosure17 extends AroundClosure {

	public WCM_Repository$AjcClosure17(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// state[0] is the target repository and state[1] the join point.
		return WCM_Repository.getHostName_aroundBody16((WCM_Repository) state[0], (JoinPoint) state[1]);
	}
}
