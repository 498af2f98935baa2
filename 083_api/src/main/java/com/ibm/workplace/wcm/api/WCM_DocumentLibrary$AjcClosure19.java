/*
 * Replays getLocale_aroundBody18 for AspectJ around advice, casting state slot 0 to the library
 * and slot 1 to the JoinPoint.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentLibrary$AjcClosure19 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure19(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		return WCM_DocumentLibrary.getLocale_aroundBody18((WCM_DocumentLibrary)state[0],(org.aspectj.lang.JoinPoint)state[1]);
	}
}
