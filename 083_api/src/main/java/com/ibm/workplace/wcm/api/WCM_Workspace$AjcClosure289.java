/*
 * Replays a hasUserAccess check: run reads the workspace and DocumentId from the captured array
 * and calls hasUserAccess_aroundBody288.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure289 extends AroundClosure {

	public WCM_Workspace$AjcClosure289(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		Object[] state0 = super.state;
		// The result is boxed to Boolean for the Object return type, and a slot of the wrong type
		// fails with ClassCastException at its cast.
		return org.aspectj.runtime.internal.Conversions
				.booleanObject(com.ibm.workplace.wcm.api.WCM_Workspace
						.hasUserAccess_aroundBody288(
								(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
								(com.ibm.workplace.wcm.api.DocumentId) state0[1],
								(org.aspectj.lang.JoinPoint) state0[2]));
	}

}
