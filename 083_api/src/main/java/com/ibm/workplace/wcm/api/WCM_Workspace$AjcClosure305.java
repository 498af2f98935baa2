/*
 * Resumes getSubject for the captured workspace through getSubject_aroundBody304, passing the
 * stored join point as the last argument.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure305 extends AroundClosure {

	public WCM_Workspace$AjcClosure305(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		Object[] state0 = super.state;
		// Whatever the body returns, including null, is returned directly.
		return com.ibm.workplace.wcm.api.WCM_Workspace
				.getSubject_aroundBody304(
						(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
						(org.aspectj.lang.JoinPoint) state0[1]);
	}

}
