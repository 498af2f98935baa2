/*
 * Around-advice closure for isInherited. Its run method unpacks ACL, role and join point, calls
 * isInheritedBody and boxes the boolean with Conversions.booleanObject, because run must return an
 * Object that isInherited then unboxes.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class IsInheritedClosure extends AroundClosure {

	public IsInheritedClosure(Object[] state) {
		super(state);
	}
	public Object run(Object[] parms) {
		Object[] state = super.state;
		return Conversions.booleanObject(WCM_DocumentLibraryACL.isInheritedBody(
				(WCM_DocumentLibraryACL) state[0], (LibraryMemberRole) state[1], (JoinPoint) state[2]));
	}

}
