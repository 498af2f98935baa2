package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * An implementation of the AroundClosure abstract class which is required for
 * the "around" advice of the LibraryComponent (or subclass) setter/getter
 * methods.
 */
public class WCM_LibraryLinkComponent$AjcClosure19 extends AroundClosure {
	// see: abstract super class for details
	public WCM_LibraryLinkComponent$AjcClosure19(Object[] state) {
		super(state);
	}

	public Object run(Object[] updatedState) {
		Object[] state = super.state;
		// The arguments come from the array given to the constructor, not from updatedState. The
		// order is target, String value, JoinPoint, and null is returned.
		com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent.setAdditionalAttribute_aroundBody18(
				(WCM_LibraryLinkComponent)state[0], (String)state[1],(JoinPoint)state[2]);
		return null;
	}
}
