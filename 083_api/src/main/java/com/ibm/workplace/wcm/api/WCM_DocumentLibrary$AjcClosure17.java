/*
 * Replays setTitleTextProviderKey_aroundBody16 from saved state ordered library, String key,
 * JoinPoint; run ignores its args parameter.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentLibrary$AjcClosure17 extends AroundClosure {

	public WCM_DocumentLibrary$AjcClosure17(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		WCM_DocumentLibrary.setTitleTextProviderKey_aroundBody16((WCM_DocumentLibrary)state[0],(java.lang.String)state[1],(org.aspectj.lang.JoinPoint)state[2]);
		// Void body, so null is returned.
		return null;}
}
