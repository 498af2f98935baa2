/*
 * Replays hasContributorAccess for the captured workspace and DocumentId through
 * hasContributorAccess_aroundBody290, returning the answer as a Boolean.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure291 extends AroundClosure {

	public WCM_Workspace$AjcClosure291(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		// Uses the array given at construction; the state parameter of run is not read.
		Object[] state0 = super.state;
		return org.aspectj.runtime.internal.Conversions
				.booleanObject(com.ibm.workplace.wcm.api.WCM_Workspace
						.hasContributorAccess_aroundBody290(
								(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
								(com.ibm.workplace.wcm.api.DocumentId) state0[1],
								(org.aspectj.lang.JoinPoint) state0[2]));
	}

}
