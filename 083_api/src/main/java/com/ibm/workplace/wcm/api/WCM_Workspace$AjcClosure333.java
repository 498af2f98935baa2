/*
 * Resumes getWorkspace on the captured workspace through getWorkspace_aroundBody332 and returns
 * its result as an Object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure333 extends AroundClosure {

	public WCM_Workspace$AjcClosure333(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		// Slot 0 is the target and slot 1 the join point.
		Object[] state0 = super.state;
		return com.ibm.workplace.wcm.api.WCM_Workspace
				.getWorkspace_aroundBody332(
						(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
						(org.aspectj.lang.JoinPoint) state0[1]);
	}

}
