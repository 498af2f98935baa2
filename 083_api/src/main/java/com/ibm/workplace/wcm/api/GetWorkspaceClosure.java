/*
 * Around-advice closure for getWorkspace. Its run method ignores its argument and returns
 * getWorkspaceBody's result for the ACL and join point held at state indexes 0 and 1.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetWorkspaceClosure extends AroundClosure {

	public GetWorkspaceClosure(Object[] state) {
		super(state);
	}
	public Object run(Object[] parms) {
		Object[] state = super.state;
		return WCM_DocumentLibraryACL.getWorkspaceBody((WCM_DocumentLibraryACL) state[0], (JoinPoint) state[1]);
	}

}
