/*
 * Lets the around advice proceed into setHeight; the state array must hold the component, the new
 * height and the join point in that order, matching setHeight's packing, and run returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryImageComponent$AjcClosure31 extends
		AroundClosure {

	public WCM_LibraryImageComponent$AjcClosure31(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = super.state;
		WCM_LibraryImageComponent component = (WCM_LibraryImageComponent) state[0];
		String height =  (String) state[1];
		JoinPoint thisJoinPoint = (JoinPoint) state[2];
		{
			WCM_LibraryImageComponent.setHeight_aroundBody30(component, height, thisJoinPoint);
			return null;
		}
	}

}
