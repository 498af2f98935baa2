/*
 * Replays the hasAccess overload for a given UserProfile and Access, whose five slots hold the
 * workspace, DocumentId, UserProfile, Access and join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure311 extends AroundClosure {

	public WCM_Workspace$AjcClosure311(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		Object[] state0 = super.state;
		// The boolean from hasAccess_aroundBody310 is boxed by booleanObject so that run can
		// return it.
		return org.aspectj.runtime.internal.Conversions
				.booleanObject(com.ibm.workplace.wcm.api.WCM_Workspace
						.hasAccess_aroundBody310(
								(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
								(com.ibm.workplace.wcm.api.DocumentId) state0[1],
								(com.ibm.workplace.wcm.api.UserProfile) state0[2],
								(com.ibm.workplace.wcm.api.security.Access) state0[3],
								(org.aspectj.lang.JoinPoint) state0[4]));
	}

}
