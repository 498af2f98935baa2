package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * An implementation of the AroundClosure abstract class which is required for
 * the "around" advice of the LibraryComponent (or subclass) setter/getter
 * methods.
 */
public class WCM_LibraryLinkComponent$AjcClosure7 extends AroundClosure {
	// see: abstract super class for details
	public WCM_LibraryLinkComponent$AjcClosure7(Object[] state) {
		super(state);
	}

	public Object run(Object[] updatedState) throws Throwable {
		Object[] state = super.state;
		// state must hold the target, the String body and the JoinPoint in that order. null is
		// returned because the setter is void.
		com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent.setHTMLBody_aroundBody6(
				(WCM_LibraryLinkComponent)state[0], (String)state[1],(JoinPoint)state[2]);
		return null;
	}
}
