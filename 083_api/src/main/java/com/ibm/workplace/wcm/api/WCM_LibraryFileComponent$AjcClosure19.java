/*
 * Lets the workspace aspect's around advice proceed to getDigitalAssetInfoBody, reading back the
 * component at index 0 and the join point at index 1 that getDigitalAssetInfo stored.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryFileComponent$AjcClosure19 extends AroundClosure{
	
	public WCM_LibraryFileComponent$AjcClosure19(Object[] args){
		super(args);
	}
	
	public Object run(Object[] args){
		Object[] state = (Object[])this.state;
		return WCM_LibraryFileComponent.getDigitalAssetInfoBody((WCM_LibraryFileComponent)state[0], (JoinPoint)state[1]);
	}
}
