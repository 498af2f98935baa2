/*
 * Lets the workspace aspect's around advice proceed into getImageStream: run reads the component
 * from state[0] and the join point from state[1], then returns the body's stream.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryImageComponent$AjcClosure3 extends
		AroundClosure {

	public WCM_LibraryImageComponent$AjcClosure3(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = super.state;
		WCM_LibraryImageComponent component = (WCM_LibraryImageComponent) state[0];
		JoinPoint thisJoinPoint = (JoinPoint) state[1];
		{
			return WCM_LibraryImageComponent.getImageStream_aroundBody2(component, thisJoinPoint);
		}
	}

}
