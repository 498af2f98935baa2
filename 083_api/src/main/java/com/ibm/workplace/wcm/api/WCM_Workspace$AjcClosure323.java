/*
 * Resumes findAllByPath with a path String, a DocumentType, an int and a DocumentLibrary array,
 * calling findAllByPath_aroundBody322 and returning its result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure323 extends AroundClosure {

	public WCM_Workspace$AjcClosure323(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		// Six slots are read; the int in slot 3 is unboxed, and the join point comes last, in slot
		// 5.
		Object[] state0 = super.state;
		return com.ibm.workplace.wcm.api.WCM_Workspace
				.findAllByPath_aroundBody322(
						(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
						(String) state0[1],
						(com.ibm.workplace.wcm.api.DocumentType) state0[2],
						org.aspectj.runtime.internal.Conversions
								.intValue(state0[3]),
						(com.ibm.workplace.wcm.api.DocumentLibrary[]) state0[4],
						(org.aspectj.lang.JoinPoint) state0[5]);
	}

}
