/*
 * Replays getLibraryAccess_aroundBody30 for AspectJ around advice; state slot 0 is the library and
 * slot 1 the JoinPoint.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentLibrary$AjcClosure31 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure31(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		return WCM_DocumentLibrary.getLibraryAccess_aroundBody30((WCM_DocumentLibrary)state[0],(org.aspectj.lang.JoinPoint)state[1]);
	}
}
