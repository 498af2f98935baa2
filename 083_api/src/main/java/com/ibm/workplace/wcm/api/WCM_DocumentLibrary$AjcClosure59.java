/*
 * Replays getWorkspace_aroundBody58 for AspectJ around advice using the library and JoinPoint held
 * in saved state slots 0 and 1.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentLibrary$AjcClosure59 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure59(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		return WCM_DocumentLibrary.getWorkspace_aroundBody58((WCM_DocumentLibrary)state[0],(org.aspectj.lang.JoinPoint)state[1]);
	}
}
