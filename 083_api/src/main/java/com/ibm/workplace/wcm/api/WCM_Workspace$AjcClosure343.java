/*
 * Resumes setProjectId, passing the DocumentId in slot 1 to setProjectId_aroundBody342 for the
 * captured workspace.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure343 extends AroundClosure {

	public WCM_Workspace$AjcClosure343(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		Object[] state0 = super.state;
		com.ibm.workplace.wcm.api.WCM_Workspace.setProjectId_aroundBody342(
				(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
				(com.ibm.workplace.wcm.api.DocumentId) state0[1],
				(org.aspectj.lang.JoinPoint) state0[2]);
		// The setter returns nothing, so run returns null.
		return null;
	}

}
