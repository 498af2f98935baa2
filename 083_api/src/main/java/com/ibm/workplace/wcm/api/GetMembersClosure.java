/*
 * Around-advice closure for getMembers. Its run method ignores its argument, unpacks ACL, role and
 * join point from the state, and returns getMembersBody's String array as an Object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetMembersClosure extends AroundClosure {

	public GetMembersClosure(Object[] state) {
		super(state);
	}
	public Object run(Object[] parms) {
		Object[] state = super.state;
		return WCM_DocumentLibraryACL.getMembersBody((WCM_DocumentLibraryACL)state[0], (LibraryMemberRole)state[1], (JoinPoint)state[2]);
	}

}
