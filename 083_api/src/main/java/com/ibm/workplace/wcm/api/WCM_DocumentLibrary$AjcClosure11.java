/*
 * Replays getTitleTextProviderKey_aroundBody10 for AspectJ around advice; run takes the library
 * and JoinPoint from state slots 0 and 1, not from args.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentLibrary$AjcClosure11 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure11(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		return WCM_DocumentLibrary.getTitleTextProviderKey_aroundBody10((WCM_DocumentLibrary)state[0],(org.aspectj.lang.JoinPoint)state[1]);
	}
}
