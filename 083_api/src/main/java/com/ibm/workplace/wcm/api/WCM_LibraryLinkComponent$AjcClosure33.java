package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * An implementation of the AroundClosure abstract class which is required for
 * the "around" advice of the LibraryComponent (or subclass) setter/getter
 * methods.
 */
public class WCM_LibraryLinkComponent$AjcClosure33 extends AroundClosure {
	// see: abstract super class for details
	public WCM_LibraryLinkComponent$AjcClosure33(Object[] state) {
		super(state);
	}

	public Object run(Object[] updatedState) {
		Object[] state = super.state;
		// state holds only the target and the JoinPoint. Conversions.intObject boxes the primitive
		// int result, because run's return type is Object, not int.
		return Conversions.intObject(com.ibm.workplace.wcm.api.WCM_LibraryLinkComponent.getLinkType_aroundBody32(
				(WCM_LibraryLinkComponent)state[0], (JoinPoint)state[1]));
	}
}
