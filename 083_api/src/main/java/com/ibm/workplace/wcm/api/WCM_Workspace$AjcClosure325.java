/*
 * Resumes clearCache on the captured workspace by calling clearCache_aroundBody324 with the stored
 * join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure325 extends AroundClosure {

	public WCM_Workspace$AjcClosure325(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		Object[] state0 = super.state;
		com.ibm.workplace.wcm.api.WCM_Workspace.clearCache_aroundBody324(
				(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
				(org.aspectj.lang.JoinPoint) state0[1]);
		// clearCache returns no value, so null is returned.
		return null;
	}

}
