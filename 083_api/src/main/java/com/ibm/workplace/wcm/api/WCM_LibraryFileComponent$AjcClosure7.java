/*
 * Lets the workspace aspect's around advice proceed to setFileBytesBody for the byte-array
 * overload of setFile.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryFileComponent$AjcClosure7 extends AroundClosure{
	public WCM_LibraryFileComponent$AjcClosure7(Object[] args){
		super(args);
	}
	
	public Object run (Object[] args) throws Throwable{
		Object[] state = (Object[])this.state;
		// The casts must match the order setFile stored: the component, the file name, the bytes,
		// then the join point.
		WCM_LibraryFileComponent.setFileBytesBody((WCM_LibraryFileComponent)state[0], (String)state[1], 
				(byte[])state[2], (JoinPoint)state[3]);
		return null;
	}
}
