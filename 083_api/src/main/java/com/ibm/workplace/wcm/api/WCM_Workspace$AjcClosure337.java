/*
 * Resumes importItemsIntoLibrary, forwarding the DocumentLibrary and InputStream from slots 1 and
 * 2 to importItemsIntoLibrary_aroundBody336.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure337 extends AroundClosure {

	public WCM_Workspace$AjcClosure337(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		Object[] state0 = super.state;
		com.ibm.workplace.wcm.api.WCM_Workspace
				.importItemsIntoLibrary_aroundBody336(
						(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
						(com.ibm.workplace.wcm.api.DocumentLibrary) state0[1],
						(java.io.InputStream) state0[2],
						(org.aspectj.lang.JoinPoint) state0[3]);
		// The import body returns nothing, so run returns null.
		return null;
	}

}
