/*
 * Replays getName_aroundBody2 for AspectJ around advice, reading the library and JoinPoint from
 * saved state rather than run's args.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentLibrary$AjcClosure3 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		return WCM_DocumentLibrary.getName_aroundBody2((WCM_DocumentLibrary)state[0],(org.aspectj.lang.JoinPoint)state[1]);
	}
}
