/*
 * Lets the around advice proceed into setHTMLNameTag; state holds the component, the new name and
 * the join point in the order setHTMLNameTag packs them, and run returns null afterwards.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryImageComponent$AjcClosure23 extends
		AroundClosure {

	public WCM_LibraryImageComponent$AjcClosure23(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		WCM_LibraryImageComponent component = (WCM_LibraryImageComponent) state[0];
		String name =  (String) state[1];
		JoinPoint thisJoinPoint = (JoinPoint) state[2];
		{
			WCM_LibraryImageComponent.setHTMLNameTag_aroundBody22(component, name, thisJoinPoint);
			return null;
		}
	}

}
