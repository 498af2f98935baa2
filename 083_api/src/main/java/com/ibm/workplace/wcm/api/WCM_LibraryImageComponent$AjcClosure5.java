/*
 * Lets the workspace aspect's around advice proceed into getImageFileName: run reads the component
 * from state[0] and the join point from state[1], then returns the body's file name.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryImageComponent$AjcClosure5 extends
		AroundClosure {

	public WCM_LibraryImageComponent$AjcClosure5(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = super.state;
		WCM_LibraryImageComponent component = (WCM_LibraryImageComponent) state[0];
		JoinPoint thisJoinPoint = (JoinPoint) state[1];
		{
			return WCM_LibraryImageComponent.getImageFileName_aroundBody4(component, thisJoinPoint);
		}
	}

}
