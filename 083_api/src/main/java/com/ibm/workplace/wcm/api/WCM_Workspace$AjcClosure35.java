/*
 * Resumes createHTMLComponent on the captured workspace through createHTMLComponent_aroundBody34
 * and returns its result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure35 extends AroundClosure {

	public WCM_Workspace$AjcClosure35(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		// Slot 0 is the workspace and slot 1 the join point.
		Object[] state0 = super.state;
		return com.ibm.workplace.wcm.api.WCM_Workspace
				.createHTMLComponent_aroundBody34(
						(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
						(org.aspectj.lang.JoinPoint) state0[1]);
	}

}
