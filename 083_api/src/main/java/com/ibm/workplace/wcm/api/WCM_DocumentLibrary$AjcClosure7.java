/*
 * Replays getTitle_aroundBody6, the Locale variant, with state holding the library, the Locale and
 * the JoinPoint in that order.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentLibrary$AjcClosure7 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		return WCM_DocumentLibrary.getTitle_aroundBody6((WCM_DocumentLibrary)state[0],(java.util.Locale)state[1],(org.aspectj.lang.JoinPoint)state[2]);
	}
}
