/*
 * Replays the isDistinguishedNamesUsed query on the captured workspace through
 * isDistinguishedNamesUsed_aroundBody298 and boxes the boolean answer.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure299 extends AroundClosure {

	public WCM_Workspace$AjcClosure299(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		// Only two slots are read here: the workspace at 0 and the join point at 1.
		Object[] state0 = super.state;
		return org.aspectj.runtime.internal.Conversions
				.booleanObject(com.ibm.workplace.wcm.api.WCM_Workspace
						.isDistinguishedNamesUsed_aroundBody298(
								(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
								(org.aspectj.lang.JoinPoint) state0[1]));
	}

}
