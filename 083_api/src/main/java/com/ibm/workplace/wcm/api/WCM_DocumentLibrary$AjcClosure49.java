/*
 * Replays setEnabled_aroundBody48 for AspectJ around advice from saved state ordered library,
 * boxed flag, JoinPoint.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DocumentLibrary$AjcClosure49 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure49(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		// Slot 1 is unboxed with Conversions.booleanValue; the void body leaves run returning
		// null.
		WCM_DocumentLibrary.setEnabled_aroundBody48((WCM_DocumentLibrary)state[0],Conversions.booleanValue(state[1]),(org.aspectj.lang.JoinPoint)state[2]);
		return null;}
}
