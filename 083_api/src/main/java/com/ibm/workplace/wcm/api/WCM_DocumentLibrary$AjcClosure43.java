/*
 * Replays isEnabled_aroundBody42 for AspectJ around advice from the library and JoinPoint in saved
 * state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DocumentLibrary$AjcClosure43 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure43(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		// Conversions.booleanObject boxes the flag for the Object return type.
		return Conversions.booleanObject(WCM_DocumentLibrary.isEnabled_aroundBody42((WCM_DocumentLibrary)state[0],(org.aspectj.lang.JoinPoint)state[1]));
	}
}
