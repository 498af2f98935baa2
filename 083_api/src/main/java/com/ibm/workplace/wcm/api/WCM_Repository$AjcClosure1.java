/*
 * Wraps the two-string getWorkspace body of WCM_Repository so that AspectJ around advice can
 * proceed into it.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Repository$AjcClosure1 extends AroundClosure {

	public WCM_Repository$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Both strings are passed in stored order, state[1] then state[2], with the join point
		// last.
		return WCM_Repository.getWorkspace_aroundBody0((WCM_Repository) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
	}
}
