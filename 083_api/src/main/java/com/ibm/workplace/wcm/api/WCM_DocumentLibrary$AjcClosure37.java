/*
 * Replays getDescription_aroundBody36, the no-argument variant, taking the library and JoinPoint
 * from state slots 0 and 1.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentLibrary$AjcClosure37 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure37(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		return WCM_DocumentLibrary.getDescription_aroundBody36((WCM_DocumentLibrary)state[0],(org.aspectj.lang.JoinPoint)state[1]);
	}
}
