/*
 * Replays setDescription_aroundBody40 for AspectJ around advice from saved state ordered library,
 * String description, JoinPoint.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentLibrary$AjcClosure41 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure41(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		WCM_DocumentLibrary.setDescription_aroundBody40((WCM_DocumentLibrary)state[0],(java.lang.String)state[1],(org.aspectj.lang.JoinPoint)state[2]);
		// Void body, so run returns null.
		return null;}
}
