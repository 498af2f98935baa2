/*
 * Lets the around advice proceed into isDigitalAssetManaged; because run must return an Object,
 * the body's boolean is boxed with Conversions.booleanObject and unboxed again by the caller with
 * Conversions.booleanValue.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_LibraryImageComponent$AjcClosure41 extends
		AroundClosure {

	public WCM_LibraryImageComponent$AjcClosure41(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		WCM_LibraryImageComponent component = (WCM_LibraryImageComponent) state[0];
		JoinPoint thisJoinPoint = (JoinPoint) state[1];
		{
			return Conversions.booleanObject(WCM_LibraryImageComponent.isDigitalAssetManaged_aroundBody40(component, thisJoinPoint));
		}
	}

}
