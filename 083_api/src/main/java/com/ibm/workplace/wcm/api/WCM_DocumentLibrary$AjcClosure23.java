/*
 * Replays hashCode_aroundBody22 for AspectJ around advice from saved state holding the library and
 * JoinPoint.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DocumentLibrary$AjcClosure23 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure23(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		// Conversions.intObject boxes the int hash since run returns Object.
		return Conversions.intObject(WCM_DocumentLibrary.hashCode_aroundBody22((WCM_DocumentLibrary)state[0],(org.aspectj.lang.JoinPoint)state[1]));
	}
}
