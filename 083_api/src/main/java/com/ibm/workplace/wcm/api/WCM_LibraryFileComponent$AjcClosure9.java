/*
 * Lets the workspace aspect's around advice proceed to setFileFileBody for the File overload of
 * setFile.
 */
package com.ibm.workplace.wcm.api;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryFileComponent$AjcClosure9 extends AroundClosure{

	public WCM_LibraryFileComponent$AjcClosure9(Object[] args){
		super(args);
	}
	
	public Object run (Object[] args) throws Throwable{
		Object[] state = (Object[])this.state;
		// The state order matches the byte-array closure, but index 2 holds a File, so mixing up
		// the two closures would fail with a ClassCastException.
		WCM_LibraryFileComponent.setFileFileBody((WCM_LibraryFileComponent)state[0], (String)state[1], 
				(File)state[2], (JoinPoint)state[3]);
		return null;
	}
	
}
