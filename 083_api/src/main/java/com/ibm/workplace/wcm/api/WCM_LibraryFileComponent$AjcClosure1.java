/*
 * Lets the workspace aspect's around advice proceed to getFileBody. Its run method ignores its
 * args and reads back the component and join point that getFile stored.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryFileComponent$AjcClosure1 extends AroundClosure{
	public WCM_LibraryFileComponent$AjcClosure1(Object[] args){
		super(args);
	}
	
	/**
	 * getFile builds this closure only when neither workspace cflow counter is valid; otherwise it
	 * calls getFileBody directly.
	 */
	public Object run(Object[] args) throws Throwable{
		Object[] state = (Object[])this.state;
		return WCM_LibraryFileComponent.getFileBody((WCM_LibraryFileComponent)state[0],
				(JoinPoint)state[1]);
	}
}
