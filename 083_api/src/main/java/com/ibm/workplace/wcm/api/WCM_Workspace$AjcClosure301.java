/*
 * Resumes getQueryService on the captured workspace through getQueryService_aroundBody300 and
 * returns its result unchanged as an Object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure301 extends AroundClosure {

	public WCM_Workspace$AjcClosure301(Object[] args) {
		super(args);
	}

	public Object run(Object[] state) {
		// Slot 0 holds the workspace and slot 1 the join point.
		Object[] state0 = super.state;
		return com.ibm.workplace.wcm.api.WCM_Workspace
				.getQueryService_aroundBody300(
						(com.ibm.workplace.wcm.api.WCM_Workspace) state0[0],
						(org.aspectj.lang.JoinPoint) state0[1]);
	}

}
