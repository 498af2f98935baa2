/*
 * Replays getTitle_aroundBody4, the no-argument title getter, reading the library and JoinPoint
 * from state slots 0 and 1.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentLibrary$AjcClosure5 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		return WCM_DocumentLibrary.getTitle_aroundBody4((WCM_DocumentLibrary)state[0],(org.aspectj.lang.JoinPoint)state[1]);
	}
}
