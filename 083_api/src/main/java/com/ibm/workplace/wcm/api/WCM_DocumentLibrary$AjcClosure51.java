/*
 * Replays toString_aroundBody50 for AspectJ around advice, with the library and JoinPoint taken
 * from saved state, not args.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentLibrary$AjcClosure51 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure51(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		return WCM_DocumentLibrary.toString_aroundBody50((WCM_DocumentLibrary)state[0],(org.aspectj.lang.JoinPoint)state[1]);
	}
}
