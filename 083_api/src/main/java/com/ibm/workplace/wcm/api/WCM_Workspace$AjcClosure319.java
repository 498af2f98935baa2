/*
 * Resumes the findDocumentsByWorkflowStage overload that takes only a DocumentId array, calling
 * findDocumentsByWorkflowStage_aroundBody318 with the stored workspace and join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure319 extends AroundClosure {

	public WCM_Workspace$AjcClosure319(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		// The state parameter of run is not read; the slots come from the constructor's array.
		Object[] state0 = super.state;
		return com.ibm.workplace.wcm.api.WCM_Workspace
				.findDocumentsByWorkflowStage_aroundBody318(
						(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
						(com.ibm.workplace.wcm.api.DocumentId[]) state0[1],
						(org.aspectj.lang.JoinPoint) state0[2]);
	}

}
