/*
 * Lets the around advice proceed into setWidth; state holds the component, the new width and the
 * join point in the order setWidth packs them, and run returns null because setWidth is void.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryImageComponent$AjcClosure27 extends
		AroundClosure {

	public WCM_LibraryImageComponent$AjcClosure27(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = super.state;
		WCM_LibraryImageComponent component = (WCM_LibraryImageComponent) state[0];
		String width =  (String) state[1];
		JoinPoint thisJoinPoint = (JoinPoint) state[2];
		{
			WCM_LibraryImageComponent.setWidth_aroundBody26(component, width, thisJoinPoint);
			return null;
		}
	}

}
