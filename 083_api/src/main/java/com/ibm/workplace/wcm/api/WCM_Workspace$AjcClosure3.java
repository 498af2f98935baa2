/*
 * Resumes login for the captured workspace by calling login_aroundBody2 with the stored join
 * point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure3 extends AroundClosure {

	public WCM_Workspace$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		Object[] state0 = super.state;
		com.ibm.workplace.wcm.api.WCM_Workspace.login_aroundBody2(
				(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
				(org.aspectj.lang.JoinPoint) state0[1]);
		// login has no result, so null is returned.
		return null;
	}

}
