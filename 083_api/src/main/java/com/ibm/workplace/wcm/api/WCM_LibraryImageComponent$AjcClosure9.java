/*
 * Lets the around advice proceed into the File overload of setImage; state carries four slots, the
 * component, file name, File and join point, in the exact order setImage packs them, and run
 * returns null.
 */
package com.ibm.workplace.wcm.api;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryImageComponent$AjcClosure9 extends
		AroundClosure {

	public WCM_LibraryImageComponent$AjcClosure9(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = super.state;
		WCM_LibraryImageComponent component = (WCM_LibraryImageComponent) state[0];
		String imageFileName =  (String) state[1];
		File image =  (File) state[2];
		JoinPoint thisJoinPoint = (JoinPoint) state[3];
		{
			WCM_LibraryImageComponent.setImage_aroundBody8(component, imageFileName, image, thisJoinPoint);
			return null;
		}
	}

}
