/*
 * Resumes useDistinguishedNames, whose boolean argument is stored boxed in slot 1 and unboxed with
 * Conversions.booleanValue before the call.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure297 extends AroundClosure {

	public WCM_Workspace$AjcClosure297(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		Object[] state0 = super.state;
		com.ibm.workplace.wcm.api.WCM_Workspace
				.useDistinguishedNames_aroundBody296(
						(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
						org.aspectj.runtime.internal.Conversions
								.booleanValue(state0[1]),
						(org.aspectj.lang.JoinPoint) state0[2]);
		// The body returns no value, so run returns null to its caller.
		return null;
	}

}
