/*
 * Replays the hasAccess overload that takes a DocumentId and an Access object, calling
 * hasAccess_aroundBody308 and boxing its boolean result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure309 extends AroundClosure {

	public WCM_Workspace$AjcClosure309(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		// Four slots are read, in order: workspace, DocumentId, Access, then the join point.
		Object[] state0 = super.state;
		return org.aspectj.runtime.internal.Conversions
				.booleanObject(com.ibm.workplace.wcm.api.WCM_Workspace
						.hasAccess_aroundBody308(
								(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
								(com.ibm.workplace.wcm.api.DocumentId) state0[1],
								(com.ibm.workplace.wcm.api.security.Access) state0[2],
								(org.aspectj.lang.JoinPoint) state0[3]));
	}

}
