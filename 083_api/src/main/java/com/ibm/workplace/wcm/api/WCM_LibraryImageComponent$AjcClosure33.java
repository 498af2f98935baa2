/*
 * Lets the around advice proceed into getSize; because run must return an Object, the long from
 * the body is boxed with Conversions.longObject, and getSize unboxes it again with
 * Conversions.longValue.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_LibraryImageComponent$AjcClosure33 extends
		AroundClosure {

	public WCM_LibraryImageComponent$AjcClosure33(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = super.state;
		WCM_LibraryImageComponent component = (WCM_LibraryImageComponent) state[0];
		JoinPoint thisJoinPoint = (JoinPoint) state[1];
		{
			return Conversions.longObject(WCM_LibraryImageComponent.getSize_aroundBody32(component, thisJoinPoint));
		}
	}

}
