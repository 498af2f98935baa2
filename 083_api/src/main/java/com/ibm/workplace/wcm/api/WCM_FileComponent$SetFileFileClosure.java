/*
 * Lets the around advice proceed into setFileFileBody with the component, file name, File and join
 * point taken from state[0] through state[3]; run returns null for the void body.
 */
package com.ibm.workplace.wcm.api;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_FileComponent$SetFileFileClosure extends AroundClosure {
    
	public WCM_FileComponent$SetFileFileClosure(final Object args[]) {
		super(args);
	}

	public Object run(final Object[] args) throws Throwable {
		WCM_FileComponent.setFileFileBody((WCM_FileComponent) this.state[0],
				(String) this.state[1], (File) this.state[2],
				(JoinPoint) this.state[3]);
		return null;
	}
}
