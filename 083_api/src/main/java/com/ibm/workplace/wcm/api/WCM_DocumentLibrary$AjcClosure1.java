/*
 * Replays getId_aroundBody0 for AspectJ around advice, reading the library instance and JoinPoint
 * from saved state and ignoring run's own args.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentLibrary$AjcClosure1 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		return WCM_DocumentLibrary.getId_aroundBody0((WCM_DocumentLibrary)state[0],(org.aspectj.lang.JoinPoint)state[1]);
	}
}
