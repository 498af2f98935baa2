/*
 * Resumes getVersioningService by calling getVersioningService_aroundBody302 with the stored
 * workspace and join point, and returns its result as is.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure303 extends AroundClosure {

	public WCM_Workspace$AjcClosure303(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		// The run argument is not read; the state comes from the constructor.
		Object[] state0 = super.state;
		return com.ibm.workplace.wcm.api.WCM_Workspace
				.getVersioningService_aroundBody302(
						(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
						(org.aspectj.lang.JoinPoint) state0[1]);
	}

}
