/*
 * Around closure for getDate that replays the call from stored state (component at 0, JoinPoint at
 * 1) and returns the Date from getDateImpl.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DateComponentGetDateClosure extends AroundClosure {

	public WCM_DateComponentGetDateClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return WCM_DateComponent.getDateImpl((WCM_DateComponent) state[0],
				(JoinPoint) state[1]);
	}
}
