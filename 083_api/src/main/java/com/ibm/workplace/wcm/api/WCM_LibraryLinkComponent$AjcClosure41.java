package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * An implementation of the AroundClosure abstract class which is required for
 * the "around" advice of the LibraryComponent (or subclass) setter/getter
 * methods.
 */
public class WCM_LibraryLinkComponent$AjcClosure41 extends AroundClosure {
	// see: abstract super class for details
	public WCM_LibraryLinkComponent$AjcClosure41(Object[] state) {
		super(state);
	}

	public Object run(Object[] updatedState) {
		Object[] state = super.state;
		// state must hold the target, the String name and the JoinPoint in that order. null is
		// returned because the setter is void.
		com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent.setLinkTargetName_aroundBody40(
				(WCM_LibraryLinkComponent)state[0], (String)state[1],(JoinPoint)state[2]);
		return null;
	}
}
