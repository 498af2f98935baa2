/*
 * Replays the hasAccess overload that takes a UserProfile and an int, unboxing the int from slot 3
 * with Conversions.intValue before calling hasAccess_aroundBody312.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure313 extends AroundClosure {

	public WCM_Workspace$AjcClosure313(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		Object[] state0 = super.state;
		// The join point is in slot 4, after the workspace, DocumentId, UserProfile and int, and
		// the result is boxed.
		return org.aspectj.runtime.internal.Conversions
				.booleanObject(com.ibm.workplace.wcm.api.WCM_Workspace
						.hasAccess_aroundBody312(
								(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
								(com.ibm.workplace.wcm.api.DocumentId) state0[1],
								(com.ibm.workplace.wcm.api.UserProfile) state0[2],
								org.aspectj.runtime.internal.Conversions
										.intValue(state0[3]),
								(org.aspectj.lang.JoinPoint) state0[4]));
	}

}
