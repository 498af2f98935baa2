/*
 * Closure passed to the WCMAPIWorkspaceAspect around advice by removeMembers. Its run method
 * ignores its argument, calls removeMembersBody with the state unpacked as ACL, role, names and
 * join point, and returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemoveMembersClosure extends AroundClosure {

	public RemoveMembersClosure(Object[] state) {
		super(state);
	}
	public Object run(Object[] parms) {
		Object[] state = super.state;
		WCM_DocumentLibraryACL.removeMembersBody((WCM_DocumentLibraryACL) state[0],
				(LibraryMemberRole) state[1], (String[]) state[2], (JoinPoint) state[3]);
		return null;
	}

}
