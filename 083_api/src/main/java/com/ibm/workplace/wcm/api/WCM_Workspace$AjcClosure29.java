/*
 * Resumes a createFolder call that takes a Folder, forwarding the stored workspace, Folder and
 * join point to createFolder_aroundBody28.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure29 extends AroundClosure {

	public WCM_Workspace$AjcClosure29(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		Object[] state0 = super.state;
		// Slot 1 must hold a Folder here, whereas WCM_Workspace$AjcClosure31 casts the same slot
		// to DocumentId.
		return com.ibm.workplace.wcm.api.WCM_Workspace.createFolder_aroundBody28(
				(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
				(com.ibm.workplace.wcm.api.Folder) state0[1],
				(org.aspectj.lang.JoinPoint) state0[2]);
	}

}
