/*
 * Wraps the getClusterName body of WCM_Repository so that around advice can proceed into it.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Repository$AjcClosure19 extends AroundClosure {

	public WCM_Repository$AjcClosure19(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The inputs are read from the state captured at construction.
		return WCM_Repository.getClusterName_aroundBody18((WCM_Repository) state[0], (JoinPoint) state[1]);
	}
}
