/*
 * Lets the workspace aspect's around advice proceed into removeImage: run takes the component from
 * state[0] and the join point from state[1], runs the body, and returns null because removeImage
 * returns nothing.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryImageComponent$AjcClosure11 extends
		AroundClosure {

	public WCM_LibraryImageComponent$AjcClosure11(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = super.state;
		WCM_LibraryImageComponent component = (WCM_LibraryImageComponent) state[0];
		JoinPoint thisJoinPoint = (JoinPoint) state[1];
		{
			WCM_LibraryImageComponent.removeImage_aroundBody10(component, thisJoinPoint);
			return null;
		}
	}

}
