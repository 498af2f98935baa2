/*
 * Resumes getIdentityBuilder on the captured workspace through getIdentityBuilder_aroundBody338
 * and returns its result as an Object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure339 extends AroundClosure {

	public WCM_Workspace$AjcClosure339(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		// Reads the constructor's array; the run argument is not used.
		Object[] state0 = super.state;
		return com.ibm.workplace.wcm.api.WCM_Workspace
				.getIdentityBuilder_aroundBody338(
						(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
						(org.aspectj.lang.JoinPoint) state0[1]);
	}

}
