/*
 * Resumes markForSyndication for the captured workspace and DocumentId by calling
 * markForSyndication_aroundBody326.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure327 extends AroundClosure {

	public WCM_Workspace$AjcClosure327(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		Object[] state0 = super.state;
		com.ibm.workplace.wcm.api.WCM_Workspace.markForSyndication_aroundBody326(
				(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
				(com.ibm.workplace.wcm.api.DocumentId) state0[1],
				(org.aspectj.lang.JoinPoint) state0[2]);
		// run returns null because the body yields no value.
		return null;
	}

}
