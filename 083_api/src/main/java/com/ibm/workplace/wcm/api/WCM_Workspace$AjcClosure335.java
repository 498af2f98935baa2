/*
 * Resumes exportItemsToStream, forwarding the DocumentId array and OutputStream from slots 1 and 2
 * to exportItemsToStream_aroundBody334.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure335 extends AroundClosure {

	public WCM_Workspace$AjcClosure335(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		Object[] state0 = super.state;
		com.ibm.workplace.wcm.api.WCM_Workspace
				.exportItemsToStream_aroundBody334(
						(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
						(com.ibm.workplace.wcm.api.DocumentId[]) state0[1],
						(java.io.OutputStream) state0[2],
						(org.aspectj.lang.JoinPoint) state0[3]);
		// The export returns no value, so run returns null.
		return null;
	}

}
