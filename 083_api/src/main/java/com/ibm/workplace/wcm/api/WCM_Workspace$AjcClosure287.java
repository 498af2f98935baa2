/*
 * Resumes isSystemWorkspace for a captured WCM_Workspace by calling
 * isSystemWorkspace_aroundBody286 with the stored join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure287 extends AroundClosure {

	public WCM_Workspace$AjcClosure287(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		Object[] state0 = super.state;
		// Conversions.booleanObject boxes the boolean result because run must return an Object.
		return org.aspectj.runtime.internal.Conversions
				.booleanObject(com.ibm.workplace.wcm.api.WCM_Workspace
						.isSystemWorkspace_aroundBody286(
								(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
								(org.aspectj.lang.JoinPoint) state0[1]));
	}

}
