/*
 * Lets the around advice proceed into getFileBody, reading the component from state[0] and the
 * join point from state[1]; run declares Throwable for the body's checked exceptions.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_FileComponent$GetFileClosure extends AroundClosure {
    
	public WCM_FileComponent$GetFileClosure(final Object args[]) {
		super(args);
	}

	public Object run(final Object[] args) throws Throwable {
		return WCM_FileComponent.getFileBody((WCM_FileComponent) this.state[0],
				(JoinPoint) this.state[1]);
	}
}
