/*
 * Lets the workspace aspect's around advice proceed to removeFileBody, using the component and
 * join point that removeFile stored.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryFileComponent$AjcClosure11 extends AroundClosure{

	public WCM_LibraryFileComponent$AjcClosure11(Object[] args){
		super(args);
	}
	
	public Object run(Object[] args) throws Throwable{
		Object[] state = (Object[])this.state;
		 WCM_LibraryFileComponent.removeFileBody((WCM_LibraryFileComponent)state[0], (JoinPoint)state[1]);
		 // The wrapped method is void, so run returns null to the advice.
		 return null;
	}
}
