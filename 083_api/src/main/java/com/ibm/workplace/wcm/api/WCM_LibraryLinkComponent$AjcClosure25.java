package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * An implementation of the AroundClosure abstract class which is required for
 * the "around" advice of the LibraryComponent (or subclass) setter/getter
 * methods.
 */
public class WCM_LibraryLinkComponent$AjcClosure25 extends AroundClosure {
	// see: abstract super class for details
	public WCM_LibraryLinkComponent$AjcClosure25(Object[] state) {
		super(state);
	}

	public Object run(Object[] updatedState) {
		Object[] state = super.state;
		// state holds only the target then the JoinPoint. The getter's result is returned
		// unchanged, including null, with no conversion needed for an Object.
		return com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent.getLinkDescription_aroundBody24(
				(WCM_LibraryLinkComponent)state[0], (JoinPoint)state[1]);
	}
}
