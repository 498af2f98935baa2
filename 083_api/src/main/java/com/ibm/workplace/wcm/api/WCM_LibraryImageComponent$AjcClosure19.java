/*
 * Lets the around advice proceed into setAltText; state holds the component, the new alt text and
 * the join point in the order setAltText packs them, and run returns null afterwards.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryImageComponent$AjcClosure19 extends
		AroundClosure {

	public WCM_LibraryImageComponent$AjcClosure19(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		WCM_LibraryImageComponent component = (WCM_LibraryImageComponent) state[0];
		String altText =  (String) state[1];
		JoinPoint thisJoinPoint = (JoinPoint) state[2];
		{
			WCM_LibraryImageComponent.setAltText_aroundBody18(component, altText, thisJoinPoint);
			return null;
		}
	}

}
