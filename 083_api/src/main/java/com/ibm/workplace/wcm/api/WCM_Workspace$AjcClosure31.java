/*
 * Resumes the createFolder overload keyed by a DocumentId, forwarding the captured workspace, id
 * and join point to createFolder_aroundBody30.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure31 extends AroundClosure {

	public WCM_Workspace$AjcClosure31(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		// Slot 1 is cast to DocumentId, so it must hold a DocumentId or null.
		Object[] state0 = super.state;
		return com.ibm.workplace.wcm.api.WCM_Workspace.createFolder_aroundBody30(
				(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
				(com.ibm.workplace.wcm.api.DocumentId) state0[1],
				(org.aspectj.lang.JoinPoint) state0[2]);
	}

}
