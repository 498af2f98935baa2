/*
 * Replays equals_aroundBody20 for AspectJ around advice with the library, the compared object and
 * the JoinPoint from saved state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DocumentLibrary$AjcClosure21 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure21(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		// The boolean result is boxed because run must return Object.
		return Conversions.booleanObject(WCM_DocumentLibrary.equals_aroundBody20((WCM_DocumentLibrary)state[0],state[1],(org.aspectj.lang.JoinPoint)state[2]));
	}
}
