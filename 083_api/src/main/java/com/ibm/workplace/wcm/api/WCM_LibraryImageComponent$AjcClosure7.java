/*
 * Lets the around advice proceed into the byte-array setImage; state carries four slots, the
 * component, file name, image bytes and join point, in the exact order setImage packs them, and
 * run returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryImageComponent$AjcClosure7 extends
		AroundClosure {

	public WCM_LibraryImageComponent$AjcClosure7(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = super.state;
		WCM_LibraryImageComponent component = (WCM_LibraryImageComponent) state[0];
		String imageFileName =  (String) state[1];
		byte[] image =  (byte[]) state[2];
		JoinPoint thisJoinPoint = (JoinPoint) state[3];
		{
			WCM_LibraryImageComponent.setImage_aroundBody6(component, imageFileName, image, thisJoinPoint);
			return null;
		}
	}

}
