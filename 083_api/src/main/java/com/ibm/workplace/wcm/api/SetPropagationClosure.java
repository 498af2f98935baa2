/*
 * Around-advice closure for setPropagation. Its run method ignores its argument, unboxes the flag
 * at state index 2 with Conversions.booleanValue, calls setPropagationBody with that flag plus the
 * ACL, role and join point, and returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SetPropagationClosure extends AroundClosure {

	public SetPropagationClosure(Object[] state) {
		super(state);
	}
	public Object run(Object[] parms) {
		Object[] state = super.state;
		WCM_DocumentLibraryACL.setPropagationBody((WCM_DocumentLibraryACL) state[0],
				(LibraryMemberRole) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
		return null;
	}

}
