/*
 * Replays getLibraryResourceAccess_aroundBody26 with the library, LibraryResourceType and
 * JoinPoint taken from state slots 0 to 2; args is unused.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentLibrary$AjcClosure27 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure27(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		return WCM_DocumentLibrary.getLibraryResourceAccess_aroundBody26((WCM_DocumentLibrary)state[0],(LibraryResourceType)state[1],(org.aspectj.lang.JoinPoint)state[2]);
	}
}
