/*
 * Holds the arguments of a createCategory call and, when run, passes them to
 * WCM_Workspace.createCategory_aroundBody284 and returns its result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure285 extends AroundClosure {

	public WCM_Workspace$AjcClosure285(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		// Reads the array given to the constructor, not the run argument; the slot order is
		// workspace, DocumentId, join point.
		Object[] state0 = super.state;
		return com.ibm.workplace.wcm.api.WCM_Workspace
				.createCategory_aroundBody284(
						(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
						(com.ibm.workplace.wcm.api.DocumentId) state0[1],
						(org.aspectj.lang.JoinPoint) state0[2]);
	}

}
