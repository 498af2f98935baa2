/*
 * Lets the workspace aspect's around advice proceed to isDigitalAssetManagedBody, using the stored
 * component and join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_LibraryFileComponent$AjcClosure21 extends AroundClosure{
	public WCM_LibraryFileComponent$AjcClosure21(Object[] args){
		super(args);
	}
	
	public Object run(Object[] args){
		Object[] state = (Object[])this.state;
		// The advice returns Object, so the flag is boxed here, and isDigitalAssetManaged unboxes
		// it with Conversions.booleanValue.
		return Conversions.booleanObject(WCM_LibraryFileComponent.isDigitalAssetManagedBody((WCM_LibraryFileComponent)state[0],(JoinPoint)state[1]));
	}
}
