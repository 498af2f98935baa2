/*
 * Resumes createImageComponent on the captured workspace through createImageComponent_aroundBody32
 * and returns what it returns.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure33 extends AroundClosure {

	public WCM_Workspace$AjcClosure33(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		// Only the workspace and the join point are stored for this call.
		Object[] state0 = super.state;
		return com.ibm.workplace.wcm.api.WCM_Workspace
				.createImageComponent_aroundBody32(
						(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
						(org.aspectj.lang.JoinPoint) state0[1]);
	}

}
