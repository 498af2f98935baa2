/*
 * Replays hasLibraryResourceAccess_aroundBody24 for AspectJ around advice; state holds, in order,
 * the library, resource type, member role, user profile and JoinPoint.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DocumentLibrary$AjcClosure25 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure25(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		// The boolean answer is boxed for the Object return.
		return Conversions.booleanObject(WCM_DocumentLibrary.hasLibraryResourceAccess_aroundBody24((WCM_DocumentLibrary)state[0],(LibraryResourceType)state[1],(LibraryMemberRole)state[2],(UserProfile)state[3],(org.aspectj.lang.JoinPoint)state[4]));
	}
}
