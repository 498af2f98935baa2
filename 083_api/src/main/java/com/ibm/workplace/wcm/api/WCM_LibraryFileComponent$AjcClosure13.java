/*
 * Lets the workspace aspect's around advice proceed to getSizeBody, using the component at index 0
 * and the join point at index 1.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_LibraryFileComponent$AjcClosure13 extends AroundClosure{

	public WCM_LibraryFileComponent$AjcClosure13(Object[] args){
		super(args);
	}
	
	public Object run(Object[] args) throws Throwable{
		Object[] state = (Object[])this.state;
		// The advice returns Object, so the long size is boxed here, and getSize unboxes it again
		// with Conversions.longValue.
		return Conversions.longObject(WCM_LibraryFileComponent.getSizeBody((WCM_LibraryFileComponent)state[0], (JoinPoint)state[1]));
	}
}
