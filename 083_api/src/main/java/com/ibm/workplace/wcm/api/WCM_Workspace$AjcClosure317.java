/*
 * Resumes the findContentByWorkflowStage overload that takes only a DocumentId array, through
 * findContentByWorkflowStage_aroundBody316 with the captured workspace and join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure317 extends AroundClosure {

	public WCM_Workspace$AjcClosure317(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		// Slot 1 is cast to DocumentId[], and a null array stays null.
		Object[] state0 = super.state;
		return com.ibm.workplace.wcm.api.WCM_Workspace
				.findContentByWorkflowStage_aroundBody316(
						(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
						(com.ibm.workplace.wcm.api.DocumentId[]) state0[1],
						(org.aspectj.lang.JoinPoint) state0[2]);
	}

}
