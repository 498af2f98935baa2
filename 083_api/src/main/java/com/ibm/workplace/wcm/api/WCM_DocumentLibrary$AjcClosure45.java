/*
 * Replays isDeletionProhibited_aroundBody44 for AspectJ around advice from the library and
 * JoinPoint in saved state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DocumentLibrary$AjcClosure45 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure45(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		// The primitive boolean is boxed with Conversions.booleanObject because run returns
		// Object.
		return Conversions.booleanObject(WCM_DocumentLibrary.isDeletionProhibited_aroundBody44((WCM_DocumentLibrary)state[0],(org.aspectj.lang.JoinPoint)state[1]));
	}
}
