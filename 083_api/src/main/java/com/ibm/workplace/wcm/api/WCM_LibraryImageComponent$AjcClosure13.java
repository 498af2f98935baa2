/*
 * Lets the around advice proceed into getBorder; run unpacks the component and join point in the
 * order getBorder packs them and returns the border string from the body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryImageComponent$AjcClosure13 extends
		AroundClosure {

	public WCM_LibraryImageComponent$AjcClosure13(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		WCM_LibraryImageComponent component = (WCM_LibraryImageComponent) state[0];
		JoinPoint thisJoinPoint = (JoinPoint) state[1];
		{
			return WCM_LibraryImageComponent.getBorder_aroundBody12(component, thisJoinPoint);
		}
	}

}
