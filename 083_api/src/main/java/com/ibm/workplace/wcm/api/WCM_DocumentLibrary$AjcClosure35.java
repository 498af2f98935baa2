/*
 * Replays setLibraryResourceAccess_aroundBody34 for AspectJ around advice from saved state ordered
 * library, LibraryResourceType, DocumentLibraryACL, JoinPoint.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentLibrary$AjcClosure35 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure35(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		WCM_DocumentLibrary.setLibraryResourceAccess_aroundBody34((WCM_DocumentLibrary)state[0],(LibraryResourceType)state[1],(DocumentLibraryACL)state[2],(org.aspectj.lang.JoinPoint)state[3]);
		// run returns null since the body returns nothing.
		return null;}
}
