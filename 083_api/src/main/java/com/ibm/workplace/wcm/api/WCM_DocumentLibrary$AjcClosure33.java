/*
 * Replays setLibraryAccess_aroundBody32 for AspectJ around advice from saved state ordered
 * library, DocumentLibraryACL, JoinPoint.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentLibrary$AjcClosure33 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure33(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		WCM_DocumentLibrary.setLibraryAccess_aroundBody32((WCM_DocumentLibrary)state[0],(DocumentLibraryACL)state[1],(org.aspectj.lang.JoinPoint)state[2]);
		// The body returns nothing, so run gives null.
		return null;}
}
