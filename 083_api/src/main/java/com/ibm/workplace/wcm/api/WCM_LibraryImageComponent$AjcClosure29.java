/*
 * Lets the around advice proceed into getHeight; run unpacks the component and join point in the
 * order getHeight packs them and returns the body's height string.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryImageComponent$AjcClosure29 extends
		AroundClosure {

	public WCM_LibraryImageComponent$AjcClosure29(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		WCM_LibraryImageComponent component = (WCM_LibraryImageComponent) state[0];
		JoinPoint thisJoinPoint = (JoinPoint) state[1];
		{
			return WCM_LibraryImageComponent.getHeight_aroundBody28(component, thisJoinPoint);
		}
	}

}
