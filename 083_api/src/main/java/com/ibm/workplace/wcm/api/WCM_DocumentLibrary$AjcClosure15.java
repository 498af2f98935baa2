/*
 * Replays setTitleTextProviderName_aroundBody14 for AspectJ around advice from saved state ordered
 * library, String value, JoinPoint.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentLibrary$AjcClosure15 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure15(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		WCM_DocumentLibrary.setTitleTextProviderName_aroundBody14((WCM_DocumentLibrary)state[0],(java.lang.String)state[1],(org.aspectj.lang.JoinPoint)state[2]);
		// Nothing is returned by the body, so run yields null to its caller.
		return null;}
}
