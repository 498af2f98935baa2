/*
 * Replays getTitleTextProviderName_aroundBody8 for AspectJ around advice, reading the library and
 * JoinPoint from saved state instead of args.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentLibrary$AjcClosure9 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure9(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		return WCM_DocumentLibrary.getTitleTextProviderName_aroundBody8((WCM_DocumentLibrary)state[0],(org.aspectj.lang.JoinPoint)state[1]);
	}
}
