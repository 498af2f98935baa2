/*
 * Replays setDeletionProhibited_aroundBody46 for AspectJ around advice from saved state ordered
 * library, boxed flag, JoinPoint.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DocumentLibrary$AjcClosure47 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure47(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		// Conversions.booleanValue unboxes slot 1 to the primitive the body takes; run then
		// returns null.
		WCM_DocumentLibrary.setDeletionProhibited_aroundBody46((WCM_DocumentLibrary)state[0],Conversions.booleanValue(state[1]),(org.aspectj.lang.JoinPoint)state[2]);
		return null;}
}
