package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * An implementation of the AroundClosure abstract class which is required for
 * the "around" advice of the LibraryComponent (or subclass) setter/getter
 * methods.
 */
public class WCM_LibraryLinkComponent$AjcClosure17 extends AroundClosure {
	// see: abstract super class for details
	public WCM_LibraryLinkComponent$AjcClosure17(Object[] state) {
		super(state);
	}

	public Object run(Object[] updatedState) {
		Object[] state = super.state;
		// state holds only the target then the JoinPoint. Conversions boxes the primitive boolean
		// result, since run returns Object and cannot return a primitive.
		return Conversions.booleanObject(com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent.isUseReferenceDescription_aroundBody16(
				(WCM_LibraryLinkComponent)state[0], (JoinPoint)state[1]));
	}
}
