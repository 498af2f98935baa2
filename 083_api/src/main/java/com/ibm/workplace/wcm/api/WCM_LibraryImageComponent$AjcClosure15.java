/*
 * Lets the around advice proceed into setBorder; the state array must hold the component, the new
 * border and the join point in that order, matching setBorder's packing, and run returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryImageComponent$AjcClosure15 extends
		AroundClosure {

	public WCM_LibraryImageComponent$AjcClosure15(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = super.state;
		WCM_LibraryImageComponent component = (WCM_LibraryImageComponent) state[0];
		String border =  (String) state[1];
		JoinPoint thisJoinPoint = (JoinPoint) state[2];
		{
			WCM_LibraryImageComponent.setBorder_aroundBody14(component, border, thisJoinPoint);
			return null;
		}
	}

}
