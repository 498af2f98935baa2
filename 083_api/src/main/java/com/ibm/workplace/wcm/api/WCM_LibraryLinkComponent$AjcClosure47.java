package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * An implementation of the AroundClosure abstract class which is required for
 * the "around" advice of the LibraryComponent (or subclass) setter/getter
 * methods.
 */
public class WCM_LibraryLinkComponent$AjcClosure47 extends AroundClosure {
	// see: abstract super class for details
	public WCM_LibraryLinkComponent$AjcClosure47(Object[] state) {
		super(state);
	}

	public Object run(Object[] updatedState) {
		Object[] state = super.state;
		// state[1] must be a DocumentId or the cast throws ClassCastException. The order is
		// target, value, JoinPoint, and null is returned.
		com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent.setLinkTextImage_aroundBody46(
				(WCM_LibraryLinkComponent)state[0], (DocumentId)state[1],(JoinPoint)state[2]);
		return null;
	}
}
