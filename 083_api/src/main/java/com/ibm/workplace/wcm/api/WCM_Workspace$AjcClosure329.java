/*
 * Resumes uuidToObjectID, passing the String in slot 1 and the join point in slot 2 to
 * uuidToObjectID_aroundBody328.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure329 extends AroundClosure {

	public WCM_Workspace$AjcClosure329(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		// A null String in slot 1 passes through the cast unchanged.
		Object[] state0 = super.state;
		return com.ibm.workplace.wcm.api.WCM_Workspace
				.uuidToObjectID_aroundBody328(
						(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
						(String) state0[1], (org.aspectj.lang.JoinPoint) state0[2]);
	}

}
