/*
 * Wraps the getNodeName body of WCM_Repository so that around advice can proceed into it.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Repository$AjcClosure15 extends AroundClosure {

	public WCM_Repository$AjcClosure15(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The value from the body goes straight back to the advice.
		return WCM_Repository.getNodeName_aroundBody14((WCM_Repository) state[0], (JoinPoint) state[1]);
	}
}
