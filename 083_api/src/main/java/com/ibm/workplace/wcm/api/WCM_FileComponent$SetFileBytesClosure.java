/*
 * Lets the around advice proceed into setFileBytesBody with the component, file name, byte array
 * and join point taken from state[0] through state[3]; run returns null for the void body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_FileComponent$SetFileBytesClosure extends AroundClosure {
    
	public WCM_FileComponent$SetFileBytesClosure(final Object args[]) {
		super(args);
	}

	public Object run(final Object[] args) throws Throwable {
		WCM_FileComponent.setFileBytesBody((WCM_FileComponent) this.state[0],
				(String) this.state[1], (byte[]) this.state[2],
				(JoinPoint) this.state[3]);
		return null;
	}
}
