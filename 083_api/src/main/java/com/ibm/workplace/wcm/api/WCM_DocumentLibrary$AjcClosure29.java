/*
 * Replays hasLibraryAccess_aroundBody28 for AspectJ around advice with the library,
 * LibraryMemberRole, UserProfile and JoinPoint from saved state slots 0 to 3.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DocumentLibrary$AjcClosure29 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure29(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		// Boxed because run returns Object.
		return Conversions.booleanObject(WCM_DocumentLibrary.hasLibraryAccess_aroundBody28((WCM_DocumentLibrary)state[0],(LibraryMemberRole)state[1],(UserProfile)state[2],(org.aspectj.lang.JoinPoint)state[3]));
	}
}
