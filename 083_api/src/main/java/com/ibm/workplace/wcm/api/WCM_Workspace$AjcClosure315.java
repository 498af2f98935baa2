/*
 * Resumes the findContentByWorkflowStage overload with a DocumentId array, a String array and an
 * int, passing them to findContentByWorkflowStage_aroundBody314.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure315 extends AroundClosure {

	public WCM_Workspace$AjcClosure315(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		// The int in slot 3 is unboxed, and the body's result is returned as an Object without
		// conversion.
		Object[] state0 = super.state;
		return com.ibm.workplace.wcm.api.WCM_Workspace
				.findContentByWorkflowStage_aroundBody314(
						(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
						(com.ibm.workplace.wcm.api.DocumentId[]) state0[1],
						(String[]) state0[2],
						org.aspectj.runtime.internal.Conversions
								.intValue(state0[3]),
						(org.aspectj.lang.JoinPoint) state0[4]);
	}

}
